package midenix.app;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the given screen and closes this one, so Back does not return here.
 */
class StartActivityListener implements DialogInterface.OnClickListener
{
	final Setting owner;
	  private final Intent intent;
	  
	StartActivityListener(Setting paramSetting, Intent paramIntent)
	{
		this.owner = paramSetting;
		this.intent = paramIntent;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		this.owner.startActivity(this.intent);
	    this.owner.finish();
	}
}
