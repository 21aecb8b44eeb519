/*
 * ThirdSDK's share hook calls onSuccess or onFail, passing the vendor's message.
 */
package cn.mibetia.supersdk.open;

/** 分享回调 */
public interface SuperShareListener {

	void onSuccess();

	void onFail(String msg);

	void onCancel();
}
