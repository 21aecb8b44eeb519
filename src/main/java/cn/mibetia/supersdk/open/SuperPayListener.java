/*
 * ThirdSDK's pay hook calls onComplete or onFail, and never onCancel.
 */
package cn.mibetia.supersdk.open;

/** 支付回调 */
public interface SuperPayListener {

	void onComplete();

	void onCancel();

	void onFail(String msg);
}
