package midenix.app.view;

/**
 * Told each new value of a wheel.
 */
public interface WheelChangedListener {
	/**
	 * Called on every setCurrentItem, including calls from code and calls that leave the value
	 * unchanged.
	 */
	void onWheelChanged(WheelView wheel, int newValue);
}
