/*
 * Demonstrates a SuperPlatform integration: onCreate wires the views and buttons, then initialises
 * the SDK, whose success callback shows the login button and starts login at once. The login
 * listener moves the screen through three states: the login button alone, a one-second simulated
 * loading panel, and then the main content. The helpers that switch these states post to the UI
 * thread, so any callback thread may call them. Buttons forward pay, share, shake, data
 * collection, platform entry and account switching to the singleton, and exit goes through the
 * SDK's logout listener.
 */
package com.mibetia.supersdk.demo.guopan;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperPlatform;
import cn.mibetia.supersdk.open.SuperShareListener;

/** 页面元素说明：
 * entry_platform_btn = "进入平台按钮"
 * switch_account_btn = "切换账号按钮"
 */

/**
 * SDK接入示例页面
 */
public class HomeActivity extends Activity {
	/**
	 * Together with loginBtn, these two layouts make up the three screen states that hideAllViews,
	 * showLoginViews and showContentViews toggle.
	 */
	private LinearLayout progressBarLayout, mainContentLayout;
	/**
	 * Text inside the loading panel; showContentViews sets it to the first-load or reload message.
	 */
	private TextView dialogTv;

	/**
	 * All are assigned in init(); afterwards only loginBtn is read again, by the visibility
	 * helpers.
	 */
	private Button loginBtn,entryplatformBtn, switchaccountBtn, payBtn, shareBtn, registerYaoUserBtn,
			unregisterYaoUserBtn, exitBtn, loginBtn2, collectGameCreateRoleDataBtn,
			collectGameRoleEntryDataBtn, nearbyUserBtn;
	/**
	 * Read on every pay click, so the price is whatever the field holds at that moment.
	 */
	private EditText priceEt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Forwarded before init(), which already asks the singleton for isHasPlatform and
		// isHasSwitchAccount.
		SuperPlatform.getInstance().onCreate(this);
		// init() must run before initSdk(): the init callbacks call showLoginViews or
		// hideAllViews, which touch loginBtn and the layouts, and those stay null until init()
		// assigns them.
		init();
		initSdk();
	}

	/**
	 * 弹toast的方法
	 */
	private void showToast(final String msg) {
		// runOnUiThread runs the toast at once when already on the UI thread and otherwise posts
		// it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(HomeActivity.this, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * TODO 初始化平台SDK
	 */
	private void initSdk() {
		// 初始化SDK准备的相关信息,参考InitInfo的set***的方法说明.
		InitInfo initInfo = new InitInfo();
		initInfo.setAppId("YOUR_APP_ID");
		initInfo.setSignKey("YOUR_SIGN_KEY");
		initInfo.setPacketId("10000");
		initInfo.setDebugMode(1);
		// On success the login button is shown and login starts straight away. On failure every
		// view is hidden, including loginBtn, so nothing is left on screen.
		SuperPlatform.getInstance().init(this, initInfo, new SuperInitListener() {

			@Override
			public void onSuccess() {
				showToast("初始化成功！");
				showLoginViews();
				go2Login();
			}

			@Override
			public void onFail(String msg) {
				showToast("初始化失败！");
				hideAllViews();
			}
		});
	}

	private void init() {
		progressBarLayout = findViewById(R.id.progress_bar_layout);
		mainContentLayout = findViewById(R.id.main_content_layout);
		dialogTv = findViewById(R.id.dialog_tv);

		// 登入按钮
		loginBtn = findViewById(R.id.login_btn);
		// loginBtn and loginBtn2 both start the same login flow.
		loginBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				go2Login();
			}
		});

		// 进入平台按钮
		entryplatformBtn = findViewById(R.id.entry_platform_btn);
		// 是否包含平台功能
		if(SuperPlatform.getInstance().isHasPlatform()){
			// The listener is attached only when the SDK reports the platform feature; otherwise
			// the else branch disables the button.
			entryplatformBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					SuperPlatform.getInstance().enterPlatform(HomeActivity.this);
				}
			});
		}else{
			// A disabled button keeps its label plus a suffix, turns grey and stops taking clicks;
			// it has no listener either.
			entryplatformBtn.setText(entryplatformBtn.getText().toString() + "(不可用状态)");
			entryplatformBtn.setTextColor(Color.GRAY);
			entryplatformBtn.setClickable(false);
		}

		//切换账号
		switchaccountBtn = findViewById(R.id.switch_account_btn);
		// 是否包含切换账号功能
		if(SuperPlatform.getInstance().isHasSwitchAccount()){
			// Same pattern as the platform button, driven by isHasSwitchAccount.
			switchaccountBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					SuperPlatform.getInstance().switchAccount(HomeActivity.this);
				}
			});
		}else{
			switchaccountBtn.setText(switchaccountBtn.getText().toString() + "(不可用状态)");
			switchaccountBtn.setTextColor(Color.GRAY);
			switchaccountBtn.setClickable(false);
		}

		// 支付相关
		priceEt = findViewById(R.id.price_et);
		priceEt.setText("1");
		payBtn = findViewById(R.id.pay_btn);
		payBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				String priceStr = priceEt.getText().toString();
				// An empty field is rejected before parsing, and text that is not an int is rejected
				// when parsing.
				if ((priceStr == null) || ("".equals(priceStr)) || (priceStr.length() <= 0)) {
					showToast("支付金额有误！");
					return;
				}
				int price;
				try {
					price = Integer.parseInt(priceStr);
				} catch (NumberFormatException e) {
					showToast("支付金额有误！");
					return;
				}
				// Zero passes and only negatives are rejected: "-5" parses to -5 and stops here,
				// while "0" goes on to pay.
				if (price < 0) {
					showToast("支付金额有误！");
					return;
				}
				PayInfo payInfo = new PayInfo();
				/** 金额由用户在页面中输入 */
				payInfo.setPrice(price);
				payInfo.setProductName("元宝");
				payInfo.setServerId("1");
				payInfo.setOrder("20130412191122-002-002");
				// The product count is ten times the price, computed as a long: a price of 6 gives
				// 60, and Integer.MAX_VALUE gives 21474836470 with no int overflow.
				payInfo.setProductNumber((price * 10L));
				// Each of the three outcomes only shows a toast.
				SuperPlatform.getInstance().pay(HomeActivity.this, payInfo, new SuperPayListener() {
					@Override
					public void onComplete() {
						showToast("支付成功！");
					}

					@Override
					public void onCancel() {
						showToast("支付取消！");
					}

					@Override
					public void onFail(String msg) {
						showToast("支付失败！");
					}
				});
			}
		});

		// 数据采集相关(在玩家角色创建时调用的数据采集方法)
		collectGameCreateRoleDataBtn = findViewById(R.id.collect_create_role_data_btn);
		collectGameRoleEntryDataBtn = findViewById(R.id.collect_role_entry_data_btn);
		collectGameCreateRoleDataBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Differs from collectInfo() only in the first argument (2 here, 1 there) and the
				// sixth (0 here, 119 there).
				CollectInfo mCollectInfo = new CollectInfo(2, "1", "益玩测试服", "12000", "superSdkDemo测试", 0,
						"create role");
				SuperPlatform.getInstance().collectData(HomeActivity.this, mCollectInfo);
			}
		});
		// 数据采集相关(在玩家角色登入时调用的数据采集方法)
		collectGameRoleEntryDataBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The same call that onLoginSuccess makes right after login.
				collectInfo();
			}
		});

		// 分享相关
		shareBtn = findViewById(R.id.share_btn);
		shareBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener reports success, failure and cancel as toasts; the shake
				// registration below uses the same three messages.
				SuperPlatform.getInstance().enterShareBoardView(HomeActivity.this, 1, "1234567890", new SuperShareListener() {
							@Override
							public void onSuccess() {
								showToast("分享成功");
							}
							@Override
							public void onFail(String msg) {
								showToast("分享失败!");
							}
							@Override
							public void onCancel() {
								showToast("取消分享!");
							}
						});
			}
		});
		// 附近玩家相关
		nearbyUserBtn = findViewById(R.id.nearby_user_btn);
		// Always disabled with no listener, unlike the platform and switch buttons, which depend
		// on an SDK check.
		nearbyUserBtn.setText(nearbyUserBtn.getText().toString() + "(不可用状态)");
		nearbyUserBtn.setTextColor(Color.GRAY);
		nearbyUserBtn.setClickable(false);

		// 摇一摇相关
		registerYaoUserBtn = findViewById(R.id.register_shake_btn);
		unregisterYaoUserBtn = findViewById(R.id.unregister_shake_btn);
		registerYaoUserBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Shake registration reports through a SuperShareListener, so its results look
				// identical to the share button's.
				SuperPlatform.getInstance().registerShareShake(HomeActivity.this, 1, "1234567890", new SuperShareListener() {
							@Override
							public void onSuccess() {
								showToast("分享成功");
							}
							@Override
							public void onFail(String msg) {
								showToast("分享失败!");
							}
							@Override
							public void onCancel() {
								showToast("取消分享!");
							}
						});
			}
		});
		unregisterYaoUserBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				SuperPlatform.getInstance().unregisterShareShake(HomeActivity.this);
			}
		});

		// 退出按钮
		exitBtn = findViewById(R.id.exit_btn);
		exitBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The exit button and the back key both end in onBackPressedCancel.
				onBackPressedCancel();
			}
		});
		loginBtn2 = findViewById(R.id.login_btn2);
		loginBtn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				go2Login();
			}
		});
	}

	/**
	 * 数据采集的方法(角色登入时调用)
	 */
	private void collectInfo() {
		CollectInfo mCollectInfo = new CollectInfo(1, "1", "益玩测试服", "12000", "superSdkDemo测试", 119, "create role");
		SuperPlatform.getInstance().collectData(this, mCollectInfo);
	}

	/**
	 * TODO 登入用户! 调用平台登入的方法,包含切换账号,用户登入,登入失败和取消的处理.
	 * */
	protected void go2Login() {
		// Failure and cancel both call go2Login again, so the login prompt reopens until one of
		// the success callbacks fires. Switch success and login success both go through the
		// loading panel, differing only in the text shown.
		SuperPlatform.getInstance().login(this, new SuperLoginListener() {
			/**
			 * 切换账号成功
			 */
			@Override
			public void onSwitchAccountSuccess(SuperLogin superLogin) {
				showToast("切换帐号成功\n先释放旧角色，再重新加载游戏角色！");
				showContentViews(true);
			}

			/**
			 * 进行用户相关信息的操作。
			 */
			@Override
			public void onLoginSuccess(SuperLogin superLogin) {
				showToast("登入成功\n加载数据角色！");
				// false selects the first-load text rather than the reload text.
				showContentViews(false);
				// Role-entry data is reported as soon as login succeeds.
				collectInfo();
			}

			/**
			 * 进行登入失败的操作
			 */
			@Override
			public void onLoginFail(String msg) {
				showToast("登入失败\n\nmsg = " + msg);
				// Calls go2Login again immediately; nothing here counts or delays the retries.
				go2Login();
			}

			/**
			 * 进行登入取消的操作, 取消后重新弹出登入方式
			 */
			@Override
			public void onLoginCancel() {
				showToast("取消登入");
				go2Login();
			}

			/**
			 * 游戏内切换账号,弹出登入页面
			 */
			@Override
			public void onNoticeGameToSwitchAccount() {
				showToast("游戏弹出登入页面");
				// Only the login button is shown here; login does not restart until the user
				// presses it.
				showLoginViews();
			}
		});
	}

	/**
	 * TODO 退出按钮按下进行的操作,调用平台退出游戏的方法,包含游戏内部的取消退出和退出游戏，
	 */
	public void onBackPressedCancel() {
		// The SDK calls either onGamePopExitDialog, which lets the game ask for confirmation, or
		// onGameExit, after which the game just shuts down.
		SuperPlatform.getInstance().logout(this, new SuperLogoutListener() {

			// 游戏内部弹出退出框
			@Override
			public void onGamePopExitDialog() {
				// setCancelable(false) means the dialog closes only through one of its two
				// buttons.
				new AlertDialog.Builder(HomeActivity.this).setTitle("CP自带退出框").setCancelable(false)
						// 点击其他地方不予消失
						.setMessage("您确定要退出游戏吗?")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							// On confirm, the SDK exit runs first, then finish(), then the dialog
							// is dismissed, and last comes exit(), which ends the process.
							public void onClick(DialogInterface dialog, int which) {
								// 平台的退出
								SuperPlatform.getInstance().exit(HomeActivity.this);
								// 游戏方的退出方法
								finish();
								dialog.dismiss();
								exit();
							}
						}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create().show();
			}

			// 平台退出框退出后的退出
			@Override
			public void onGameExit() {
				// 游戏方的退出方法
				finish();
				exit();
			}
		});
	}

	private void exit() {
		// True from API 8 onward: the home screen is brought forward and the process ends; on
		// older levels restartPackage is used instead.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			// Ends the process right after the home intent is sent, so the finish() calls before
			// it never complete normally.
			System.exit(0);
		} else {
			ActivityManager activityMgr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			activityMgr.restartPackage(getPackageName());
		}
	}

	/**
	 * Wrapper used only by the back key.
	 */
	private void logout() {
		onBackPressedCancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Only the first press event is handled; held-key repeats fall through to the
			// superclass. Returning true keeps the superclass from treating the press as its own
			// back handling.
			if (event.getRepeatCount() == 0) {
				logout();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 隐藏全部页面的Layout
	 */
	private void hideAllViews() {
		// Used when init fails; loginBtn is hidden too, unlike in showLoginViews.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loginBtn.setVisibility(View.GONE);
				progressBarLayout.setVisibility(View.GONE);
				mainContentLayout.setVisibility(View.GONE);
			}
		});
	}

	private void showLoginViews() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loginBtn.setVisibility(View.VISIBLE);
				progressBarLayout.setVisibility(View.GONE);
				mainContentLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Shows the loading panel for 1000 ms, then swaps to the main content. Each call schedules its
	 * own delayed swap, so a second call within the delay leads to two swaps.
	 */
	private void showContentViews(final boolean isSwitchAccount) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loginBtn.setVisibility(View.GONE);
				progressBarLayout.setVisibility(View.VISIBLE);
				mainContentLayout.setVisibility(View.GONE);
				if (isSwitchAccount)
					dialogTv.setText("模拟重新加载数据角色中，请稍候...");
				else
					dialogTv.setText("模拟加载数据角色中，请稍候...");
				// Created inside run(), so the Handler binds to the UI thread's looper and
				// handleMessage touches views on that thread.
				new Handler(new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						loginBtn.setVisibility(View.GONE);
						progressBarLayout.setVisibility(View.GONE);
						mainContentLayout.setVisibility(View.VISIBLE);
						return false;
					}
				}).sendEmptyMessageDelayed(0, 1000);
			}
		});
	}

	// TODO 生命周期开始
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each lifecycle override calls super first and then forwards the same event to the
		// singleton.
		SuperPlatform.getInstance().onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Unlike the other hooks, this one also passes along the delivered intent.
		SuperPlatform.getInstance().onNewIntent(this, intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SuperPlatform.getInstance().onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SuperPlatform.getInstance().onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SuperPlatform.getInstance().onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SuperPlatform.getInstance().onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SuperPlatform.getInstance().onStop(this);
	}
	// TODO 生命周期结束
}
