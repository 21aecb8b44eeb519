/*
 * Immutable role record set once in the constructor. ThirdSDK copies every field into the Bundle
 * it reports to the vendor.
 */
package cn.mibetia.supersdk.open;

/**
 * 数据采集信息; dataType 1 为角色登入, 2 为角色创建
 */
public class CollectInfo {

	/**
	 * dataType is kept as given and is not checked against 1 or 2.
	 */
	private final int dataType;
	private final String serverId;
	private final String serverName;
	private final String roleId;
	private final String roleName;
	/**
	 * roleLevel and dataType are the only int fields, and both go into the Bundle as ints.
	 */
	private final int roleLevel;
	private final String extend;

	public CollectInfo(int dataType, String serverId, String serverName, String roleId, String roleName,
			int roleLevel, String extend) {
		this.dataType = dataType;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.extend = extend;
	}

	public int getDataType() {
		return dataType;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public String getExtend() {
		return extend;
	}
}
