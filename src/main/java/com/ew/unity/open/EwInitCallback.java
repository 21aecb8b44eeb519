/*
 * MainSdk relays init success here and passes failure text through unchanged.
 */
package com.ew.unity.open;

/**
 * 初始化结果回调
 */
public interface EwInitCallback {

    void onSuccess();

    void onFailure(String msg);
}
