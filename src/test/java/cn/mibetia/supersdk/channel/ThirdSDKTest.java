/*
 * Each test gets a new ThirdSDK, activity and set of listeners, so the channel starts
 * uninitialised. Every listener call appends a tag to heard, and the whole list is compared in
 * order, which catches missing, extra or reordered callbacks. The two remaining tests read the
 * packet id from the shipped asset and manifest meta-data through ManifestInfo.
 */
package cn.mibetia.supersdk.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import cn.mibetia.supersdk.channel.open.SuperCode;
import cn.mibetia.supersdk.channel.utils.ManifestInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperPayListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The error paths that BaseThirdSDK describes, on a fresh channel. */
@RunWith(RobolectricTestRunner.class)
public class ThirdSDKTest {

    private final List<String> heard = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ThirdSDK sdk = new ThirdSDK();

    private final SuperInitListener initListener = new SuperInitListener() {
        public void onSuccess() { heard.add("init ok"); }
        public void onFail(String msg) { heard.add("init fail " + msg); }
    };
    private final SuperLoginListener loginListener = new SuperLoginListener() {
        public void onSwitchAccountSuccess(SuperLogin superLogin) { heard.add("switch"); }
        public void onLoginSuccess(SuperLogin superLogin) { heard.add("login ok"); }
        public void onLoginFail(String msg) { heard.add("login fail " + msg); }
        public void onLoginCancel() { heard.add("login cancel"); }
        public void onNoticeGameToSwitchAccount() { heard.add("notice"); }
    };
    private final SuperPayListener payListener = new SuperPayListener() {
        public void onComplete() { heard.add("paid"); }
        public void onCancel() { heard.add("pay cancel"); }
        public void onFail(String msg) { heard.add("pay fail " + msg); }
    };

    /**
     * Only the app id is set; that is enough for init to succeed when given an activity and a
     * listener.
     */
    private static InitInfo initInfo() {
        InitInfo info = new InitInfo();
        info.setAppId("YOUR_APP_ID");
        return info;
    }

    @Test
    public void loginAndPayFailWithCode114UntilInitSucceeds() {
        // Trace of the expected list: pay before init fails with 114. Init with a null listener
        // adds no entry, and login still fails with 114. Init with a null activity reports fail
        // 114. Only the full init gives "init ok". Exit then drops that state, so login and pay
        // fail with 114 again.
        sdk.pay(activity, new PayInfo(), payListener);
        sdk.init(activity, initInfo(), null);
        sdk.login(activity, loginListener);
        sdk.init(null, initInfo(), initListener);
        sdk.login(activity, loginListener);
        sdk.init(activity, initInfo(), initListener);
        sdk.exit(activity);
        sdk.login(activity, loginListener);
        sdk.pay(activity, new PayInfo(), payListener);
        // The reason text comes from SuperCode rather than a literal, so the assertion follows its
        // wording.
        String reason = SuperCode.getReason(114);
        assertEquals(List.of("pay fail " + reason, "login fail " + reason, "init fail " + reason,
                "login fail " + reason, "init ok", "login fail " + reason, "pay fail " + reason), heard);
    }

    @Test
    public void nullActivityOrListenerTakeTheirOwnPaths() {
        sdk.init(activity, initInfo(), initListener);
        // With a null activity, login fails with 115 and pay with 109; a null pay listener, and
        // logout with a null activity, add nothing. The final "switch" can only come from
        // loginListener, so the SDK still holds it after login(activity, null).
        sdk.login(null, loginListener);
        sdk.pay(null, new PayInfo(), payListener);
        sdk.pay(activity, new PayInfo(), null);
        sdk.logout(null, new SuperLogoutListener() {
            public void onGamePopExitDialog() { heard.add("exit dialog"); }
            public void onGameExit() { heard.add("exit"); }
        });
        sdk.login(activity, null);
        sdk.switchAccount(activity);
        assertEquals(List.of("init ok", "login fail " + SuperCode.getReason(115),
                "pay fail " + SuperCode.getReason(109), "switch"), heard);
    }

    @Test
    public void packetIdIsReadFromTheShippedAsset() {
        assertEquals("10000", sdk.getPacketID(activity));
    }

    @Test
    public void manifestValuesAreReadAsTextAndMissingKeysAsNull() {
        assertEquals("10000", ManifestInfo.getMetaValue(RuntimeEnvironment.getApplication(), "EW_UNITY_PACKET_ID"));
        assertEquals(null, ManifestInfo.getMetaValue(RuntimeEnvironment.getApplication(), "NO_SUCH_KEY"));
        Application app = RuntimeEnvironment.getApplication();
        // Writes a boolean into the mutable package meta-data; reading it back gives the text
        // "true", so non-string values come out in string form.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("EXIT_DIALOG_CONFIG", true);
        assertEquals("true", ManifestInfo.getMetaValue(app, "EXIT_DIALOG_CONFIG"));
    }
}
