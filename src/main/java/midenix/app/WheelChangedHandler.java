/*
 * Wheel change callback that acts only while no scroll is running, judged by the owner's scrolling
 * flag that WheelScrollHandler sets.
 */
package midenix.app;

import midenix.app.view.WheelChangedListener;
import midenix.app.view.WheelView;

final class WheelChangedHandler implements WheelChangedListener
{
	final Setting owner;
	
	WheelChangedHandler(Setting setting)
	{
		this.owner = setting;
	}
	
    @Override
    public final void onWheelChanged(WheelView wheel, int newValue)
    {
    	if (!this.owner.scrolling)
        {
    		this.owner.ignoreChanges = true;
    		this.owner.ignoreChanges = false;
        }
    }
}
