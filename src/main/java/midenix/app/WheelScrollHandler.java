/*
 * Tracks scrolling of the hour and minute wheels on the owner and, when a scroll stops, copies the
 * current item of each wheel into selectedHour and selectedMinute.
 */
package midenix.app;

import midenix.app.view.WheelScrollListener;
import midenix.app.view.WheelView;

final class WheelScrollHandler implements WheelScrollListener
{
	final Setting owner;	
	private final WheelView hourWheel;
	private final WheelView minuteWheel;
	
	WheelScrollHandler(Setting setting, WheelView hourWheel, WheelView minuteWheel)
	{
		this.owner = setting;
		this.hourWheel = hourWheel;
		this.minuteWheel = minuteWheel;
	}
	
	@Override
	public final void onScrollStart()
	{
		this.owner.scrolling = true;
	}
	
	@Override
	public final void onScrollStop()
	{
		this.owner.scrolling = false;
		// ignoreChanges is held true while the selection is copied and set back to false
		// afterwards.
		this.owner.ignoreChanges = true;
		this.owner.selectedHour = this.hourWheel.getCurrentItem();
		this.owner.selectedMinute = this.minuteWheel.getCurrentItem();
		this.owner.ignoreChanges = false;
	}
}
