/*
 * Adapts one third-party channel SDK to the common SuperSDK entry points. Each public method logs
 * its inputs, checks the listener, activity and init state where it cares about them, then hands
 * off to the matching abstract "OfThird" hook, mostly posted to the UI thread. The feature flags
 * start from subclass defaults in the constructor, and onCreate replaces them with manifest
 * meta-data through initFlags. init stores responseInit, which pay reads. isInitSuc gates login
 * and pay, so init should come before either of them.
 */
package cn.mibetia.supersdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import cn.mibetia.supersdk.channel.open.LogUtil;
import cn.mibetia.supersdk.channel.open.ResponseInit;
import cn.mibetia.supersdk.channel.open.SdkOfThirdPartner;
import cn.mibetia.supersdk.channel.open.SuperCode;
import cn.mibetia.supersdk.channel.utils.ManifestInfo;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperNearbyUserListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperShareListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Title: BaseThirdSDK<br>
 * Description: 第三方SDK接口
 * 
 */
public abstract class BaseThirdSDK extends SdkOfThirdPartner {


	/**
	 * Log tag shared by every message here, whether it goes through android Log or LogUtil.
	 */
	public static final String TAG = "SuperThirdSdk";

	/**
	 * Taken from InitInfo only after init's listener and activity checks pass. It stays null if
	 * init returns early.
	 */
	protected ResponseInit		  responseInit;
	/**
	 * Seeded from setDefaultIsHasSwitchAccount in the constructor, then possibly replaced from the
	 * manifest by initFlags. When false, switchAccount does nothing.
	 */
	protected boolean      isHasSwitchAccount;
    /**
     * Seeded from setDefaultIsHasPlatform, then possibly replaced by initFlags. When false,
     * enterPlatform does nothing.
     */
    protected boolean 	   isHasPlatform;
    /** 是否需要退出对话框 */
    protected boolean      need_exit_dialog;
    
	/** 状态标识 */
    protected boolean      isInitSuc;
    /**
     * Recorded by login as soon as a non-null listener arrives, before the activity and init
     * checks. It therefore holds the latest listener even for a login that then failed.
     */
    protected SuperLoginListener mLoginListener;
    
    /**
     * The abstract default getters run here, during construction, before any subclass field
     * initializers or constructor body. Their results should not depend on subclass state.
     */
    public BaseThirdSDK() {
    	isHasSwitchAccount = setDefaultIsHasSwitchAccount();
    	isHasPlatform = setDefaultIsHasPlatform();
    	need_exit_dialog = setDefaultNeedExitDialog();
	}

	/**************** 必须实现 ( Begin ) *************************/
    
    protected abstract boolean setDefaultIsHasSwitchAccount();
    
    /**
     * Besides seeding isHasPlatform, initFlags calls this again to choose which manifest rule
     * applies.
     */
    protected abstract boolean setDefaultIsHasPlatform();
    
    /**
     * Seeds need_exit_dialog and is consulted again by initFlags to pick the manifest rule.
     */
    protected abstract boolean setDefaultNeedExitDialog();
    
	/**
	 * Called at the end of initFlags, after all three flags have been resolved, so a subclass can
	 * read or override them.
	 */
	protected abstract void initFlagsOfThird(Context context);
    
	/** 第三方CP渠道商ID(渠道号) */
	protected abstract int getThirdCPType();
	
	/** 第三方CP渠道商名字 */
	protected abstract String getThirdName();
	
	/** 第三方SDK版本号 */
	protected abstract String getThirdSDKVersion();
	
	/** 第三方CP渠道商是否有浮动按钮 */
	protected abstract boolean isThirdSupportFloat();

    /** 初始化SDK */
    protected abstract void initOfThird(Activity activity, InitInfo initInfo, SuperInitListener superInitListener);
    
    /** 登录入口 */
    protected abstract void loginOfThird(Activity activity, SuperLoginListener superLoginListener);
    
    /** 支付 */
    protected abstract void payOfThird(Activity activity, PayInfo payInfo, SuperPayListener superPayListener);
    
