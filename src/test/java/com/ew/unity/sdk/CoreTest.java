/*
 * Tests Core as the game's scripts call it, checking what reaches the PartnerSdk double (app id,
 * order and role bundles, paid flag) and what Core reports back through Heard, a list that records
 * each callback as text. The dialog, manifest and log helpers come from HomeActivityTest. Tests
 * call onCreate before anything that depends on manifest flags, and init before login, pay or role
 * reports. Login completes only once the sign-in dialog's positive button is pressed.
 */
package com.ew.unity.sdk;

import static com.mibetia.supersdk.demo.guopan.HomeActivityTest.assertLifecycleReachedTheChannel;
import static com.mibetia.supersdk.demo.guopan.HomeActivityTest.channelLog;
import static com.mibetia.supersdk.demo.guopan.HomeActivityTest.dialog;
import static com.mibetia.supersdk.demo.guopan.HomeActivityTest.press;
import static com.mibetia.supersdk.demo.guopan.HomeActivityTest.setMeta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ew.unity.open.EwExitCallback;
import com.ew.unity.open.EwGameInfo;
import com.ew.unity.open.EwInitCallback;
import com.ew.unity.open.EwInitConfig;
import com.ew.unity.open.EwLoginCallback;
import com.ew.unity.open.EwOrderInfo;
import com.ew.unity.open.EwPaymentCallback;
import com.ew.unity.open.EwRoleInfo;
import com.partner.sdk.PartnerSdk;

