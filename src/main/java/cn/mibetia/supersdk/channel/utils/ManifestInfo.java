/*
 * Looks up the app's manifest meta-data by key through the package manager, one lookup per call.
 */
package cn.mibetia.supersdk.channel.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取Manifest的meta-data
 */
public class ManifestInfo {

	private ManifestInfo() {
	}

	/**
	 * meta-data的值以文本返回, 不论其类型(10000, false 也是); 没有该键时返回null
	 */
	public static String getMetaValue(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// metaData is null when the manifest declares none. That case, a missing key and
			// NameNotFoundException all return null.
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
