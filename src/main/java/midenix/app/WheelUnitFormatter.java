/*
 * Relabels a wheel with its unit text whenever its value changes, adding a plural s for every
 * value except 1.
 */
package midenix.app;

import midenix.app.view.WheelChangedListener;
import midenix.app.view.WheelView;

final class WheelUnitFormatter implements WheelChangedListener
{
	final Setting owner;	
	private final String unitText;
	
	WheelUnitFormatter(Setting setting, String unitText)
	{
		this.owner = setting;
		this.unitText = unitText;
	}
	
    @Override
    public final void onWheelChanged(WheelView wheel, int newValue)
    {
    	String str;
    	// With the unit hour, a value of 1 shows hour, while 0 and 2 show hours.
    	if (newValue != 1) {
        	str = this.unitText + "s";
        } else {
        	str = this.unitText;
        }
    	wheel.setLabel(str);
    }
}
