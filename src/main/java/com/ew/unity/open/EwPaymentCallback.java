/*
 * MainSdk maps SuperPayListener's complete, cancel and fail onto these three, one to one.
 */
package com.ew.unity.open;

/**
 * 支付结果回调
 */
public interface EwPaymentCallback {

    void onSuccess();

    void onCancel();

    void onFailure(String msg);
}
