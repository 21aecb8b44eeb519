/*
 * Drives the demo HomeActivity under Robolectric from start-up through sign-in to each main-screen
 * button, checking toasts, dialog titles, view states and what reaches the PartnerSdk double.
 * Every UI action is followed by idling the main looper, so posted work, dialogs and toasts exist
 * before the assertions. The static helpers for meta-data, dialogs, presses and the channel log
 * are shared with CoreTest. Tests set manifest flags before starting the activity.
 */
package com.mibetia.supersdk.demo.guopan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.partner.sdk.PartnerSdk;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Set by start, and valid only after it has run.
     */
    private HomeActivity activity;

    @After
    public void notPaid() {
        PartnerSdk.setPaid(false);
    }

    /**
     * Edits the meta-data Robolectric returns for this package, stored as strings. Call it before
     * whatever reads the manifest; CoreTest has to call onCreate again to see a value set later.
     */
    public static void setMeta(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    /**
     * Runs the tasks already due on the main looper; delayed tasks need idleFor, as startSignedIn
     * uses.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The most recently created dialog, whether or not it is still showing.
     */
    public static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    public static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * setup takes the activity through create, start and resume; idling then runs init, whose
     * success toast and sign-in dialog the tests check.
     */
    private HomeActivity start() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    private HomeActivity startSignedIn() {
        start();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Role loading after sign-in finishes on a delayed task; advancing the clock one second
        // hides the progress layout and shows the main content.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * A disabled button shows three signs together: the text suffix, gray text, and clickable
     * turned off.
     */
    private static void assertDisabled(Button button) {
        assertTrue(button.getText().toString().endsWith("(不可用状态)"));
        assertEquals(Color.GRAY, button.getCurrentTextColor());
        assertFalse(button.isClickable());
    }

    @Test
    public void startInitsSignsInThenShowsMainContentAndSendsRoleEntry() {
        start();
        assertTrue(ShadowToast.showedToast("初始化成功！"));
        assertEquals("登录", shadowOf(dialog()).getTitle());
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        assertEquals("登入成功\n加载数据角色！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar_layout).getVisibility());
        assertEquals("模拟加载数据角色中，请稍候...", ((TextView) activity.findViewById(R.id.dialog_tv)).getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_content_layout).getVisibility());
        // Role entry is reported after loading, with dataType 1 and level 119, the same values the
        // role-entry button sends.
        assertEquals(1, PartnerSdk.lastRole().getInt("dataType"));
        assertEquals(119, PartnerSdk.lastRole().getInt("roleLevel"));
    }

    @Test
    public void cancelledSignInAsksAgainAndBothLoginButtonsOpenSignIn() {
        start();
        AlertDialog first = dialog();
        // Cancelling shows a toast and at once opens a new sign-in dialog in place of the first.
        press(first, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("取消登入", ShadowToast.getTextOfLatestToast());
        assertNotSame(first, dialog());
        assertTrue(dialog().isShowing());

        for (int id : new int[] {R.id.login_btn, R.id.login_btn2}) {
            AlertDialog before = dialog();
            click(id);
            assertNotSame(before, dialog());
            assertEquals("登录", shadowOf(dialog()).getTitle());
        }
    }

    @Test
    public void userCentreAndSwitchAccountReachThePartner() {
        startSignedIn();
        click(R.id.entry_platform_btn);
        assertEquals("用户中心", shadowOf(dialog()).getTitle());

        click(R.id.switch_account_btn);
        assertEquals("切换帐号成功\n先释放旧角色，再重新加载游戏角色！", ShadowToast.getTextOfLatestToast());
        assertEquals("模拟重新加载数据角色中，请稍候...", ((TextView) activity.findViewById(R.id.dialog_tv)).getText());
    }

    @Test
    public void manifestFlagsDisableUserCentreAndSwitchAccount() {
        // "FALSE" in upper case disables too, so the value is compared regardless of case.
        setMeta("PLATFORM_CONFIG", "false");
        setMeta("SWITCH_ACCOUNT_CONFIG", "FALSE");
        startSignedIn();
        AlertDialog before = dialog();
        String toast = ShadowToast.getTextOfLatestToast();
        for (int id : new int[] {R.id.entry_platform_btn, R.id.switch_account_btn}) {
            assertDisabled((Button) activity.findViewById(id));
            click(id);
        }
        // Clicks on the disabled buttons open no dialog and show no new toast: the latest dialog
        // and toast are unchanged.
        assertSame(before, dialog());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payReachesBillingAndReportsItsAnswer() {
        startSignedIn();
        EditText price = activity.findViewById(R.id.price_et);
        price.setText("6");
        click(R.id.pay_btn);
        Bundle order = PartnerSdk.lastOrder();
        assertEquals(6, order.getInt("price"));
        assertEquals(60L, order.getLong("productNumber"));
        assertEquals("元宝", order.getString("productName"));
        assertEquals("1", order.getString("serverId"));
        // The demo's order id and serverId "1" are fixed; with the paid flag false, billing
        // reports failure.
        assertEquals("20130412191122-002-002", order.getString("order"));
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());

        PartnerSdk.setPaid(true);
        click(R.id.pay_btn);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        order = PartnerSdk.lastOrder();

        // The rejected prices are empty, negative, fractional, and 99999999999, which exceeds
        // Integer.MAX_VALUE (2147483647); each one shows the error toast, and the assertSame below
        // shows that none of them sends an order.
        for (String bad : new String[] {"", "-1", "1.5", "99999999999"}) {
            price.setText(bad);
            click(R.id.pay_btn);
            assertEquals("支付金额有误！", ShadowToast.getTextOfLatestToast());
        }
        assertSame(order, PartnerSdk.lastOrder());
    }

    @Test
    public void roleDataButtonsReachThePartner() {
        startSignedIn();
        click(R.id.collect_create_role_data_btn);
        Bundle role = PartnerSdk.lastRole();
        assertEquals(2, role.getInt("dataType"));
        assertEquals("益玩测试服", role.getString("serverName"));
        assertEquals("12000", role.getString("roleId"));
        assertEquals("superSdkDemo测试", role.getString("roleName"));
        assertEquals(0, role.getInt("roleLevel"));
        assertEquals("create role", role.getString("extend"));

        click(R.id.collect_role_entry_data_btn);
        assertEquals(1, PartnerSdk.lastRole().getInt("dataType"));
        assertEquals(119, PartnerSdk.lastRole().getInt("roleLevel"));
    }

    @Test
    public void shareBoardHandsTheContentOn() {
        startSignedIn();
        click(R.id.share_btn);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Sharing starts a chooser whose wrapped ACTION_SEND intent carries the text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("1234567890", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shakeSharesOnlyWhileRegistered() {
        startSignedIn();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // An accelerometer is added to the shadow manager so the listener that the register button
        // sets up can receive events.
        shadowOf(sensors).addSensor(accelerometer);

        click(R.id.register_shake_btn);
        // A reading of 2, 1, 9.8 is not taken as a shake and starts nothing; shake sends 20, 15,
        // 9.8, which is taken as one.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {2f, 1f, 9.8f}).build());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shake(sensors, accelerometer);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);

        // After unregistering, the same strong reading starts no activity.
        click(R.id.unregister_shake_btn);
        shake(sensors, accelerometer);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private static void shake(SensorManager sensors, Sensor accelerometer) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {20f, 15f, 9.8f}).build());
        idle();
    }

    @Test
    public void nearbyUsersAreAlwaysUnavailable() {
        startSignedIn();
        assertDisabled((Button) activity.findViewById(R.id.nearby_user_btn));
    }

    @Test
    public void exitButtonAndBackKeyOpenTheGamesExitDialog() {
        startSignedIn();
        // This opens the game's own exit dialog, and its neutral button closes it; the back key is
        // then sent straight to onKeyDown, which reopens that dialog.
        click(R.id.exit_btn);
        assertEquals("CP自带退出框", shadowOf(dialog()).getTitle());
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog().isShowing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals("CP自带退出框", shadowOf(dialog()).getTitle());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void withExitDialogConfigThePartnersExitDialogShows() {
        // With the flag set, a differently titled exit dialog appears in place of the game's own.
        setMeta("EXIT_DIALOG_CONFIG", "true");
        startSignedIn();
        click(R.id.exit_btn);
        assertEquals("退出游戏", shadowOf(dialog()).getTitle());
    }

    /** What the channel logged, one line a message. */
    public static String channelLog() {
        StringBuilder log = new StringBuilder();
        // Only entries under this tag since the last ShadowLog.clear count, which is why callers
        // clear first.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SuperThirdSdk")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    public static void assertLifecycleReachedTheChannel() {
        String log = channelLog();
        for (String step : new String[] {"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onNewIntent", "onDestroy"}) {
            // The step name is the assertion message, so a failure says which callback did not
            // reach the channel.
            assertTrue(step, log.contains("======= " + step + " done ======="));
        }
    }

    @Test
    public void lifecycleCallbacksReachTheChannel() {
        ShadowLog.clear();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // This chain passes through all eight callbacks, including restart and newIntent, which
        // setup alone does not reach.
        controller.pause().stop().restart().start().resume().newIntent(new Intent()).pause().stop().destroy();
        assertLifecycleReachedTheChannel();
        String log = channelLog();
        // Checks that the channel's initFlags line is logged before its onCreate done line.
        assertTrue(log.indexOf("initFlags done") < log.indexOf("onCreate done"));
    }
}
