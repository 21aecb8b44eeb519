/*
 * MainSdk maps SuperLogoutListener's two outcomes onto these one to one.
 */
package com.ew.unity.open;

/**
 * 退出回调: 渠道没有退出框时由游戏弹出自己的退出框; 渠道退出框确认后直接退出
 */
public interface EwExitCallback {

    void onGamePopExitDialog();

    void onExit();
}
