package midenix.app;

import android.content.DialogInterface;
import android.content.Intent;

import midenix.app.utils.SystemUpdateService;

/**
 * Starts the update download service when the user confirms the update dialog.
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener
{
	  final UpdateHandler handler;
	  
	  UpdateConfirmListener(UpdateHandler updatehandler)
	  {
	    super();
	    handler = updatehandler;
	  }
	  
    @Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		// The service reads these extras by key, so the key names must match what it expects.
		Intent localIntent1 = new Intent(handler.activity, SystemUpdateService.class);
        localIntent1.putExtra("titleId", R.string.app_name);
        localIntent1.putExtra("url", "https://downloads.example/static/midenix.apk");
        localIntent1.putExtra("app_name", "MideNix");
        localIntent1.putExtra("icon", R.drawable.icon);
        handler.activity.startService(localIntent1);
	}
}
