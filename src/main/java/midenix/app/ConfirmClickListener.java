package midenix.app;

import android.content.DialogInterface;

import midenix.app.utils.AlarmScheduler;

/**
 * On confirm, this reschedules alarms from the current settings.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener
{
	final Setting owner;
	
	ConfirmClickListener(Setting paramSetting)
	{
		this.owner = paramSetting;
	}
	
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        AlarmScheduler.getInstance().refresh();
    }
  }
