/*
 * Core is a lazily created, process-wide singleton that implements both IMainSdk and IAdSdk. When
 * it is first built, it loads two creator classes by name through reflection and asks each one for
 * an SDK object. Each IMainSdk method shown here passes its call to mainSdk when one was created.
 * Without a main SDK, the method does nothing or returns a fixed fallback, so callers work the
 * same whether or not an implementation is bundled. Callers must go through getInstance, because
 * the constructor is private.
 */
package com.ew.unity.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ew.unity.open.AbstractAdSdkCreator;
import com.ew.unity.open.AbstractMainSdkCreator;
import com.ew.unity.open.EwExitCallback;
import com.ew.unity.open.EwGameInfo;
import com.ew.unity.open.EwInitCallback;
import com.ew.unity.open.EwInitConfig;
import com.ew.unity.open.EwLoginCallback;
import com.ew.unity.open.EwOrderInfo;
import com.ew.unity.open.EwPaymentCallback;
import com.ew.unity.open.EwRoleInfo;
import com.ew.unity.open.IAdSdk;
import com.ew.unity.open.IMainSdk;

public class Core implements IAdSdk, IMainSdk {

    /**
     * If no class with this name can be loaded and instantiated, mainSdk stays null and each
     * main-SDK call below becomes a no-op or a fallback.
     */
    private static final String MAIN_SDK_CREATOR_CLASS_NAME = "com.ew.unity.impl.MainSdkCreator";

    /**
     * This lookup is independent of the main creator, so one missing implementation does not stop
     * the other from being built.
     */
    private static final String AD_SDK_CREATOR_CLASS_NAME = "com.ew.unity.impl.AdSdkCreator";

    /**
     * The field is volatile so that a thread passing the unlocked null check in getInstance also
     * sees the fields the constructor assigned.
     */
    private volatile static Core instance;

    /**
     * This is null when the creator failed to load or its createSdk returned null. Each delegating
     * method checks it before forwarding.
     */
    private IMainSdk mainSdk;
    private IAdSdk adSdk;

    /**
     * The constructor runs once, under the lock in getInstance. Neither creator is retried later,
     * so availability is fixed for the life of the process.
     */
    private Core() {
        AbstractMainSdkCreator mainSdkCreator = createInstance(MAIN_SDK_CREATOR_CLASS_NAME, AbstractMainSdkCreator.class);
        if (mainSdkCreator != null) {
            mainSdk = mainSdkCreator.createSdk();
        }

        AbstractAdSdkCreator adSdkCreator = createInstance(AD_SDK_CREATOR_CLASS_NAME, AbstractAdSdkCreator.class);
        if (adSdkCreator != null) {
            adSdk = adSdkCreator.createSdk();
        }
    }

    /**
     * The outer check avoids taking the lock once the instance exists. The inner check stops a
     * second construction when two threads both saw null and queued on the lock.
     */
    public static Core getInstance() {
        if (instance == null) {
            synchronized (Core.class) {
                if (instance == null) {
                    instance = new Core();
                }
            }
        }

        return instance;
    }

    private boolean isMainSdkAvailable() {
        return mainSdk != null;
    }

    private boolean isAdSdkAvailable() {
        return adSdk != null;
    }

    /**
     * The method calls the no-arg constructor of className. Exceptions from the lookup or the
     * construction become null rather than propagating. The cast to T is unchecked at this point.
     */
    private static <T> T createInstance(final String className, final Class<T> targetClazz) {
        try {
            Class clazz = Class.forName(className);
            return (T) clazz.newInstance();
        } catch (Exception ignore) {
            return null;
        }
    }

    // ===============IMainSdk=================

    @Override
    public void onCreate(Context context) {
        // Lifecycle callbacks are dropped silently when no main SDK exists, so a host can forward
        // every activity event without checking first.
        if (!isMainSdkAvailable()) return;
        mainSdk.onCreate(context);
    }

    @Override
    public void onResume(Context context) {
        if (!isMainSdkAvailable()) return;
        mainSdk.onResume(context);
    }

    @Override
    public void onStart(Context context) {
        if (!isMainSdkAvailable()) return;
        mainSdk.onStart(context);
    }

