package midenix.app;

/**
 * How many times a failed request is tried again before HttpHelper gives up.
 */
public final class RetryConfig {
	/**
	 * Always 2; nothing in the app changes it.
	 */
	public static int getRetryCount() {
		return 2;
	}
}
