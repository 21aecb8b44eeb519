/*
 * Adapts the vendor's PartnerSdk to the BaseThirdSDK hooks. Each *OfThird method turns SuperSDK
 * data into PartnerSdk calls or Bundles, and relays PartnerSdk callbacks to the Super* listeners.
 * Init sets the inherited isInitSuc flag, and exit clears it. Share text and pictures sit in
 * fields that are read each time the share board opens, whether it is opened directly or by the
 * shake listener. The shake listener's SensorManager and listener are kept in fields so they can
 * be unregistered later.
 */
package cn.mibetia.supersdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.partner.sdk.PartnerSdk;

import cn.mibetia.supersdk.channel.open.LogUtil;
import cn.mibetia.supersdk.channel.open.SuperCode;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperNearbyUserListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperShareListener;

/**
 * Title: ThirdSDK<br>
 * Description: 渠道实现, 对接渠道商SDK(登录、支付、用户中心、退出框、分享)
 */
public class ThirdSDK extends BaseThirdSDK {

	/** 渠道商ID(渠道号) */
	private static final int PARTNER_ID = 1;
	/** 摇一摇的加速度阈值(以重力加速度为单位) */
	private static final float SHAKE_THRESHOLD = 2.5f;

	/**
	 * Text set by setShareContentOfThird. While it is null, the share board uses the caller's
	 * customInfo instead.
	 */
	private String shareContent;
	private Bitmap sharePic;
	private String qqSharePic;
	/**
	 * A non-null shakeListener marks a live registration. Unregister tests it and clears it, but
	 * leaves the manager reference in place.
	 */
	private SensorManager shakeSensorManager;
	private SensorEventListener shakeListener;

	@Override
	protected boolean setDefaultIsHasSwitchAccount() {
		return true;
	}

	@Override
	protected boolean setDefaultIsHasPlatform() {
		return true;
	}

	@Override
	protected boolean setDefaultNeedExitDialog() {
		return false;
	}

	@Override
	protected void initFlagsOfThird(Context context) {
	}

	@Override
	protected int getThirdCPType() {
		return PARTNER_ID;
	}

	@Override
	protected String getThirdName() {
		return "partner";
	}

	@Override
	protected String getThirdSDKVersion() {
		return PartnerSdk.VERSION;
	}

	@Override
	protected boolean isThirdSupportFloat() {
		return false;
	}

	@Override
	protected void initOfThird(Activity activity, InitInfo initInfo, SuperInitListener superInitListener) {
		// 渠道包写入的packetId优先, 没有时用CP传入的
		String packetId = getPacketID(activity);
		// isEmpty is called directly on getPacketID's result, so that result must not be null.
		PartnerSdk.init(initInfo.getAppId(), packetId.isEmpty() ? initInfo.getPacketId() : packetId);
		// Success is reported as soon as PartnerSdk.init returns, with no vendor callback, so
		// onFail is never called from here.
		isInitSuc = true;
		superInitListener.onSuccess();
	}

	@Override
	protected void loginOfThird(Activity activity, final SuperLoginListener superLoginListener) {
		// The vendor login has only a success path and a cancel path. On success, the account's
		// uid and token become a SuperLogin.
		PartnerSdk.login(activity, new PartnerSdk.LoginCallback() {
			@Override
			public void onLogin(PartnerSdk.Account account) {
				superLoginListener.onLoginSuccess(new SuperLogin(account.uid, account.token));
			}

			@Override
			public void onCancel() {
				superLoginListener.onLoginCancel();
			}
		});
	}

	@Override
	protected void payOfThird(Activity activity, PayInfo payInfo, final SuperPayListener superPayListener) {
		// Each PayInfo field goes under a fixed key with its own type: price as an int,
		// productNumber as a long, and the rest as strings.
		Bundle order = new Bundle();
		order.putInt("price", payInfo.getPrice());
		order.putString("productName", payInfo.getProductName());
		order.putLong("productNumber", payInfo.getProductNumber());
		order.putString("serverId", payInfo.getServerId());
		order.putString("order", payInfo.getOrder());
		PartnerSdk.pay(order, new PartnerSdk.PayCallback() {
			@Override
			public void onPaid() {
				superPayListener.onComplete();
			}

			@Override
			public void onUnpaid() {
				// Every unpaid result becomes failure code 110, so the pay listener's onCancel is
				// never called from here.
				superPayListener.onFail(SuperCode.getReason(110));
			}
		});
	}

	@Override
	protected void logoutOfThird(Activity activity, final SuperLogoutListener superLogoutListener) {
		// need_exit_dialog is inherited from the base class. When it is set, only confirming the
		// vendor dialog reaches onGameExit. Otherwise the game is told to show its own dialog.
		if (need_exit_dialog) {
			PartnerSdk.showExitDialog(activity, new Runnable() {
				@Override
				public void run() {
					superLogoutListener.onGameExit();
				}
			});
		} else {
			superLogoutListener.onGamePopExitDialog();
		}
	}

