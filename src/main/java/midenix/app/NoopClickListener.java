/*
 * Dialog click handler whose onClick does nothing; it only keeps a reference to its Setting owner.
 */
package midenix.app;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener
{
	final Setting owner;
	  
	NoopClickListener(Setting setting)
	{
		this.owner = setting;
	}
	  
	  @Override
	  public final void onClick(DialogInterface dialog, int which)
	  {
	  }
}