    /** 注销账号 */
    protected abstract void logoutOfThird(Activity activity, SuperLogoutListener superLogoutListener);
    
    /** 退出游戏 */
    protected abstract void exitOfThird(Activity activity);
    
    /** 切换账号 */
    protected abstract void switchAccountOfThird(Activity activity);
    
    /** 用户中心 */
    protected abstract void enterPlatformOfThird(Activity activity);
    
    /** 上传数据 */
    protected abstract void collectDataOfThird(Activity activity, CollectInfo collectInfo);
	
	/**
	 * The lifecycle hooks below are called synchronously from the matching public methods. They
	 * run on the caller's thread, with no null checks on the context.
	 */
	protected abstract void onCreateOfThird(Context context);
	
	protected abstract void onResumeOfThird(Context context);
	
	protected abstract void onStartOfThird(Context context);
	
	protected abstract void onStopOfThird(Context context);
	
	protected abstract void onPauseOfThird(Context context);
	
	protected abstract void onDestroyOfThird(Context context);
	
	protected abstract void onRestartOfThird(Context context);
	
	protected abstract void onNewIntentOfThird(Context context,Intent intent);
	
	/** 是否有分享面板  */
	protected abstract boolean isHasShareBoardOfThird();
	
	/** 调用分享面板  */
	protected abstract void enterShareBoardViewOfThird(Context context, 
			int server, String customInfo, SuperShareListener superShareListener);
	/** 是否有thrid find user页面  */
	protected abstract boolean isHasThirdNearbyUserOfThird();
	
	/** 启动thrid find user页面  */
	protected abstract void entryThirdNearbyUserOfThird(Context context, 
				SuperNearbyUserListener superNearbyUserListener);
	/** 注册分享的摇一摇  */
	protected abstract void registerShareShakeOfThird(Context context, int shake_oritentation,String customInfo, SuperShareListener superShareListener);
	/** 注销分享的摇一摇  */
	protected abstract void unregisterShareShakeOfThird(Context context);
	/** 设置分享图片  */
	protected abstract void setSharePicOfThird(Bitmap bitmap);
	/** 设置QQ分享图片  */
	protected abstract void setQQSharePicOfThird(String url);
	/** 设置分享内容  */
	protected abstract void setShareContentOfThird(String shareContent);
	
	/************** 必须实现 (End) ******************************/
	
	
	/**************** 调用方法 ( Start ) *************************/
	
    public int getThirdPartnerId() {
        // Straight pass-through to the subclass channel id. Nothing is cached.
        return getThirdCPType();
    }

    public String getThirdPartnerName() {
        return getThirdName();
    }

    public boolean isSupportFloat() {
        return isThirdSupportFloat();
    }
    