	@Override
	protected void exitOfThird(Activity activity) {
		// The shake listener is removed first, so no sensor event can open the share board after
		// exit.
		unregisterShareShakeOfThird(activity);
		isInitSuc = false;
	}

	@Override
	protected void switchAccountOfThird(Activity activity) {
		// The vendor returns the new account at once. It goes to the login listener held by the
		// base class, or nowhere if that field is null.
		PartnerSdk.Account account = PartnerSdk.switchAccount();
		if (mLoginListener != null) {
			mLoginListener.onSwitchAccountSuccess(new SuperLogin(account.uid, account.token));
		}
	}

	@Override
	protected void enterPlatformOfThird(Activity activity) {
		PartnerSdk.openUserCenter(activity);
	}

	@Override
	protected void collectDataOfThird(Activity activity, CollectInfo collectInfo) {
		Bundle role = new Bundle();
		role.putInt("dataType", collectInfo.getDataType());
		role.putString("serverId", collectInfo.getServerId());
		role.putString("serverName", collectInfo.getServerName());
		role.putString("roleId", collectInfo.getRoleId());
		role.putString("roleName", collectInfo.getRoleName());
		role.putInt("roleLevel", collectInfo.getRoleLevel());
		role.putString("extend", collectInfo.getExtend());
		PartnerSdk.reportRole(role);
	}

	/**
	 * PartnerSdk needs none of the lifecycle events, so all the lifecycle hooks below are empty.
	 */
	@Override
	protected void onCreateOfThird(Context context) {
	}

	@Override
	protected void onResumeOfThird(Context context) {
	}

	@Override
	protected void onStartOfThird(Context context) {
	}

	@Override
	protected void onStopOfThird(Context context) {
	}

	@Override
	protected void onPauseOfThird(Context context) {
	}

	@Override
	protected void onDestroyOfThird(Context context) {
	}

	@Override
	protected void onRestartOfThird(Context context) {
	}

	@Override
	protected void onNewIntentOfThird(Context context, Intent intent) {
	}

	@Override
	protected boolean isHasShareBoardOfThird() {
		return true;
	}

	@Override
	protected void enterShareBoardViewOfThird(Context context, int server, String customInfo,
			final SuperShareListener superShareListener) {
		// Text set through setShareContentOfThird wins; customInfo is used only while that text is
		// null.
		String text = shareContent != null ? shareContent : customInfo;
		PartnerSdk.share(context, text, sharePic, qqSharePic, new PartnerSdk.ShareCallback() {
			@Override
			public void onShared() {
				superShareListener.onSuccess();
			}

			@Override
			public void onFail(String msg) {
				superShareListener.onFail(msg);
			}
		});
	}

	@Override
	protected boolean isHasThirdNearbyUserOfThird() {
		return false;
	}

	@Override
	protected void entryThirdNearbyUserOfThird(Context context, SuperNearbyUserListener superNearbyUserListener) {
	}

	@Override
	protected void registerShareShakeOfThird(final Context context, int shake_oritentation, final String customInfo,
			final SuperShareListener superShareListener) {
		// Any earlier registration is dropped first, so repeated calls never leave two listeners
		// active.
		unregisterShareShakeOfThird(context);
		shakeSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		shakeListener = new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent event) {
				float x = event.values[0], y = event.values[1], z = event.values[2];
				// This is the acceleration magnitude in units of g. At rest, about (0, 0, 9.81)
				// gives 1.0. A jolt of (20, 10, 15) gives sqrt(725) ≈ 26.9 m/s², about 2.75 g,
				// which passes the 2.5 threshold.
				double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
				if (g > SHAKE_THRESHOLD) {
					LogUtil.d(TAG, "shake: " + g + "g");
					// Every sample over the threshold opens the share board, using server id 0 and
					// the customInfo captured at registration.
					enterShareBoardViewOfThird(context, 0, customInfo, superShareListener);
				}
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		};
		shakeSensorManager.registerListener(shakeListener,
				shakeSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void unregisterShareShakeOfThird(Context context) {
		// The null check lets register and exit both call this when nothing is registered.
		if (shakeListener != null) {
			shakeSensorManager.unregisterListener(shakeListener);
			shakeListener = null;
		}
	}

	@Override
	protected void setSharePicOfThird(Bitmap bitmap) {
		sharePic = bitmap;
	}

	@Override
	protected void setQQSharePicOfThird(String url) {
		qqSharePic = url;
	}

	@Override
	protected void setShareContentOfThird(String shareContent) {
		this.shareContent = shareContent;
	}
}
