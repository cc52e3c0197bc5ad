/*
 * Runs one fetch on a new thread for each start. It saves five fields of the weather answer to
 * PrefsHelper, asks ImageLoader for the icon, and stops the service whether or not that worked.
 */
package midenix.app.weather;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

import midenix.app.http.HttpHelper;
import midenix.app.utils.ImageLoader;
import midenix.app.utils.PrefsHelper;

/**
 * 后台获取当天天气，保存后缓存天气图标
 */
public class WeatherService extends Service implements Runnable {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread(this).start();
		return START_NOT_STICKY;
	}

	@Override
	public void run() {
		try {
			JSONObject weather = new JSONObject(HttpHelper.get("http://clk.alarm.example/action/weather"));
			for (String key : new String[] { "temperature", "humidity", "wind", "weather", "icon" }) {
				// getString throws on a missing key, so the fields saved before it stay and the
				// rest, the icon included, are skipped.
				PrefsHelper.putString(this, key, weather.getString(key));
			}
			ImageLoader.getInstance().loadImage(weather.getString("icon"), weather.getString("icon_url"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		stopSelf();
	}
}
