/*
 * Runs SystemUpdateService's APK download off the main thread and sends one message to its
 * handler: what 0 on success, 1 on failure.
 */
package midenix.app.utils;

import android.os.Message;

final class DownloadTask implements Runnable {
	final SystemUpdateService service;
	Message message;
	
	DownloadTask(SystemUpdateService service) {
		this.service = service;
		this.message = this.service.handler.obtainMessage();
	}
	
	@Override
	public void run() {
		message.what = 0;
		try {
             //需要 WRITE_EXTERNAL_STORAGE 权限
             if (!this.service.secretDir.exists()){
                     this.service.secretDir.mkdirs();
             }
             if (!this.service.apkFile.exists()){
            	 this.service.apkFile.createNewFile();
             }
             long downloadSize = this.service.downloadFile(this.service.downloadUrl,this.service.apkFile);
             // A zero-byte result counts as failure even when no exception occurs.
             if (downloadSize <= 0) {
            	 message.what = 1;
             }
             this.service.handler.sendMessage(message);
		} catch (Exception ex){
			ex.printStackTrace();
			message.what = 1;
			this.service.handler.sendMessage(message);
		}
		
	}
}
