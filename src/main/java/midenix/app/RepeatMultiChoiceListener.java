package midenix.app;

import android.content.DialogInterface;

/**
 * Keeps repeatDays in line with the day boxes ticked; days are stored as strings of their
 * position.
 */
final class RepeatMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
	  final Setting owner;
	  
	  RepeatMultiChoiceListener(Setting paramSetting)
	  {
	    this.owner = paramSetting;
	  }
	  
	  @Override
	  public final void onClick(DialogInterface paramDialogInterface, int paramInt, boolean paramBoolean)
	  {
	    // Days are stored as strings, so add and remove must use this string form.
	    String str = String.valueOf(paramInt);
	    if ((paramBoolean) && (!this.owner.repeatDays.contains(Integer.valueOf(paramInt)))) {
	      owner.repeatDays.add(str);
	    } else {
	      owner.repeatDays.remove(str);
	    }
	  }
}
