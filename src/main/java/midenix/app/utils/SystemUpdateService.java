/*
 * Android service that downloads an APK update and shows its progress in notification id 0.
 * onStartCommand reads its settings from the intent, posts the notification and starts
 * DownloadTask on a new thread. That task calls downloadFile and reports to handler, whose
 * UpdateHandler then shows an install or failure notification. The package-private fields are the
 * state these three classes share.
 */
package midenix.app.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import midenix.app.About;
import midenix.app.R;

public class SystemUpdateService extends Service
{
	private int titleId = 0;

	/**
	 * Stays null unless external storage is mounted when the start command arrives.
	 */
	File secretDir = null;
	File apkFile = null;
	Intent aboutIntent = null;
	PendingIntent contentIntent = null;
	Notification notification = null;
	NotificationManager notificationManager = null;
	
	String appName = "";
	String downloadUrl = "";
	private int iconRes = 0;
	
	/**
	 * Created when the service is instantiated, so it is bound to that thread's Looper and its
	 * messages run on that thread.
	 */
	Handler handler = new UpdateHandler(this);
	
	/**
	 * Streams the response into file, overwriting it, and returns the byte count; a 404 response
	 * throws instead.
	 */
	public final long downloadFile(String urlString, File file) throws Exception {
        URL url = new URL(urlString);
        HttpURLConnection conn = null;
        InputStream is = null;
        int downPercent = 0;
        FileOutputStream fos = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("User-Agent", "PacificHttpClient");
            conn.setConnectTimeout(10000); // 设置超时10秒
            conn.setReadTimeout(20000);  // 设置读取超时20秒
            // This is -1 when the server sends no length, and then the progress notification is
            // never updated.
            int fileSize = conn.getContentLength();
            if (conn.getResponseCode() == 404) {
                throw new Exception("fail!");
            }   
            is = conn.getInputStream();      
            fos = new FileOutputStream(file, false); //false 默认覆盖 ， true为追加
            byte[] buffer = new byte[4096];
            long byteSum = 0;
            int byteRead = 0;
            // read returns -1 at end of stream, and the loop also stops on 0.
            while ((byteRead = is.read(buffer))>0) {
                byteSum += byteRead;
                fos.write(buffer, 0, byteRead);
                // 每增加10%更新一次通知
                if (fileSize > 0 && (downPercent == 0 || 
                		(int)(byteSum * 100L / fileSize) - 10 > downPercent)) {
                	// Fires on the first read, then when the percentage exceeds downPercent by
                	// more than 10. Because downPercent grows by only 10 per update, a 100000-byte
                	// file read 4096 bytes at a time updates at 4%, 24%, 32% and 45%.
                	downPercent += 10;
                	notification.setLatestEventInfo(this,"正在下载", (int)(byteSum*100L/fileSize)+"%", contentIntent);
                	notificationManager.notify(0,notification );
                }
            }return byteSum;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }
    
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	// titleId must name a string resource, because its text becomes the APK file name.
    	titleId = intent.getIntExtra("titleId", 0);
    	appName = intent.getStringExtra("app_name");
    	downloadUrl = intent.getStringExtra("url");
    	iconRes = intent.getIntExtra("icon", R.drawable.icon);
    	if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
    		secretDir = new File(getExternalFilesDir(null), "secret");
            apkFile = new File(secretDir.getPath(),getResources().getString(titleId) + ".apk");
        }
        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);  
        notification = new Notification();      
        aboutIntent = new Intent(this,About.class);
        contentIntent = PendingIntent.getActivity(this, 0, aboutIntent, 0);
        notification.icon = iconRes;
        notification.tickerText = getResources().getString(R.string.begin_download);     
        notification.setLatestEventInfo(this, getResources().getString(R.string.app_name), "0%", contentIntent);    
        notificationManager.notify(0,notification); 
        new Thread(new DownloadTask(this)).start();
        // If the process is killed, the system restarts the service and redelivers this intent,
        // which starts a fresh download.
        return START_REDELIVER_INTENT;
    }
    
}
