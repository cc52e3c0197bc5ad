/*
 * Dialog button handler that dismisses the dialog it is attached to; UpdateHandler gives it to the
 * update prompt's cancel button.
 */
package midenix.app;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener
{
	final UpdateHandler handler;
	
	DismissListener(UpdateHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
