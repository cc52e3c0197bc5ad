package midenix.app;

import midenix.app.view.WheelChangedListener;
import midenix.app.view.WheelView;

/**
 * Reacts to wheel changes only while the user is not scrolling.
 */
final class WheelChangedHandler implements WheelChangedListener
{
	final Setting owner;
	
	WheelChangedHandler(Setting paramSetting)
	{
		this.owner = paramSetting;
	}
	
    @Override
    public final void onWheelChanged(WheelView paramWheelView, int paramInt)
    {
    	// Changes made during a scroll are handled once in WheelScrollHandler.onScrollStop.
    	if (!this.owner.scrolling)
        {
    		this.owner.ignoreChanges = true;
    		this.owner.ignoreChanges = false;
        }
    }
}
