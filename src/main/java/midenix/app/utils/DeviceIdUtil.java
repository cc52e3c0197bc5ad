/*
 * Reads the device's ANDROID_ID setting and finds the external storage root.
 */
package midenix.app.utils;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

/**
 * 设备标识与存储卡路径
 */
public final class DeviceIdUtil {

	/**
	 * 设备标识，无需权限
	 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * 存储卡路径，没有存储卡时返回""
	 */
	public static String getStorageDir() {
		// Only the fully mounted state counts; a card mounted read-only also gives "".
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getPath();
		}
		return "";
	}
}
