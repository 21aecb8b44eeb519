/*
 * Contract between the Unity layer and a channel: Activity lifecycle hooks, the account and
 * payment flow with callbacks, and getters for the ids the game reports. Methods that act take an
 * Activity or Context, and their results arrive through the Ew* callbacks.
 */
package com.ew.unity.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 主SDK接口: 生命周期、登录、支付、数据上报、用户中心与退出
 */
public interface IMainSdk {

    void onCreate(Context context);

    void onResume(Context context);

    void onStart(Context context);

    void onRestart(Context context);

    void onPause(Context context);

    void onStop(Context context);

    void onDestroy(Context context);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onNewIntent(Context context, Intent intent);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void init(Activity activity, EwInitConfig initConfig, EwInitCallback callback);

    void login(Activity activity, EwLoginCallback callback);

    void pay(Activity activity, EwOrderInfo orderInfo, EwPaymentCallback callback);

    void logout(Activity activity);

    void reportGameInfo(Activity activity, EwGameInfo gameInfo);

    void enterUserCenter(Activity activity, EwRoleInfo roleInfo);

    void exit(Activity activity, EwExitCallback callback);

    /**
     * isSwitchAccountSupported and isUserCenterSupported take a Context, but MainSdk answers both
     * from the channel's flags.
     */
    boolean isSwitchAccountSupported(Context context);

    boolean isUserCenterSupported(Context context);

    void releaseSDK(Activity activity);

    String getAppId();

    /**
     * getChannelId returns the partner id as text.
     */
    String getChannelId();

    String getAreaId();

    String getSdkUniqueId();

    String getOAID();

    int getSDKVersionCode();
}
