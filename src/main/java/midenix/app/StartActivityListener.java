/*
 * Dialog button handler that launches a fixed Intent through its Setting owner and then calls
 * finish on that owner.
 */
package midenix.app;

import android.content.DialogInterface;
import android.content.Intent;

class StartActivityListener implements DialogInterface.OnClickListener
{
	final Setting owner;
	  private final Intent intent;
	  
	StartActivityListener(Setting setting, Intent intent)
	{
		this.owner = setting;
		this.intent = intent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The Intent is set at construction, so one listener always launches the same target.
		this.owner.startActivity(this.intent);
	    this.owner.finish();
	}
}
