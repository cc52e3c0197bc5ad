/*
 * Sends GET or POST requests over HttpURLConnection with retries and returns the response body as
 * a UTF-8 string. get and post both go to execute, which picks the method and tags each request
 * with the device id and a source header. For POST it writes the name/value pairs as a JSON object
 * built by toJsonString. A 200 response is read through readAll, unzipping gzip first; other
 * outcomes retry. After the last attempt, a non-200 response gives "" and an exception is rethrown
 * unchanged.
 */
package midenix.app.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import midenix.app.MideNixApp;
import midenix.app.RetryConfig;
import midenix.app.utils.DeviceIdUtil;

public final class HttpHelper {
	
	public static String get(String postUrl)
	{
		// A null pair list makes post choose GET.
		return post(postUrl, null);
	}
	
	public static String post(String postUrl, ArrayList<NameValuePair> nameValuePair)
	{
		// POST is used only when at least one pair is given; an empty list is sent as GET.
		String method = (nameValuePair != null && nameValuePair.size() > 0) ? "POST" : "GET";
		return execute(postUrl, nameValuePair, method);
	}
	
	private static String execute(String postUrl, ArrayList<NameValuePair> nameValuePair, String httpMethod)
	{	
		// The outer catch rethrows through rethrow, so a checked IOException reaches callers
		// unchanged even though execute declares none.
		try{
			HttpURLConnection connection = null;
			//判断网络连接相关信息
			int retryTimes = RetryConfig.getRetryCount() + 1;
			for(int i = 0; i < retryTimes; i++)
			{
				// An exception in any attempt before the last is dropped and the next attempt
				// runs; the last attempt's exception is rethrown.
				try{
					// Stays empty when no network is active and connected.
					String netInfo = "";
					ConnectivityManager connectivityManager = 
						   (ConnectivityManager) MideNixApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE); 
					
					if(connectivityManager != null){
						NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
						if(networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED))
							netInfo = networkInfo.getTypeName() + "--" +
									  (networkInfo.getExtraInfo() == null ? "" : networkInfo.getExtraInfo());
					}
					
					if(netInfo.equals("cmwap")){
						Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
	                    connection = (HttpURLConnection)new URL(postUrl).openConnection(proxy);
					}
					else
						connection = (HttpURLConnection) new URL(postUrl).openConnection();
					
					String deviceID = DeviceIdUtil.getDeviceId(MideNixApp.appContext);
					connection.setRequestProperty("mobile_uuid",deviceID);
					connection.setRequestProperty("source","android_1.0");
	
					// The body is the JSON text from toJsonString, encoded as UTF-8, and
					// Content-Length is its byte count rather than its character count.
					if(nameValuePair != null && httpMethod.equals("POST"))
					{
						connection.setRequestMethod(httpMethod);
						
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	
						String requestText = "";
						if(nameValuePair != null) requestText = toJsonString(nameValuePair); 
						byte[] data = requestText.getBytes("UTF-8");
						
	                    connection.setRequestProperty("Content-Length", Integer.toString(data.length));  
	                    connection.setDoOutput(true);
	                    connection.setUseCaches(false);
	                    OutputStream outputStream = connection.getOutputStream();
	                    outputStream.write(data);
	                    outputStream.flush();
	                    outputStream.close();
					}
					else
						connection.setRequestMethod("GET");
	
					// A non-200 code returns nothing here, and the loop tries again.
					if (connection.getResponseCode() == 200) 
					{
						InputStream inputStream = connection.getInputStream();
	
						// check for gzip header
						if(inputStream != null && "gzip".equals(connection.getContentEncoding()))
						{
							//response is compressed, extract it
							GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
							inputStream = gzipInputStream;
						}
	
						byte[] resultData = readAll(inputStream);
	                    return new String(resultData, "UTF-8");
					}
				}
				catch (Exception e) {
					// 最后一次提示出错
					if(i == RetryConfig.getRetryCount())
						throw e;
				}
				
			}
			
			// Reached only when every attempt got a non-200 response.
			return "";
		}
		catch(Exception e)
		{
			// 将异常原样抛给调用方
			throw HttpHelper.<RuntimeException>rethrow(e);
		}
	}
	
	/**
	 * Builds a JSON object from the pairs, with URL-encoded names. A value ending in "_i" is
	 * stored as a long without the suffix, and one ending in "_b" as a boolean, so "42_i" becomes
	 * 42 and "true_b" becomes true. Other values stay strings. A repeated name keeps its last
	 * value.
	 */
	private static String toJsonString(ArrayList<NameValuePair> nameValuePair)
	{
		JSONObject jsonObject = new JSONObject();
		Iterator<NameValuePair> pairs = nameValuePair.iterator();
		while(pairs.hasNext())
		{
			NameValuePair nvObject = pairs.next();
			try 
			{
				String data = nvObject.value;
				
				if(data.endsWith("_i"))
				{
					jsonObject.put(URLEncoder.encode(nvObject.name, "UTF-8") , 
								   Long.valueOf(data.substring(0, data.lastIndexOf("_i"))));
				}
				else if(data.endsWith("_b"))
				{
					jsonObject.put(URLEncoder.encode(nvObject.name, "UTF-8") , 
								   Boolean.valueOf(data.substring(0, data.lastIndexOf("_b"))));
				}
				else
				{
					jsonObject.put(URLEncoder.encode(nvObject.name, "UTF-8"), nvObject.value);
				}
			}
			catch (UnsupportedEncodingException e) 
			{
				e.printStackTrace();
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
		
		return jsonObject.toString();
	}
	
	/**
	 * Copies the stream in 1024-byte chunks until end of stream, then closes it.
	 */
	private static byte[] readAll(InputStream inputStream) throws IOException
	{
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        
        int len;
        while ((len = inputStream.read(buffer)) != -1) 
        {
        	outputStream.write(buffer, 0, len);
        }
        
        byte[] resultData = outputStream.toByteArray();
        inputStream.close();
        outputStream.close();
        
        return resultData;
	}
	
	/**
	 * The cast to T is erased at runtime, so the original throwable is thrown as it is. The
	 * compiler infers T as RuntimeException at the call site, which lets a checked exception pass
	 * undeclared. The RuntimeException return type only lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
