/*
 * Runs VersionChecker off the calling thread and reports through the handler: what 1 when an
 * update exists, 2 when none exists or the check throws.
 */
package midenix.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 后台检查版本更新
 */
public final class SyncRunnable implements Runnable {
	
	/** 应用上下文 */
	private Context context;
	/** 消息句柄 */
	private Handler handler;
	
	public SyncRunnable(Context context,Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			boolean hasUpdate = VersionChecker.checkForUpdate(this.context);
			if(hasUpdate) {
				message.what = 1;
			}else{
				message.what = 2;
			}
		} catch(Exception e) {
			message.what = 2;
		} finally {
			// Sent from finally, so a reply goes out whether or not the check throws.
			handler.sendMessage(message);
		}
	}

}
