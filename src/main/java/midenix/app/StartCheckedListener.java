/*
 * Mirrors a toggle's state into the owner's started flag and relabels the owner's start button:
 * start text in green when on, nostart text in black when off.
 */
package midenix.app;

import android.graphics.Color;
import android.widget.CompoundButton;

class StartCheckedListener implements CompoundButton.OnCheckedChangeListener
{

	final Setting owner;

	StartCheckedListener(Setting setting)
	{
		owner = setting;
		
	}

	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		this.owner.started = isChecked;
	    // The button that changed is not touched; only owner.startButton is updated.
	    if (isChecked)
	    {
	      this.owner.startButton.setText(R.string.start);
	      this.owner.startButton.setTextColor(Color.GREEN);
	    }
	    else
	    {
	      this.owner.startButton.setText(R.string.nostart);
	      this.owner.startButton.setTextColor(Color.BLACK);
	    }
	}
}
