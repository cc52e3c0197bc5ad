package midenix.app;

import midenix.app.view.WheelScrollListener;
import midenix.app.view.WheelView;

/**
 * Copies the hour and minute wheels into the Setting screen when a scroll ends.
 */
final class WheelScrollHandler implements WheelScrollListener
{
	final Setting owner;	
	private final WheelView hourWheel;
	private final WheelView minuteWheel;
	
	WheelScrollHandler(Setting paramSetting, WheelView paramWhellView1, WheelView paramWhellView2)
	{
		this.owner = paramSetting;
		this.hourWheel = paramWhellView1;
		this.minuteWheel = paramWhellView2;
	}
	
	@Override
	public final void onScrollStart()
	{
		this.owner.scrolling = true;
	}
	
	@Override
	public final void onScrollStop()
	{
		// ignoreChanges is raised around the copy so change listeners leave these writes alone.
		this.owner.scrolling = false;
		this.owner.ignoreChanges = true;
		this.owner.selectedHour = this.hourWheel.getCurrentItem();
		this.owner.selectedMinute = this.minuteWheel.getCurrentItem();
		this.owner.ignoreChanges = false;
	}
}
