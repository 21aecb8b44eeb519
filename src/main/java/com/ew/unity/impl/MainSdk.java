/*
 * Implements the Unity-facing IMainSdk on top of SuperPlatform. Each Ew* request becomes the
 * matching SuperSDK data object and listener, and each Super* callback is relayed to the Ew*
 * callback. Lifecycle events pass straight through, while activity result, permission result and
 * window focus events go no further. Three fields cache values for the getters: appId from init,
 * areaId from the latest role report and uid from the latest login or account switch. Each is an
 * empty string until its call has run.
 */
package com.ew.unity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ew.unity.open.EwExitCallback;
import com.ew.unity.open.EwGameInfo;
import com.ew.unity.open.EwInitCallback;
import com.ew.unity.open.EwInitConfig;
import com.ew.unity.open.EwLoginCallback;
import com.ew.unity.open.EwOrderInfo;
import com.ew.unity.open.EwPaymentCallback;
import com.ew.unity.open.EwRoleInfo;
import com.ew.unity.open.IMainSdk;
import com.ew.unity.sdk.BuildConfig;
import com.ew.unity.sdk.Constance;
import com.ew.unity.utils.MathUtil;

import cn.mibetia.supersdk.channel.utils.ManifestInfo;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperPlatform;

/**
 * 主SDK: 把Unity侧的调用映射到SuperPlatform
 */
public class MainSdk implements IMainSdk {

    /** 从Manifest读取的appId, 初始化时取得 */
    private String appId = "";
    /** 最近一次上报的区服ID */
    private String areaId = "";
    /** 已登录账号的ID */
    private String uid = "";

    /**
     * The singleton is looked up on every call rather than kept in a field, but all methods still
     * reach the same channel.
     */
    private static SuperPlatform platform() {
        return SuperPlatform.getInstance();
    }

    @Override
    public void onCreate(Context context) {
        platform().onCreate(context);
    }

    @Override
    public void onResume(Context context) {
        platform().onResume(context);
    }

    @Override
    public void onStart(Context context) {
        platform().onStart(context);
    }

    @Override
    public void onRestart(Context context) {
        platform().onRestart(context);
    }

    @Override
    public void onPause(Context context) {
        platform().onPause(context);
    }

    @Override
    public void onStop(Context context) {
        platform().onStop(context);
    }

    @Override
    public void onDestroy(Context context) {
        platform().onDestroy(context);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // SuperPlatform has no such callback.
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // SuperPlatform has no such callback.
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        platform().onNewIntent(context, intent);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        // SuperPlatform has no such callback.
    }

    @Override
    public void init(Activity activity, EwInitConfig initConfig, final EwInitCallback callback) {
        InitInfo initInfo = new InitInfo();
        // appId is stored before the channel runs. So getAppId returns the manifest value even if
        // init fails, and null when the key is missing.
        appId = ManifestInfo.getMetaValue(activity, Constance.meta_data.EW_UNITY_APP_ID);
        initInfo.setAppId(appId);
        // The sign key and packet id come from the manifest as text; either is null when its key
        // is absent.
        initInfo.setSignKey(ManifestInfo.getMetaValue(activity, Constance.meta_data.EW_UNITY_SIGN_KEY));
        initInfo.setPacketId(ManifestInfo.getMetaValue(activity, Constance.meta_data.EW_UNITY_PACKET_ID));
        // true becomes 1 and false becomes 0, the form InitInfo keeps.
        initInfo.setDebugMode(initConfig.isDebugMode() ? 1 : 0);
        // Failure text from the channel reaches the game unchanged through onFailure.
        platform().init(activity, initInfo, new SuperInitListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFail(String msg) {
                callback.onFailure(msg);
            }
        });
    }

    @Override
    public void login(Activity activity, final EwLoginCallback callback) {
        platform().login(activity, new SuperLoginListener() {
            @Override
            public void onSwitchAccountSuccess(SuperLogin superLogin) {
                // Account switches reuse the login path, so uid is updated and the game gets the
                // new account through onSuccess.
                onLoginSuccess(superLogin);
            }

            @Override
            public void onLoginSuccess(SuperLogin superLogin) {
                // uid is stored before the game callback runs, so getSdkUniqueId already returns
                // the new id inside onSuccess.
                uid = superLogin.getUid();
                callback.onSuccess(uid, superLogin.getToken());
            }

            @Override
            public void onLoginFail(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onLoginCancel() {
                callback.onCancel();
            }

            @Override
            public void onNoticeGameToSwitchAccount() {
                // A channel request to switch account tells the game to log out.
                callback.onLogout();
            }
        });
    }

    @Override
    public void pay(Activity activity, EwOrderInfo orderInfo, final EwPaymentCallback callback) {
        // Fields are copied one for one. The game's orderId becomes PayInfo's order, which
        // ThirdSDK sends under the key order.
        PayInfo payInfo = new PayInfo();
        payInfo.setPrice(orderInfo.getPrice());
        payInfo.setProductName(orderInfo.getProductName());
        payInfo.setProductNumber(orderInfo.getProductNumber());
        payInfo.setServerId(orderInfo.getServerId());
        payInfo.setOrder(orderInfo.getOrderId());
        platform().pay(activity, payInfo, new SuperPayListener() {
            @Override
            public void onComplete() {
                callback.onSuccess();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFail(String msg) {
                callback.onFailure(msg);
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // Logout is carried out as a channel account switch rather than as a separate logout call.
        platform().switchAccount(activity);
    }

    @Override
    public void reportGameInfo(Activity activity, EwGameInfo gameInfo) {
        // areaId is recorded before the report, so getAreaId returns the server of the latest
        // call.
        areaId = gameInfo.getServerId();
        // Constructor arguments follow CollectInfo's order: dataType, server id and name, role id
        // and name, level, then extend.
        platform().collectData(activity, new CollectInfo(gameInfo.getDataType(), gameInfo.getServerId(),
                gameInfo.getServerName(), gameInfo.getRoleId(), gameInfo.getRoleName(), gameInfo.getRoleLevel(),
                gameInfo.getExtend()));
    }

    @Override
    public void enterUserCenter(Activity activity, EwRoleInfo roleInfo) {
        platform().enterPlatform(activity);
    }

    @Override
    public void exit(Activity activity, final EwExitCallback callback) {
        // Exit goes through the platform's logout, whose two outcomes map one to one onto the exit
        // callback.
        platform().logout(activity, new SuperLogoutListener() {
            @Override
            public void onGamePopExitDialog() {
                callback.onGamePopExitDialog();
            }

            @Override
            public void onGameExit() {
                callback.onExit();
            }
        });
    }

    @Override
    public boolean isSwitchAccountSupported(Context context) {
        return platform().isHasSwitchAccount();
    }

    @Override
    public boolean isUserCenterSupported(Context context) {
        return platform().isHasPlatform();
    }

    @Override
    public void releaseSDK(Activity activity) {
        // Releasing the SDK ends in the channel's exit.
        platform().exit(activity);
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getChannelId() {
        // The integer partner id from the channel becomes its decimal text; for example, 1 becomes
        // "1".
        return String.valueOf(platform().getThirdPartnerId());
    }

    @Override
    public String getAreaId() {
        return areaId;
    }

    @Override
    public String getSdkUniqueId() {
        return uid;
    }

    @Override
    public String getOAID() {
        // Nothing in the program gives an OAID.
        return "";
    }

    @Override
    public int getSDKVersionCode() {
        // MathUtil.stringToInt converts the build-time channel version string to an int.
        return MathUtil.stringToInt(BuildConfig.CHANNEL_SDK_VERSION_CODE);
    }
}
