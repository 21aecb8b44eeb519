/*
 * Abstract channel contract covering init, login, pay, logout and exit, account switching, the
 * user center, role data reporting, Activity lifecycle forwarding, nearby users and sharing.
 * Actions report their outcome through the matching Super* listener instead of a return value. The
 * isHas* queries tell a caller whether an optional feature exists before it is used. The class
 * holds no state of its own, and every method is left to a subclass.
 */
package cn.mibetia.supersdk.channel.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperNearbyUserListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperShareListener;

/**
 * 渠道SDK对外接口
 */
public abstract class SdkOfThirdPartner {

	public abstract void init(Activity activity, InitInfo initInfo, SuperInitListener superInitListener);

	public abstract void login(Activity activity, SuperLoginListener superLoginListener);

	public abstract void pay(Activity activity, PayInfo payInfo, SuperPayListener superPayListener);

	public abstract void logout(Activity activity, SuperLogoutListener superLogoutListener);

	public abstract void exit(Activity activity);

	/**
	 * isHasSwitchAccount is the query for switchAccount, and isHasPlatform the query for
	 * enterPlatform.
	 */
	public abstract boolean isHasSwitchAccount();

	public abstract void switchAccount(Activity activity);

	public abstract boolean isHasPlatform();

	public abstract void enterPlatform(Activity activity);

	public abstract void collectData(Activity activity, CollectInfo collectInfo);

	public abstract void onCreate(Context context);

	public abstract void onPause(Context context);

	public abstract void onStop(Context context);

	public abstract void onResume(Context context);

	public abstract void onDestroy(Context context);

	public abstract void onStart(Context context);

	public abstract void onRestart(Context context);

	public abstract void onNewIntent(Context context, Intent intent);

	public abstract boolean isHasShareBoard();

	public abstract void enterShareBoardView(Context context, int serverId, String customInfo,
			SuperShareListener superShareListener);

	/**
	 * isHasThirdNearbyUser is the query for entryThirdNearbyUser.
	 */
	public abstract boolean isHasThirdNearbyUser();

	public abstract void entryThirdNearbyUser(Context context, SuperNearbyUserListener superNearbyUserListener);

	/**
	 * Takes the same customInfo and listener as enterShareBoardView, plus an orientation value.
	 */
	public abstract void registerShareShake(Context context, int shake_oritentation, String customInfo,
			SuperShareListener superShareListener);

	public abstract void unregisterShareShake(Context context);

	public abstract void setSharePic(Bitmap bitmap);

	public abstract void setQQSharePic(String url);

	public abstract void setShareContent(String content);
}
