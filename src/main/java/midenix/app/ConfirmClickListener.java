/*
 * Dialog button handler that ignores which button was pressed and asks the shared AlarmScheduler
 * instance to refresh.
 */
package midenix.app;

import android.content.DialogInterface;

import midenix.app.utils.AlarmScheduler;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{
	final Setting owner;
	
	ConfirmClickListener(Setting setting)
	{
		this.owner = setting;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        AlarmScheduler.getInstance().refresh();
    }
  }