    @Override
    public void onRestart(Context context) {
        if (!isMainSdkAvailable()) return;
        mainSdk.onRestart(context);
    }

    @Override
    public void onPause(Context context) {
        if (!isMainSdkAvailable()) return;
        mainSdk.onPause(context);
    }

    @Override
    public void onStop(Context context) {
        if (!isMainSdkAvailable()) return;
        mainSdk.onStop(context);
    }

    @Override
    public void onDestroy(Context context) {
        if (!isMainSdkAvailable()) return;
        mainSdk.onDestroy(context);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!isMainSdkAvailable()) return;
        mainSdk.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (!isMainSdkAvailable()) return;
        mainSdk.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        if (!isMainSdkAvailable()) return;
        mainSdk.onNewIntent(context, intent);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        if (!isMainSdkAvailable()) return;
        mainSdk.onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void init(Activity activity, EwInitConfig initConfig, EwInitCallback callback) {
        if (!isMainSdkAvailable()) return;
        // Without a main SDK the callback is never invoked, so code waiting on an init result
        // receives nothing.
        mainSdk.init(activity, initConfig, callback);
    }

    @Override
    public void login(Activity activity, EwLoginCallback callback) {
        if (!isMainSdkAvailable()) return;
        // As with init, a missing main SDK means no login callback ever fires.
        mainSdk.login(activity, callback);
    }

    @Override
    public void pay(Activity activity, EwOrderInfo orderInfo, EwPaymentCallback callback) {
        if (!isMainSdkAvailable()) return;
        // Without a main SDK, neither success nor failure is reported to the payment callback.
        mainSdk.pay(activity, orderInfo, callback);
    }

    @Override
    public void logout(Activity activity) {
        if (!isMainSdkAvailable()) return;
        mainSdk.logout(activity);
    }

    @Override
    public void reportGameInfo(Activity activity, EwGameInfo gameInfo) {
        if (!isMainSdkAvailable()) return;
        mainSdk.reportGameInfo(activity, gameInfo);
    }

    @Override
    public void enterUserCenter(Activity activity, EwRoleInfo roleInfo) {
        if (!isMainSdkAvailable()) return;
        mainSdk.enterUserCenter(activity, roleInfo);
    }

    @Override
    public void exit(Activity activity, EwExitCallback callback) {
        if (!isMainSdkAvailable()) return;
        // A missing main SDK leaves the exit callback uncalled, so the caller's exit flow must not
        // rely on it.
        mainSdk.exit(activity, callback);
    }

    @Override
    public boolean isSwitchAccountSupported(Context context) {
        // The feature is reported as unsupported when no main SDK exists.
        if (!isMainSdkAvailable()) return false;
        return mainSdk.isSwitchAccountSupported(context);
    }

    @Override
    public boolean isUserCenterSupported(Context context) {
        if (!isMainSdkAvailable()) return false;
        return mainSdk.isUserCenterSupported(context);
    }

    @Override
    public void releaseSDK(Activity activity) {
        if (!isMainSdkAvailable()) return;
        mainSdk.releaseSDK(activity);
    }

    @Override
    public String getAppId() {
        // The app id falls back to an empty string, as do the area id, unique id and OAID.
        if (!isMainSdkAvailable()) return "";
        return mainSdk.getAppId();
    }

    @Override
    public String getChannelId() {
        // Unlike the other id getters, the channel id falls back to "0" instead of an empty
        // string.
        if (!isMainSdkAvailable()) return "0";
        return mainSdk.getChannelId();
    }

    @Override
    public String getAreaId() {
        if (!isMainSdkAvailable()) return "";
        return mainSdk.getAreaId();
    }

    @Override
    public String getSdkUniqueId() {
        if (!isMainSdkAvailable()) return "";
        return mainSdk.getSdkUniqueId();
    }

    @Override
    public String getOAID() {
        if (!isMainSdkAvailable()) return "";
        return mainSdk.getOAID();
    }

    @Override
    public int getSDKVersionCode() {
        // The version code is 0 when no main SDK was created.
        if (!isMainSdkAvailable()) return 0;
        return mainSdk.getSDKVersionCode();
    }

}
