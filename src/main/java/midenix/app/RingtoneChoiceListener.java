package midenix.app;

import android.content.DialogInterface;

import midenix.app.utils.AlarmScheduler;
import midenix.app.utils.Constants;

/**
 * Records the ringtone picked in the list by its position and plays a preview.
 */
final class RingtoneChoiceListener implements DialogInterface.OnClickListener
{
	final Setting owner;
	
	RingtoneChoiceListener(Setting paramSetting)
	{
		this.owner = paramSetting;
	}
	
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    	// The list position is the key for Constants.ringtoneIds.
    	this.owner.ringtoneId = (Integer) Constants.ringtoneIds.get(paramInt);
    	AlarmScheduler.getInstance().play(this.owner.activity, ((Integer)Constants.ringtoneIds.get(Integer.valueOf(paramInt))).intValue());
    }
}
