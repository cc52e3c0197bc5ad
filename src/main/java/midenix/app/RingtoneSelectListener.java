/*
 * Confirms the ringtone choice by showing the name for the owner's current ringtoneId in the
 * ringtoneShow view, then refreshes AlarmScheduler.
 */
package midenix.app;

import android.content.DialogInterface;
import android.widget.TextView;

import midenix.app.utils.AlarmScheduler;
import midenix.app.utils.Constants;

class RingtoneSelectListener implements DialogInterface.OnClickListener
{

	final Setting owner;

	RingtoneSelectListener(Setting setting)
	{
		owner = setting;
		
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		// The name is looked up by ringtoneId rather than by the dialog index, so it shows
		// whatever id was last stored on the owner.
		String str = (String)Constants.ringtoneNames.get(owner.ringtoneId);
		TextView textview = owner.activity.findViewById(R.id.ringtoneShow);
		textview.setText(str);
		AlarmScheduler.getInstance().refresh();
	}
}
