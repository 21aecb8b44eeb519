/*
 * Plays the game scripts' side of one session against Core: lifecycle start, init, login with the
 * sign-in dialog confirmed, a role report, the user centre, a payment, the queries, then exit,
 * release and lifecycle end. One Callbacks object is handed to every call that takes a callback,
 * so each result shows up as a printed line. The main looper is idled after the sign-in click and
 * after release, so the work those steps post runs before the next step.
 */
package com.ew.unity.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ew.unity.open.EwExitCallback;
import com.ew.unity.open.EwGameInfo;
import com.ew.unity.open.EwInitCallback;
import com.ew.unity.open.EwInitConfig;
import com.ew.unity.open.EwLoginCallback;
import com.ew.unity.open.EwOrderInfo;
import com.ew.unity.open.EwPaymentCallback;
import com.ew.unity.open.EwRoleInfo;
import com.ew.unity.sdk.Core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Does the Unity scripts' part and no more: calls Core as the game's scripts would, with
 * Robolectric as Android's host, and prints what each callback gives.
 * Run: mvn test -Dtest=UnityScriptExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScriptExample {

    static void print(String line) {
        System.out.println("[unity] " + line);
    }

    /**
     * Implements all four callback interfaces so one instance serves init, login, pay and exit;
     * the no-argument onSuccess is shared by init and payment success, and the two-argument one is
     * login's.
     */
    static class Callbacks implements EwInitCallback, EwLoginCallback, EwPaymentCallback, EwExitCallback {
        public void onSuccess() { print("onSuccess"); }
        public void onFailure(String msg) { print("onFailure: " + msg); }
        public void onSuccess(String uid, String token) { print("login onSuccess: uid=" + uid + " token=" + token); }
        public void onCancel() { print("onCancel"); }
        public void onLogout() { print("onLogout"); }
        public void onGamePopExitDialog() { print("exit: the game shows its own exit dialog"); }
        public void onExit() { print("exit: onExit"); }
    }

    @Test
    public void run() {
        // The Unity player's activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Callbacks callbacks = new Callbacks();
        Core core = Core.getInstance();
        print("Core.getInstance(): " + core);
        // Lifecycle calls come first, as from the player's activity; CoreTest shows that onCreate
        // is where manifest flags such as EXIT_DIALOG_CONFIG are picked up.
        core.onCreate(activity);
        core.onStart(activity);
        core.onResume(activity);

        print("init");
        core.init(activity, new EwInitConfig(true), callbacks);
        print("login");
        core.login(activity, callbacks);
        // The player signs in on the partner's dialog.
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // As CoreTest shows, the arguments map to dataType 1, serverId "1", serverName, roleId
        // "10001", roleName, roleLevel 1 and an empty extend; getAreaId then returns the serverId,
        // here "1".
        core.reportGameInfo(activity, new EwGameInfo(1, "1", "一区", "10001", "hero", 1, ""));
        print("reportGameInfo: areaId=" + core.getAreaId());
        core.enterUserCenter(activity, new EwRoleInfo());
        print("enterUserCenter: " + shadowOf(ShadowAlertDialog.getLatestDialog()).getTitle());
        print("pay 6");
        // Price 6, product name, 60 units, serverId "1" and the order id; with PartnerSdk's paid
        // flag left false, CoreTest expects onFailure with SuperCode reason 110.
        core.pay(activity, new EwOrderInfo(6, "元宝", 60, "1", "order-0001"), callbacks);

        print("appId=" + core.getAppId() + " channelId=" + core.getChannelId() + " areaId=" + core.getAreaId()
                + " sdkUniqueId=" + core.getSdkUniqueId() + " OAID=" + core.getOAID()
                + " SDKVersionCode=" + core.getSDKVersionCode());
        print("switchAccountSupported=" + core.isSwitchAccountSupported(activity)
                + " userCenterSupported=" + core.isUserCenterSupported(activity));

        // Without EXIT_DIALOG_CONFIG in the manifest this prints the game-dialog line, not onExit.
        core.exit(activity, callbacks);
        core.releaseSDK(activity);
        // Runs the work posted by exit and release; once released, CoreTest expects login to fail
        // with code 114.
        shadowOf(Looper.getMainLooper()).idle();
        print("releaseSDK");
        core.onPause(activity);
        core.onStop(activity);
        core.onDestroy(activity);
    }
}
