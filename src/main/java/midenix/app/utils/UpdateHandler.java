/*
 * Turns DownloadTask's result into the final notification on the service's handler thread, reading
 * and changing the service's shared fields.
 */
package midenix.app.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler
{
		final SystemUpdateService service;
		
		UpdateHandler(SystemUpdateService service) {
			this.service = service;
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
			case 0:
					// On success the notification opens the package installer on apkFile and plays
					// the default sound, and then the service stops.
					Uri uri = Uri.fromFile(this.service.apkFile);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri, "application/vnd.android.package-archive");
					this.service.notification.defaults = Notification.DEFAULT_SOUND;
					this.service.contentIntent = PendingIntent.getActivity(this.service, 0, intent, 0);
					this.service.notification.setLatestEventInfo(this.service, this.service.appName, "下载完成,点击安装。", this.service.contentIntent);	
					this.service.notificationManager.notify(0,this.service.notification);
					this.service.stopSelf();
					break;
			// Failure leaves the service running, and the notification still opens the About
			// screen.
			case 1:
					this.service.notification.setLatestEventInfo(this.service, this.service.appName, "下载失败。", this.service.contentIntent);	
					this.service.notificationManager.notify(0,this.service.notification);
					break;
			// Any other code only stops the service.
			default:
					this.service.stopSelf();
					break;	
			}
		}

}
