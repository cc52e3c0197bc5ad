/*
 * As the user taps a ringtone in the list, records its id on the owner and plays it through
 * AlarmScheduler.
 */
package midenix.app;

import android.content.DialogInterface;

import midenix.app.utils.AlarmScheduler;
import midenix.app.utils.Constants;

final class RingtoneChoiceListener implements DialogInterface.OnClickListener
{
	final Setting owner;
	
	RingtoneChoiceListener(Setting setting)
	{
		this.owner = setting;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    	// The tapped index picks the id from Constants.ringtoneIds, so that list must be in the
    	// same order as the dialog items.
    	this.owner.ringtoneId = (Integer) Constants.ringtoneIds.get(which);
    	AlarmScheduler.getInstance().play(this.owner.activity, this.owner.ringtoneId);
    }
}
