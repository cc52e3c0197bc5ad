/*
 * Handler that, on a message whose what is 1, shows a dialog announcing the newest version with
 * its change log; the download button starts the update service and the cancel button dismisses
 * the dialog.
 */
package midenix.app;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import midenix.app.utils.Constants;

final class UpdateHandler extends Handler
{
	final MideNix activity;
	
	UpdateHandler(MideNix mideNix)
	{
		this.activity = mideNix;
	}
	
    @Override
    public final void handleMessage(Message message)
    {
    	// Every other what code is ignored.
    	switch (message.what)
    	{
    	case 1:
        	// The newest_version format string must take version name, version code and change log
        	// in that order, read from Constants when the message arrives.
        	String text = String.format(activity.getString(R.string.newest_version), Constants.versionName, Constants.versionCode, Constants.changeLog);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    		builder.setTitle(activity.getString(R.string.download_title)).setMessage(text).setPositiveButton(activity.getString(R.string.begin_download), new UpdateConfirmListener(this)).setNegativeButton(activity.getString(R.string.common_dialog_cancle), new DismissListener(this));
                builder.create().show();
                break;
    	default:
    		break;
    	}
    }
}
