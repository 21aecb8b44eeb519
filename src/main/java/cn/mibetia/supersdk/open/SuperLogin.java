/*
 * Immutable uid and token pair, built from the vendor account on login or account switch.
 */
package cn.mibetia.supersdk.open;

/**
 * 登入得到的账号: 渠道用户ID与登入令牌
 */
public class SuperLogin {

	private final String uid;
	private final String token;

	public SuperLogin(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}
}
