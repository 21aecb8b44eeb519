/*
 * MainSdk stores the uid before calling onSuccess, so getSdkUniqueId already matches.
 */
package com.ew.unity.open;

/**
 * 登录结果回调; 切换账号成功也以onSuccess告知新账号
 */
public interface EwLoginCallback {

    void onSuccess(String uid, String token);

    void onFailure(String msg);

    void onCancel();

    /** 渠道要求游戏回到登录界面 */
    void onLogout();
}
