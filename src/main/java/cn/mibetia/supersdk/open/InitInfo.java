/*
 * Mutable init settings that MainSdk fills from the manifest and the debug flag before handing
 * them to the channel.
 */
package cn.mibetia.supersdk.open;

import cn.mibetia.supersdk.channel.open.ResponseInit;

/**
 * 初始化信息: appId, signKey, packetId, debugMode(1为调试)
 */
public class InitInfo {

	private String appId;
	private String signKey;
	private String packetId;
	/**
	 * MainSdk sets this to 1 or 0 from a boolean.
	 */
	private int debugMode;
	/** 从不为null: 支付时直接读取 */
	private final ResponseInit responseInit = new ResponseInit();

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSignKey() {
		return signKey;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public String getPacketId() {
		return packetId;
	}

	public void setPacketId(String packetId) {
		this.packetId = packetId;
	}

	public int getDebugMode() {
		return debugMode;
	}

	public void setDebugMode(int debugMode) {
		this.debugMode = debugMode;
	}

	/**
	 * Always returns the same ResponseInit object, whose int flag starts at 0.
	 */
	public ResponseInit getResponseInit() {
		return responseInit;
	}
}
