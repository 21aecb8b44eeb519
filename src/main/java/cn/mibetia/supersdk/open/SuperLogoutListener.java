/*
 * ThirdSDK's logout hook picks between these two according to its need_exit_dialog flag.
 */
package cn.mibetia.supersdk.open;

/** 退出回调: 渠道没有退出框时游戏弹出自己的退出框, 渠道退出框确认后游戏退出 */
public interface SuperLogoutListener {

	void onGamePopExitDialog();

	void onGameExit();
}
