/*
 * Stand-in for the channel partner's SDK, which is outside code that can't be had here. It is not
 * the partner's SDK: it holds just the calls that the channel class makes. Sign-in is a plain
 * dialog (sign in or cancel) and makes a new account each time; switching signs in a new account;
 * billing answers unpaid unless a test's own call to setPaid set it paid; the user centre and the
 * exit dialog are plain dialogs; share hands the content on as an Android share intent. What the
 * channel hands it (app id, packet id, the last order, the last role data) is kept for a reader.
 */
package com.partner.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.util.UUID;

public final class PartnerSdk {

    public static final String VERSION = "stand-in 1.0";
    public static final String EXTRA_PICTURE = "com.partner.sdk.PICTURE";

    public static final class Account {
        public final String uid;
        public final String token;

        private Account() {
            uid = UUID.randomUUID().toString().substring(0, 8);
            token = UUID.randomUUID().toString();
        }
    }

    public interface LoginCallback {
        void onLogin(Account account);

        void onCancel();
    }

    public interface PayCallback {
        void onPaid();

        void onUnpaid();
    }

    public interface ShareCallback {
        void onShared();

        void onFail(String msg);
    }

    private static String appId;
    private static String packetId;
    private static Account account;
    private static boolean paid;
    private static Bundle lastOrder;
    private static Bundle lastRole;

    private PartnerSdk() {
    }

    public static void init(String appId, String packetId) {
        PartnerSdk.appId = appId;
        PartnerSdk.packetId = packetId;
    }

    public static void login(Activity activity, final LoginCallback callback) {
        new AlertDialog.Builder(activity).setTitle("登录").setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onLogin(account = new Account());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                }).show();
    }

    public static Account switchAccount() {
        return account = new Account();
    }

    /** Billing: answers unpaid unless a test set it paid. */
    public static void pay(Bundle order, PayCallback callback) {
        lastOrder = order;
        if (paid) {
            callback.onPaid();
        } else {
            callback.onUnpaid();
        }
    }

    /** For tests only. */
    public static void setPaid(boolean paid) {
        PartnerSdk.paid = paid;
    }

    public static void openUserCenter(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("用户中心")
                .setMessage("账号: " + (account == null ? "未登录" : account.uid))
                .setPositiveButton("关闭", null).show();
    }

    public static void showExitDialog(Activity activity, final Runnable onExit) {
        new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定退出游戏吗?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onExit.run();
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    public static void share(Context context, String text, Bitmap picture, String pictureUrl,
                             ShareCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND).setType(pictureUrl == null ? "text/plain" : "image/*")
                .putExtra(Intent.EXTRA_TEXT, text).putExtra(EXTRA_PICTURE, picture);
        if (pictureUrl != null) {
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(pictureUrl));
        }
        Intent chooser = Intent.createChooser(send, "分享");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
            callback.onShared();
        } catch (ActivityNotFoundException e) {
            callback.onFail(e.getMessage());
        }
    }

    public static void reportRole(Bundle role) {
        lastRole = role;
    }

    public static String appId() {
        return appId;
    }

    public static String packetId() {
        return packetId;
    }

    public static Bundle lastOrder() {
        return lastOrder;
    }

    public static Bundle lastRole() {
        return lastRole;
    }
}
