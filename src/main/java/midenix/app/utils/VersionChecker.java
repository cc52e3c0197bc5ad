/*
 * Reads the installed version, fetches the remote version info as JSON and stores both in
 * Constants. It reports an update only when the remote build number is higher.
 */
package midenix.app.utils;

import android.content.Context;

import org.json.JSONObject;

import midenix.app.http.HttpHelper;

/**
 * 版本更新检查
 */
public final class VersionChecker {
	
	/**
	 * 检查版本更新信息
	 * @param context
	 * @return
	 */
	public static boolean checkForUpdate(Context context) {
		boolean hasUpdate = false;
		try{
				//获得软件适用版本
				Constants.versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				Constants.versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
				
				//获得远程应用信息
				String uri = "http://updates.example/appinfo";
				String info = HttpHelper.get(uri);
				
				JSONObject jObject = new JSONObject(info);
		        Constants.remoteBuild = jObject.getInt("build");
		        Constants.remoteVersion = jObject.getString("version");
		        Constants.changeLog = jObject.getString("change");
				
		        // For example, installed versionCode 3 and remote build 4 give true; equal numbers
		        // give false.
		        if(Constants.remoteBuild > Constants.versionCode) {
					hasUpdate = true;
				}
		} catch (Exception ex){
			// Any failure returns false, but Constants fields assigned before the failure keep
			// their new values.
			ex.printStackTrace();
		}
		return hasUpdate;
	}

}
