// Stand-in for the Sina weibo SDK's exception, which no registry serves.
package weibo;

public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}
