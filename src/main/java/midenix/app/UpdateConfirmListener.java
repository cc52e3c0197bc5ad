/*
 * Download-button handler for the update prompt that starts SystemUpdateService with the app's
 * title, icon, name and the download address of the package.
 */
package midenix.app;

import android.content.DialogInterface;
import android.content.Intent;

import midenix.app.utils.SystemUpdateService;

class UpdateConfirmListener implements DialogInterface.OnClickListener
{
	  final UpdateHandler handler;
	  
	  UpdateConfirmListener(UpdateHandler updatehandler)
	  {
	    super();
	    handler = updatehandler;
	  }
	  
    @Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// An explicit Intent names the service class, and the title and icon are sent as int
		// resource ids rather than resolved values.
		Intent intent = new Intent(handler.activity, SystemUpdateService.class);
        intent.putExtra("titleId", R.string.app_name);
        intent.putExtra("url", "https://downloads.example/static/midenix.apk");
        intent.putExtra("app_name", "MideNix");
        intent.putExtra("icon", R.drawable.icon);
        handler.activity.startService(intent);
	}
}
