/*
 * Turns an error code into a message that starts with the code. An unlisted code such as 999
 * yields "999: " followed by the unknown-error text.
 */
package cn.mibetia.supersdk.channel.open;

/**
 * 错误码及其原因
 */
public class SuperCode {

	private SuperCode() {
	}

	public static String getReason(int code) {
		switch (code) {
			case 109:
				return code + ": 支付失败, activity为空";
			case 110:
				return code + ": 支付失败, 渠道未完成支付";
			case 114:
				return code + ": SDK未初始化或初始化失败";
			case 115:
				return code + ": 登录失败, activity为空";
			default:
				return code + ": 未知错误";
		}
	}
}
