/*
 * Multi-choice handler that keeps the owner's repeatDays in step with a checklist, storing each
 * item index as its decimal string.
 */
package midenix.app;

import android.content.DialogInterface;

final class RepeatMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
	  final Setting owner;
	  
	  RepeatMultiChoiceListener(Setting setting)
	  {
	    this.owner = setting;
	  }
	  
	  @Override
	  public final void onClick(DialogInterface dialog, int which, boolean isChecked)
	  {
	    String str = String.valueOf(which);
	    // Checking item 3 adds the string "3"; unchecking an item removes its string again.
	    if ((isChecked) && (!this.owner.repeatDays.contains(Integer.valueOf(which)))) {
	      owner.repeatDays.add(str);
	    } else {
	      owner.repeatDays.remove(str);
	    }
	  }
}