    /** 初始化SDK */
    @Override
    public void init(final Activity activity, final InitInfo initInfo,
                     final SuperInitListener superInitListener) {
        Log.i(TAG, "======= init =======");
        LogUtil.d(TAG, "init activity = " + activity);
        LogUtil.d(TAG, "init initInfo = " + initInfo);
        LogUtil.d(TAG, "init superInitListener = " + superInitListener);

        LogUtil.d(TAG, "init appId = " + initInfo.getAppId());
        // The sign key is never printed. If present it shows as asterisks, otherwise as null.
        LogUtil.d(TAG, "init signKey = " + (initInfo.getSignKey() != null ? "******" : null));
        LogUtil.d(TAG, "init packetId = " + initInfo.getPacketId());
        LogUtil.d(TAG, "init debugMode = " + initInfo.getDebugMode());

        // Without a listener there is nobody to report to, so the failure is only logged and the
        // init flag is cleared.
        if (superInitListener == null) {
            isInitSuc = false;
            LogUtil.e(TAG, "init : listener is null!");
            return;
        }

        // A missing activity fails through the listener with reason 114. Login and pay use the
        // same code when init has not succeeded.
        if (activity == null) {
            isInitSuc = false;
            superInitListener.onFail(SuperCode.getReason(114));
            LogUtil.e(TAG, "init : callback onFail --- 初始化失败: activity is null!");
            return;
        }
        // pay reads responseInit for its log.
        this.responseInit = initInfo.getResponseInit();

        // initOfThird is posted to the UI thread, so init returns before it runs. "init done"
        // marks the hook returning, not the third SDK finishing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initOfThird(activity, initInfo, superInitListener);
                LogUtil.i(TAG, "======= init done =======");
            }
        });
    }
    
    /** 登录入口 */
    @Override
    public void login(final Activity activity, final SuperLoginListener superLoginListener) {
        Log.i(TAG, "======= login =======");
        LogUtil.d(TAG, "login : activity = " + activity);
        LogUtil.d(TAG, "login : listener = " + superLoginListener);
        // A null listener ends login silently, and mLoginListener keeps its previous value.
        if (superLoginListener == null) {
            LogUtil.e(TAG, "login : listener is null!");
            return;
        }
        mLoginListener = superLoginListener;
        // A missing activity fails with reason 115, a different code from init (114) and pay
        // (109).
        if (activity == null) {
        	superLoginListener.onLoginFail(SuperCode.getReason(115));
            LogUtil.e(TAG, "login : callback onLoginFail --- 登录失败 : activity is null!");
            return;
        }
        
        // Nothing in this class sets isInitSuc to true; its starting value is false and it is only
        // ever cleared here. Login proceeds only once something else has set it.
        if (!isInitSuc) {
        	superLoginListener.onLoginFail(SuperCode.getReason(114));
            LogUtil.e(TAG, "login : callback onLoginFail --- 登录失败 : SDK未初始化!");
            return;
        }

        // loginOfThird is posted to the UI thread, so the login result arrives later through the
        // listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginOfThird(activity, superLoginListener);
                LogUtil.i(TAG, "======= login done =======");
            }
        });
    }

    /** 支付 */
    @Override
    public void pay(final Activity activity, final PayInfo payInfo,
                    final SuperPayListener superPayListener) {
        Log.i(TAG, "======= pay =======");
        LogUtil.d(TAG, "pay:activity = " + activity);
        LogUtil.d(TAG, "pay:payInfo = " + payInfo);
        LogUtil.d(TAG, "pay:listener = " + superPayListener);
        
        // This runs before the listener and activity checks. Before init has stored responseInit
        // the amount is logged as fixed, and the init check below reports 114.
        LogUtil.e(TAG, "pay:  "
                + (this.responseInit != null && this.responseInit.getCustomamtflag() == 1 ?
                "非固定金额(CustomamtFlag=1)" : "固定金额(CustomamtFlag=0)"));
        
        // These payInfo reads run before any null check on payInfo, listener or activity.
        LogUtil.d(TAG, "pay : price(CP传入): " + payInfo.getPrice());
        LogUtil.d(TAG, "pay : ProductName(CP传入): " + payInfo.getProductName());
        LogUtil.d(TAG, "pay : ProductNumber(CP传入): " + payInfo.getProductNumber());
        LogUtil.d(TAG, "pay : ServerId(CP传入): " + payInfo.getServerId());
        LogUtil.d(TAG, "pay : CutsomInfo(CP传入): " + payInfo.getOrder());
    
        // As in login, a null listener makes pay a logged no-op with no callback.
        if (superPayListener == null) {
            LogUtil.e(TAG, "pay : listener is null!");
            return;
        }
        // A null activity is reported with reason 109.
        if (activity == null) {
            superPayListener.onFail(SuperCode.getReason(109));
            LogUtil.e(TAG, "pay : callback onFail --- 支付失败: activity is null!");
            return;
        }

        // Uses the same init gate as login and reports 114 when it is closed.
        if (!isInitSuc) {
            superPayListener.onFail(SuperCode.getReason(114));
            LogUtil.e(TAG, "pay : callback onFail --- 支付失败: SDK未初始化!");
            return;
        }

        // payOfThird runs later on the UI thread, and the pay result is delivered through
        // superPayListener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payOfThird(activity, payInfo, superPayListener);
                LogUtil.i(TAG, "======= pay done =======");
            }
        });
    }

    /** 注销账号 */
    @Override
    public void logout(final Activity activity,
                       final SuperLogoutListener superLogoutListener) {
        Log.i(TAG, "======= logout =======");
        LogUtil.d(TAG, "logout : activity = " + activity);
        LogUtil.d(TAG, "logout : listener = " + superLogoutListener);
        // Logout needs a listener but, unlike login and pay, has no init check.
        if (superLogoutListener == null) {
            LogUtil.e(TAG, "logout : listener is null!");
            return;
        }
        // A null activity is only logged, and the listener is never called in that case.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logoutOfThird(activity, superLogoutListener);
                    LogUtil.i(TAG, "======= logout done =======");
                }
            });
        } else {
            LogUtil.e(TAG, "logout : act is null!");
        }
    }

    /** 退出游戏 */
    @Override
    public void exit(final Activity activity) {
        Log.i(TAG, "======= exit =======");
        LogUtil.d(TAG, "exit : activity = " + activity);
        // Exit takes no listener, so a null activity is only logged.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exitOfThird(activity);
                    LogUtil.i(TAG, "======= exit done =======");
                }
            });
        } else {
            LogUtil.e(TAG, "exit : act is null!");
        }
    }

    /** 是否有切换账号功能 */
    @Override
    public boolean isHasSwitchAccount() {
        // Reflects the manifest override only after onCreate has run initFlags. Before that it
        // returns the subclass default.
        Log.i(TAG, "======= isHasSwitchAccount : " + isHasSwitchAccount + " =======");
        return isHasSwitchAccount;
    }

    /** 切换账号 */
    @Override
    public void switchAccount(final Activity activity) {
        Log.i(TAG, "======= switchAccount =======");
        LogUtil.d(TAG, "switchAccount activity = " + activity);

        // When the feature is off, the call is a logged no-op with no callback.
        if (isHasSwitchAccount) {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switchAccountOfThird(activity);
                        LogUtil.i(TAG, "======= switchAccount done =======");
                    }
                });
            } else {
                LogUtil.e(TAG, "switchAccount : act is null!");
            }
        } else {
            LogUtil.i(TAG, "switchAccount : 关闭切换账号...");
        }
    }

    /** 是否有平台用户功能 */
    @Override
    public boolean isHasPlatform() {
        Log.i(TAG, "======= isHasPlatform : " + isHasPlatform + " =======");
        return this.isHasPlatform;
    }

    /** 平台用户入口 */
    @Override
    public void enterPlatform(final Activity activity) {
        Log.i(TAG, "======= enterPlatform =======");
        LogUtil.d(TAG, "enterPlatform activity = " + activity);

        // Same gating as switchAccount, driven by isHasPlatform.
        if (isHasPlatform) {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enterPlatformOfThird(activity);
                        LogUtil.i(TAG, "======= enterPlatform done =======");
                    }
                });
            } else {
                LogUtil.e(TAG, "enterPlatform : act is null!");
            }
        } else {
            LogUtil.i(TAG, "enterPlatform : 关闭用户中心...");
        }
    }

    /** 收集数据 */
    @Override
    public void collectData(final Activity activity, final CollectInfo collectInfo) {
        Log.i(TAG, "======= collectData =======");
        LogUtil.d(TAG, "collectData activity = " + activity);
        LogUtil.d(TAG, "collectData collectInfo = " + collectInfo);

        // collectData does no null checks and stays on the caller's thread, unlike the account
        // methods.
        LogUtil.d(TAG, "collectData serverId = " + collectInfo.getServerId());
        LogUtil.d(TAG, "collectData serverName = " + collectInfo.getServerName());
        // Only 1 gets the role-login label. Any other value, for example 3, is logged as "2
        // (角色创建)".
        LogUtil.e(TAG, "collectData dataType = "
                + (collectInfo.getDataType() == 1 ?
                "1 (角色登录)" :
                "2 (角色创建)"));
        LogUtil.d(TAG, "collectData roleId = " + collectInfo.getRoleId());
        LogUtil.d(TAG, "collectData roleName = " + collectInfo.getRoleName());
        LogUtil.d(TAG, "collectData roleLevel = " + collectInfo.getRoleLevel());
        LogUtil.d(TAG, "collectData extend = " + collectInfo.getExtend());

        // Forwarded directly, even when activity is null.
        collectDataOfThird(activity, collectInfo);
        LogUtil.i(TAG, "======= collectData done =======");
    }
    
    @Override
    public void onCreate(Context context) {
    	 Log.i(TAG, "======= onCreate =======");
         Log.d(TAG, "onCreate Context = " + context);
    	// initFlags must run before onCreateOfThird so that the hook sees the resolved flags.
    	Log.i(TAG, "第三方SDK版本号:\t" + getThirdSDKVersion());
        
        initFlags(context);
        
        onCreateOfThird(context);
        Log.i(TAG, "======= onCreate done =======");
    }

    @Override
    public void onPause(Context context) {
    	 Log.i(TAG, "======= onPause =======");
         LogUtil.d(TAG, "onPause Context = " + context);
         // Each lifecycle wrapper from here on only logs and forwards to its hook on the calling
         // thread.
         onPauseOfThird(context);
         LogUtil.i(TAG, "======= onPause done =======");
    }

    @Override
    public void onStop(Context context) {
    	  Log.i(TAG, "======= onStop =======");
          LogUtil.d(TAG, "onStop Context = " + context);
          onStopOfThird(context);
          LogUtil.i(TAG, "======= onStop done =======");
    }

    @Override
    public void onResume(Context context) {
    	Log.i(TAG, "======= onResume =======");
        LogUtil.d(TAG, "onResume Context = " + context); 
        onResumeOfThird(context);
        LogUtil.i(TAG, "======= onResume done =======");
    }

    @Override
    public void onDestroy(Context context) {
    	Log.i(TAG, "======= onDestroy =======");
        LogUtil.d(TAG, "onDestroy Context = " + context);
        onDestroyOfThird(context);
        LogUtil.i(TAG, "======= onDestroy done =======");
    }
    @Override
    public void onStart(Context context) {
    	Log.i(TAG, "======= onStart =======");
        LogUtil.d(TAG, "onStart Context = " + context);
        onStartOfThird(context);
        LogUtil.i(TAG, "======= onStart done =======");
    }
    @Override
    public void onRestart(Context context) {
    	Log.i(TAG, "======= onRestart =======");
        LogUtil.d(TAG, "onRestart Context = " + context);
        onRestartOfThird(context);
        LogUtil.i(TAG, "======= onRestart done =======");
    }
    @Override
    public void onNewIntent(Context context,Intent intent) {
    	Log.i(TAG, "======= onNewIntent =======");
        LogUtil.d(TAG, "onNewIntent Context = " + context);
        onNewIntentOfThird(context, intent);
        LogUtil.i(TAG, "======= onNewIntent done =======");
    }
    
    /** 是否有分享面板  */
    @Override
    public boolean isHasShareBoard() {
    	// The subclass query is evaluated twice, once for the log and once for the returned value.
    	Log.i(TAG, "======= isHasShareBoard : " + isHasShareBoardOfThird() + " =======");
        return isHasShareBoardOfThird();
    }
    
	/** 调用分享面板  */
    @Override
    public void enterShareBoardView(Context context, 
			int serverId, String customInfo, SuperShareListener superShareListener) {
    	 Log.i(TAG, "======= enterShareBoardView =======");
         LogUtil.d(TAG, "enterShareBoardView context = " + context);
         LogUtil.d(TAG, "enterShareBoardView superShareListener = " + superShareListener);
         LogUtil.d(TAG, "enterShareBoardView serverId = " + serverId);
         LogUtil.d(TAG, "enterShareBoardView customInfo = " + customInfo);
    	// When there is no share board, the call returns without touching the listener.
    	if(isHasShareBoard()) {
    		enterShareBoardViewOfThird(context,serverId, customInfo,superShareListener);
    	}
        LogUtil.i(TAG, "======= enterShareBoardView done =======");
    }
    
	/** 是否有thrid find user页面  */
    @Override
    public boolean isHasThirdNearbyUser() {
    	Log.i(TAG, "======= isHasThirdNearbyUser : " + isHasThirdNearbyUserOfThird() + " =======");
        return isHasThirdNearbyUserOfThird();
    }
    
	/** 启动thrid find user页面  */
    @Override
    public void entryThirdNearbyUser(Context context,
				SuperNearbyUserListener superNearbyUserListener) {
    	 Log.i(TAG, "======= entryThirdNearbyUser =======");
         LogUtil.d(TAG, "entryThirdNearbyUser context = " + context);
         LogUtil.d(TAG, "entryThirdNearbyUser superNearbyUserListener = " + superNearbyUserListener);
    	// When the feature is off, the listener is never called.
    	if(isHasThirdNearbyUser()) {
    		entryThirdNearbyUserOfThird(context, superNearbyUserListener);
    	}
        LogUtil.i(TAG, "======= entryThirdNearbyUser done =======");
    }
    
	@Override
	public void registerShareShake(Context context, int shake_oritentation, String customInfo,
			SuperShareListener superShareListener) {
		Log.i(TAG, "======= registerShareShake =======");
        LogUtil.d(TAG, "registerShareShake context = " + context);
        LogUtil.d(TAG, "registerShareShake superShareListener = " + superShareListener);
        LogUtil.d(TAG, "registerShareShake serverId = " + shake_oritentation);
        LogUtil.d(TAG, "registerShareShake customInfo = " + customInfo);
        // Unlike the share board, shake registration has no capability check and always forwards.
        registerShareShakeOfThird(context, shake_oritentation, customInfo,
				superShareListener);
        LogUtil.i(TAG, "======= registerShareShake done =======");
	}
    
	@Override
	public void unregisterShareShake(Context context) {
		Log.i(TAG, "======= unregisterShareShake =======");
        LogUtil.d(TAG, "unregisterShareShake context = " + context);
		unregisterShareShakeOfThird(context);
		 LogUtil.i(TAG, "======= unregisterShareShake done =======");
	}
	@Override
	public void setSharePic(Bitmap bitmap) {
		Log.i(TAG, "======= setShareContent =======");
		LogUtil.d(TAG, "setSharePic bitmap = " + bitmap);
		// Pure pass-through to the subclass, with no null check on the bitmap.
		setSharePicOfThird(bitmap);
		LogUtil.i(TAG, "======= setShareContent done =======");
	}

	@Override
	public void setQQSharePic(String url) {
		Log.i(TAG, "======= setShareContent =======");
		LogUtil.d(TAG, "setQQSharePic url = " + url);
		// Forwards the URL unchanged.
		setQQSharePicOfThird(url);
		LogUtil.i(TAG, "======= setQQSharePic done =======");
	}
	
	@Override
	public void setShareContent(String content) {
		Log.i(TAG, "======= setShareContent =======");
		LogUtil.d(TAG, "setShareContent content = " + content);
		// Forwards the content unchanged.
		setShareContentOfThird(content);
		LogUtil.i(TAG, "======= setQQSharePic done =======");
	}
    
	    /** 查询packetId */
	    protected String getPacketID(Context context) {
	        // Reads the asset cw_packetid.txt and joins its lines with no separator. A missing
	        // asset yields "".
	        String result = "";
	        try {
	            InputStreamReader inputReader = new InputStreamReader(context
	                    .getResources().getAssets().open("cw_packetid.txt"));
	            BufferedReader bufReader = new BufferedReader(inputReader);
	            String line = "";

	            // The readers are closed once the whole asset has been read.
	            while ((line = bufReader.readLine()) != null) {
	                // The line breaks are dropped. Lines "ab" and "12" give "ab12", and an empty
	                // file gives "".
	                result += line;
	            }
	            bufReader.close();
	        } catch (Exception e) {
	            // Any failure while opening or reading returns "", discarding whatever was read so
	            // far.
	            Log.i(TAG, "Could not find cw_packetid.txt");
	            return "";
	        }

	        return result;
	    }
		
    /**
     * Each flag follows the rule picked by its subclass default. With default true, only a
     * manifest value of "false" (any case) turns the flag off. With default false, only "true"
     * turns it on. For example, with default true, "FALSE" gives false and "no" gives true. With
     * default false, "yes" gives false.
     */
    protected void initFlags(Context context) {
        Log.i(TAG, "======= initFlags =======");
        String result;
        // The default getter is called again rather than reading the field. This way the rule
        // depends only on the subclass default, not on an earlier initFlags result.
        if (setDefaultIsHasSwitchAccount()) {
            // 获取Manifest中是否关闭切换账号功能. 默认开启为true
            try {
                result = ManifestInfo.getMetaValue(context,
                        "SWITCH_ACCOUNT_CONFIG");
                // A null result throws on equalsIgnoreCase and lands in the catch, which restores
                // the default.
                isHasSwitchAccount = !result.equalsIgnoreCase("false");
            } catch (Exception e) {
                isHasSwitchAccount = true;
            }
            Log.d(TAG, "meta SWITCH_ACCOUNT_CONFIG (default:true) = "
                    + isHasSwitchAccount);
        } else {
            try {
                result = ManifestInfo.getMetaValue(context,
                        "SWITCH_ACCOUNT_CONFIG");
                isHasSwitchAccount = result.equalsIgnoreCase("true");
            } catch (Exception e) {
                isHasSwitchAccount = false;
            }
            Log.d(TAG, "meta SWITCH_ACCOUNT_CONFIG (default:false) = "
                    + isHasSwitchAccount);
        }

        // Same two rules as for switch account, applied to PLATFORM_CONFIG.
        if (setDefaultIsHasPlatform()) {
            // 获取Manifest中是否关闭用户中心功能. 默认开启为true
            try {
                result = ManifestInfo.getMetaValue(context,
                        "PLATFORM_CONFIG");
                isHasPlatform = !result.equalsIgnoreCase("false");
            } catch (Exception e) {
                isHasPlatform = true;
            }
            Log.d(TAG, "meta PLATFORM_CONFIG (default:true) = "
                    + isHasPlatform);
        } else {
            try {
                result = ManifestInfo.getMetaValue(context,
                        "PLATFORM_CONFIG");
                isHasPlatform = result.equalsIgnoreCase("true");
            } catch (Exception e) {
                isHasPlatform = false;
            }
            Log.d(TAG, "meta PLATFORM_CONFIG (default:false) = "
                    + isHasPlatform);
        }

        // Same two rules again, applied to EXIT_DIALOG_CONFIG and need_exit_dialog.
        if (setDefaultNeedExitDialog()) {
            // 获取Manifest中是否关退出对话框功能. 默认开启为true
            try {
                result = ManifestInfo.getMetaValue(context,
                        "EXIT_DIALOG_CONFIG");
                need_exit_dialog = !result.equalsIgnoreCase("false");
            } catch (Exception e) {
                need_exit_dialog = true;
            }
            Log.d(TAG, "meta EXIT_DIALOG_CONFIG(default:true) = "
                    + need_exit_dialog);
        } else {
            try {
                result = ManifestInfo.getMetaValue(context,
                        "EXIT_DIALOG_CONFIG");
                need_exit_dialog = result.equalsIgnoreCase("true");
            } catch (Exception e) {
                need_exit_dialog = false;
            }
            Log.d(TAG, "meta EXIT_DIALOG_CONFIG(default:false) = "
                    + need_exit_dialog);
        }
        
        // Runs last, so the subclass can read the resolved flags or override them.
        initFlagsOfThird(context);
        
        Log.i(TAG, "======= initFlags done =======");
    }
    
    /**************** 调用方法 ( END ) *************************/
}
