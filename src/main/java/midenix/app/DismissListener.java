package midenix.app;

import android.content.DialogInterface;

/**
 * Closes the update dialog without starting a download.
 */
class DismissListener implements DialogInterface.OnClickListener
{
	final UpdateHandler handler;
	
	DismissListener(UpdateHandler paramRunnable)
	{
		handler = paramRunnable;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		paramDialogInterface.dismiss();
	}
}
