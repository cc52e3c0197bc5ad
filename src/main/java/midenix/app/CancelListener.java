package midenix.app;

import android.content.DialogInterface;

/**
 * Closes the dialog without changing settings.
 */
class CancelListener implements DialogInterface.OnClickListener
{
	final Setting owner;
	  
	CancelListener(Setting paramSetting)
	{
		this.owner = paramSetting;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		paramDialogInterface.dismiss();
	}
}
