/*
 * When the repeat dialog is confirmed, rebuilds the owner's repeatText from repeatDays and shows a
 * summary of the chosen days in repeatSummaryView.
 */
package midenix.app;

import android.content.DialogInterface;

import java.util.Iterator;

final class RepeatSummaryListener implements DialogInterface.OnClickListener
{
	final Setting owner;
	
	RepeatSummaryListener(Setting setting)
	{
		this.owner = setting;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.owner.repeatText = "";
		String str;
		// Seven entries read as every day, a set equal to workdays reads as workdays, and anything
		// else falls back to describeRepeat.
		if (this.owner.repeatDays.size() == 7) {
			str = "每天";
		} else if ((this.owner.repeatDays.containsAll(this.owner.workdays)) && (this.owner.repeatDays.size() == this.owner.workdays.size())) {
			str = "工作日";
		} else {
			str = this.owner.describeRepeat();
		}
		Iterator<String> days = this.owner.repeatDays.iterator();
		while (true) {
			if (!days.hasNext())
			{
				this.owner.repeatSummaryView.setText(str);
				return;
			}
			String day = days.next();
			// Each day is appended with a trailing comma, so days 1 and 3 give "1,3,", and an
			// empty set leaves repeatText as "".
			this.owner.repeatText = (this.owner.repeatText + day + ",");
		}
	}
}
