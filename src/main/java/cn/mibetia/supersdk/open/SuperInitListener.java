/*
 * Init result callback. ThirdSDK's init hook calls only onSuccess.
 */
package cn.mibetia.supersdk.open;

/** 初始化回调 */
public interface SuperInitListener {

	void onSuccess();

	void onFail(String msg);
}
