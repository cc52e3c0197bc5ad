/*
 * Handler that shows a long toast on the owner's activity telling the user the network connection
 * failed and to save the settings again; message contents are ignored.
 */
package midenix.app;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class NetworkErrorHandler extends Handler
{
	final Setting owner;
	
	NetworkErrorHandler(Setting setting)
	{
		this.owner = setting;
	}
	
	@Override
	public final void handleMessage(Message message)
	{
		Toast.makeText(this.owner.activity, "网络连接错误，请重新保存设置信息.以确保你能获取服务器信息", Toast.LENGTH_LONG).show();
	}
}
