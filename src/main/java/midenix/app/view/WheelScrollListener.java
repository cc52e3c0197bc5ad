package midenix.app.view;

/**
 * Told when the user starts and stops dragging a wheel.
 */
public interface WheelScrollListener {
	/**
	 * Called on touch down, before any value changes.
	 */
	void onScrollStart();

	/**
	 * Called on both lift and cancel, so a start is always matched by a stop.
	 */
	void onScrollStop();
}
