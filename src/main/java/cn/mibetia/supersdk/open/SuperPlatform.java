/*
 * Process-wide entry point whose methods forward their arguments unchanged to one ThirdSDK, held
 * through its BaseThirdSDK type, and return whatever it returns. Because getInstance always hands
 * back the same object, every caller shares one channel and any state it keeps, such as its login
 * listener and share settings.
 */
package cn.mibetia.supersdk.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.mibetia.supersdk.channel.BaseThirdSDK;
import cn.mibetia.supersdk.channel.ThirdSDK;

/**
 * SDK入口(单例): 每个调用都交给渠道对象
 */
public class SuperPlatform {

	/**
	 * volatile lets a thread that reads a non-null instance also see it fully built, which the
	 * double-checked locking below depends on.
	 */
	private static volatile SuperPlatform instance;

	/**
	 * The concrete channel is fixed here at construction and never replaced.
	 */
	private final BaseThirdSDK channel = new ThirdSDK();

	private SuperPlatform() {
	}

	public static SuperPlatform getInstance() {
		// The outer check avoids locking once the instance exists. The inner check stops two
		// threads that both saw null from each building an instance.
		if (instance == null) {
			synchronized (SuperPlatform.class) {
				if (instance == null) {
					instance = new SuperPlatform();
				}
			}
		}
		return instance;
	}

	/** 渠道商ID(渠道号) */
	public int getThirdPartnerId() {
		return channel.getThirdPartnerId();
	}

	public void init(Activity activity, InitInfo initInfo, SuperInitListener listener) {
		channel.init(activity, initInfo, listener);
	}

	public void login(Activity activity, SuperLoginListener listener) {
		channel.login(activity, listener);
	}

	public void pay(Activity activity, PayInfo payInfo, SuperPayListener listener) {
		channel.pay(activity, payInfo, listener);
	}

	public void logout(Activity activity, SuperLogoutListener listener) {
		channel.logout(activity, listener);
	}

	public void exit(Activity activity) {
		channel.exit(activity);
	}

	public boolean isHasSwitchAccount() {
		return channel.isHasSwitchAccount();
	}

	public void switchAccount(Activity activity) {
		channel.switchAccount(activity);
	}

	public boolean isHasPlatform() {
		return channel.isHasPlatform();
	}

	public void enterPlatform(Activity activity) {
		channel.enterPlatform(activity);
	}

	public void collectData(Activity activity, CollectInfo collectInfo) {
		channel.collectData(activity, collectInfo);
	}

	public void enterShareBoardView(Context context, int serverId, String customInfo, SuperShareListener listener) {
		channel.enterShareBoardView(context, serverId, customInfo, listener);
	}

	public void registerShareShake(Context context, int shakeOrientation, String customInfo,
			SuperShareListener listener) {
		channel.registerShareShake(context, shakeOrientation, customInfo, listener);
	}

	public void unregisterShareShake(Context context) {
		channel.unregisterShareShake(context);
	}

	/**
	 * Lifecycle calls from here down are forwarded one for one, and the channel decides whether to
	 * act on them.
	 */
	public void onCreate(Context context) {
		channel.onCreate(context);
	}

	public void onStart(Context context) {
		channel.onStart(context);
	}

	public void onRestart(Context context) {
		channel.onRestart(context);
	}

	public void onResume(Context context) {
		channel.onResume(context);
	}

	public void onPause(Context context) {
		channel.onPause(context);
	}

	public void onStop(Context context) {
		channel.onStop(context);
	}

	public void onDestroy(Context context) {
		channel.onDestroy(context);
	}

	public void onNewIntent(Context context, Intent intent) {
		channel.onNewIntent(context, intent);
	}
}
