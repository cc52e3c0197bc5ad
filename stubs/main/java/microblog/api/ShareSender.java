// Stand-in for the Tencent weibo SDK's sender, which no registry serves and whose service can't be
// reached here: a post is accepted only with a token.
package microblog.api;

import microblog.oauth.AccessToken;

public class ShareSender {
	/**
	 * Returns a fixed success reply and posts nothing, where the SDK sends to the weibo service.
	 */
	public String share(AccessToken token, String format, String content, String clientIp, String longitude, String latitude) throws Exception {
		if (token.getToken() == null || token.getToken().length() == 0) {
			throw new Exception("not signed in");
		}
		return "{\"ret\":0,\"msg\":\"ok\"}";
	}
}
