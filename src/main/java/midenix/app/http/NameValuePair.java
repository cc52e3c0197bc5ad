package midenix.app.http;

/**
 * One field of a request body; HttpHelper reads a value ending in "_i" as a number and one
 * ending in "_b" as a boolean.
 */
public final class NameValuePair {
	/**
	 * Package-private, so only classes in midenix.app.http read the fields.
	 */
	final String name;
	final String value;

	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
