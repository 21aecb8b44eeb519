/*
 * Login events from the channel. MainSdk handles switch-account success exactly like a new login.
 */
package cn.mibetia.supersdk.open;

/** 登入回调 */
public interface SuperLoginListener {

	void onSwitchAccountSuccess(SuperLogin superLogin);

	void onLoginSuccess(SuperLogin superLogin);

	void onLoginFail(String msg);

	void onLoginCancel();

	void onNoticeGameToSwitchAccount();
}
