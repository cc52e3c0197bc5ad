// Stand-in for the Tencent weibo SDK's access token and its sign-in, which no registry serves:
// sign-in hands out a fresh token pair.
package microblog.oauth;

import java.util.UUID;

public class AccessToken {
	private String token;
	private String tokenSecret;

	/** Signs userName in and returns its access token. */
	public static AccessToken signIn(String userName) {
		AccessToken accessToken = new AccessToken();
		accessToken.setToken(UUID.randomUUID().toString());
		accessToken.setTokenSecret(UUID.randomUUID().toString());
		return accessToken;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	public void setTokenSecret(String tokenSecret) {
		this.tokenSecret = tokenSecret;
	}
}
