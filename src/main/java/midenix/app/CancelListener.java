/*
 * Dialog button handler that dismisses the dialog whose button was clicked, whichever button it
 * was.
 */
package midenix.app;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener
{
	final Setting owner;
	  
	CancelListener(Setting setting)
	{
		this.owner = setting;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
