// Stand-in for the Sina weibo SDK and its sign-in, which no registry serves and whose service can't
// be reached here: sign-in hands out a fresh token pair, and a status is accepted only with a token.
package weibo;

import java.util.UUID;

public class WeiboClient {
	public static String consumerKey = "midenix";
	public static String consumerSecret = "midenix-secret";

	private String token;

	public static class Status {
		private final String text;

		Status(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}

	/** Signs userName in and returns its token and token secret. */
	public static String[] signIn(String userName) {
		return new String[] { UUID.randomUUID().toString(), UUID.randomUUID().toString() };
	}

	public void setToken(String token, String tokenSecret) {
		this.token = token;
	}

	/**
	 * Posts nothing, where the SDK sends the status to the weibo service.
	 */
	public Status updateStatus(String text) throws WeiboException {
		if (token == null || token.length() == 0) {
			throw new WeiboException("not signed in");
		}
		return new Status(text);
	}
}