import cn.mibetia.supersdk.channel.open.SuperCode;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private final Core core = Core.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Heard heard = new Heard();

    /** Writes down each callback it hears. */
    static class Heard extends ArrayList<String>
            implements EwInitCallback, EwLoginCallback, EwPaymentCallback, EwExitCallback {
        public void onSuccess() { add("ok"); }
        public void onFailure(String msg) { add("fail " + msg); }
        /**
         * Keeps the uid, but reduces the token to whether it is non-empty, so assertions do not
         * depend on the generated token.
         */
        public void onSuccess(String uid, String token) { add("login " + uid + " " + !token.isEmpty()); }
        public void onCancel() { add("cancel"); }
        public void onLogout() { add("logout"); }
        public void onGamePopExitDialog() { add("game exit dialog"); }
        public void onExit() { add("exit"); }

        /**
         * Most recent entry; throws IndexOutOfBoundsException when nothing has been heard yet.
         */
        String last() { return get(size() - 1); }
    }

    @After
    public void notPaid() {
        PartnerSdk.setPaid(false);
    }

    private void init() {
        // onCreate precedes init; the exit and support-flag tests show that onCreate is where
        // manifest settings are picked up.
        core.onCreate(activity);
        core.init(activity, new EwInitConfig(true), heard);
    }

    private void initAndSignIn() {
        init();
        core.login(activity, heard);
        // press idles the main looper, so the login callback has arrived by the time this returns.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void initFillsInitInfoFromTheManifest() {
        // Clears earlier log lines so only this init's channel log is checked; the sign key
        // appears masked in it.
        ShadowLog.clear();
        init();
        assertEquals(List.of("ok"), heard);
        assertEquals("YOUR_APP_ID", PartnerSdk.appId());
        assertTrue(channelLog().contains("init signKey = ******"));
        assertTrue(channelLog().contains("init packetId = 10000"));
        assertTrue(channelLog().contains("init debugMode = 1"));
    }

    @Test
    public void loginHandsOnTheAccountAndFailsWithCode114AfterRelease() {
        initAndSignIn();
        assertEquals("login " + core.getSdkUniqueId() + " true", heard.last());
        assertFalse(core.getSdkUniqueId().isEmpty());

        // After releaseSDK the channel is no longer initialised, so login fails with code 114, the
        // same code ThirdSDKTest sees before init.
        core.releaseSDK(activity);
        core.login(activity, heard);
        assertEquals("fail " + SuperCode.getReason(114), heard.last());
    }

    @Test
    public void payMapsTheOrderAndReportsBillingsAnswer() {
        initAndSignIn();
        // The constructor arguments land in the order bundle as price 6, productName,
        // productNumber 60 (a long), serverId "2" and order; with the paid flag false, the
        // callback gets reason 110.
        core.pay(activity, new EwOrderInfo(6, "元宝", 60, "2", "order-1"), heard);
        Bundle order = PartnerSdk.lastOrder();
        assertEquals(6, order.getInt("price"));
        assertEquals("元宝", order.getString("productName"));
        assertEquals(60L, order.getLong("productNumber"));
        assertEquals("2", order.getString("serverId"));
        assertEquals("order-1", order.getString("order"));
        assertEquals("fail " + SuperCode.getReason(110), heard.last());

        PartnerSdk.setPaid(true);
        core.pay(activity, new EwOrderInfo(6, "元宝", 60, "2", "order-2"), heard);
        assertEquals("ok", heard.last());
    }

    @Test
    public void reportGameInfoReachesThePartnerAndSetsTheArea() {
        init();
        // The positions map to dataType, serverId, serverName, roleId, roleName, roleLevel and
        // extend; the area id becomes the serverId, "s9".
        core.reportGameInfo(activity, new EwGameInfo(2, "s9", "九区", "r1", "hero", 10, "ext"));
        Bundle role = PartnerSdk.lastRole();
        assertEquals(2, role.getInt("dataType"));
        assertEquals("s9", role.getString("serverId"));
        assertEquals("九区", role.getString("serverName"));
        assertEquals("r1", role.getString("roleId"));
        assertEquals("hero", role.getString("roleName"));
        assertEquals(10, role.getInt("roleLevel"));
        assertEquals("ext", role.getString("extend"));
        assertEquals("s9", core.getAreaId());
    }

    @Test
    public void userCentreOpensAndLogoutSwitchesTheAccount() {
        initAndSignIn();
        String first = core.getSdkUniqueId();
        core.enterUserCenter(activity, new EwRoleInfo());
        assertEquals("用户中心", shadowOf(dialog()).getTitle());

        // Logout alone yields a new account: the unique id changes, and a fresh login callback
        // arrives without another dialog press.
        core.logout(activity);
        assertNotEquals(first, core.getSdkUniqueId());
        assertEquals("login " + core.getSdkUniqueId() + " true", heard.last());
    }

    @Test
    public void exitGivesTheGamesDialogOrThePartnersExit() {
        init();
        core.exit(activity, heard);
        assertEquals("game exit dialog", heard.last());

        // The flag is set after the first exit, so onCreate runs again for Core to pick it up. A
        // dialog then replaces the game callback, and its positive button gives onExit.
        setMeta("EXIT_DIALOG_CONFIG", "true");
        core.onCreate(activity);
        core.exit(activity, heard);
        assertEquals("退出游戏", shadowOf(dialog()).getTitle());
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("exit", heard.last());
    }

    @Test
    public void supportFlagsFollowTheManifest() {
        core.onCreate(activity);
        assertTrue(core.isSwitchAccountSupported(activity));
        assertTrue(core.isUserCenterSupported(activity));

        // Both flags default to supported; the text "false" turns them off once onCreate rereads
        // the manifest.
        setMeta("SWITCH_ACCOUNT_CONFIG", "false");
        setMeta("PLATFORM_CONFIG", "false");
        core.onCreate(activity);
        assertFalse(core.isSwitchAccountSupported(activity));
        assertFalse(core.isUserCenterSupported(activity));
    }

    @Test
    public void queriesGiveTheProgramsOwnValues() {
        init();
        assertEquals("YOUR_APP_ID", core.getAppId());
        assertEquals("1", core.getChannelId());
        assertEquals(100, core.getSDKVersionCode());
        assertEquals("", core.getOAID());
    }

    @Test
    public void lifecycleCallsReachTheChannel() {
        // Each of the eight forwarded lifecycle calls must leave its done line in the channel log.
        ShadowLog.clear();
        core.onCreate(activity);
        core.onStart(activity);
        core.onResume(activity);
        core.onPause(activity);
        core.onStop(activity);
        core.onRestart(activity);
        core.onNewIntent(activity, new Intent());
        core.onDestroy(activity);
        assertLifecycleReachedTheChannel();
    }
}
