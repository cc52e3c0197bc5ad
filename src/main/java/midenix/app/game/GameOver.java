/*
 * Shows the result screen after the wake-up game. onCreate fetches the day's result from the
 * server; when err is 0 it keeps the message and share text, shows the message and runs
 * GameOverRunnable on a new thread, and otherwise it hides the share button. It also shows today's
 * date and the weather cached in preferences. The share button posts shareText to every microblog
 * account stored in DbManager and then opens MideNix. computeHitRates fetches hit statistics,
 * rewrites the local history table and caches the rates.
 */
package midenix.app.game;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import midenix.app.DefaultActivity;
import midenix.app.LinkQb;
import midenix.app.MideNix;
import midenix.app.R;
import midenix.app.db.DbManager;
import midenix.app.http.HttpHelper;
import midenix.app.utils.Constants;
import midenix.app.utils.ImageLoader;
import midenix.app.utils.PrefsHelper;
import microblog.api.ShareSender;
import microblog.oauth.AccessToken;
import weibo.WeiboClient;
import weibo.WeiboException;

public class GameOver extends DefaultActivity implements View.OnClickListener {
	
	private Button closeButton;	
	private Button shareButton;
	private Button linkQbButton;
	
	private DbManager store;

	/**
	 * Filled from the msg field of a successful response and shown in beatText.
	 */
	private String message = "";//用于保存返回的消息
	/**
	 * The server's err value; 999 marks an empty response or any failure while fetching or
	 * parsing.
	 */
	private int errorCode;//用于保存返回的错误状态码
	
	/**
	 * Text posted by shareResults; it stays empty unless the response had err 0.
	 */
	private String shareText = "";
	
	TextView beatText;

	/**
	 * Posts shareText to each stored account. Rows whose wei_type is "sina" go through WeiboClient
	 * with the OAuth token and secret, and every other type goes through ShareSender. Each account
	 * has its own try, so one failed post does not stop the rest.
	 */
	private void shareResults() {
     	//分享结果
     	store = DbManager.getInstance(this);
		store.open();  
		List<JSONObject> rs = store.queryWeiboAccounts();
		// The store is closed before any network call, because the rows are already held in the
		// list.
		store.close();
     	
		for (JSONObject r : rs) {
			String shareType = r.optString("wei_type");
			String shareToken = r.optString("oauth_token");
			String tokenSecret = r.optString("oauth_token_secret");
			
			if("sina".equals(shareType)){
				//分享新浪微博
				try {
					// The consumer key and secret are set as system properties before the client
					// is built.
					System.setProperty("weibo4j.oauth.consumerKey", WeiboClient.consumerKey);
					System.setProperty("weibo4j.oauth.consumerSecret", WeiboClient.consumerSecret);
					
					WeiboClient client = new WeiboClient();
					client.setToken(shareToken, tokenSecret);
					Log.e("info", client.updateStatus(shareText).getText());
				} catch (WeiboException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else{
				AccessToken at = new AccessToken();
				at.setToken(shareToken);
				at.setTokenSecret(tokenSecret);
				
				ShareSender ss = new ShareSender();
				try {
					//发表微博
					ss.share(at, "json", shareText, "127.0.0.1", "", "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Replaces the whole historyData table with the server's list. All rows are deleted first,
	 * then one row is inserted per entry, with hit, date and seconds stored as strings.
	 */
	private void saveHistory(JSONArray jsonArray)
	{
		store = DbManager.getInstance(this);  
	    // One map is reused for every row; each inserted entry overwrites all three keys first, so
	    // no values carry over between inserted rows.
	    HashMap<String, String> values = new HashMap<String, String>();
	    
		int len = jsonArray.length();
		store.open();
		store.delete("historyData");
		
		for(int i = 0;i < len;i++)
	    {
	    	// Entries that are not JSON objects are skipped. An object missing hit, date or
	    	// seconds throws before insert and is skipped too.
	    	JSONObject jsonObject = jsonArray.optJSONObject(i);
	    	if(jsonObject != null)
	    	{
	    		try 
	    		{
	    			values.put("historyState", String.valueOf(jsonObject.getInt("hit")));
	    			values.put("historyDate", String.valueOf(jsonObject.getInt("date")));
	    			values.put("seconds", String.valueOf(jsonObject.getInt("seconds")));
	    			
	    			store.insert("historyData" , values);
		    	} 
		    	catch (JSONException e) 
		    	{
					e.printStackTrace();
				}
	    	}
	    }
		store.close();
	}
	
	/**
	 * Fetches totals and the history list, then returns the weekly and overall hit percentages as
	 * "week&&all". For example, week_hit 3 of week_all 4 and hit 10 of all 40 give 0.75 and 0.25,
	 * formatted as "75&&25". The same two numbers are saved under week_hit and hit. Any failure is
	 * only logged, and the method returns "".
	 */
	final String computeHitRates() {
		String hitRates = "";
        String url_str = "http://clk.alarm.example/action/list";
        try{
        	String jsonString = HttpHelper.get(url_str);
	        JSONObject jsObject = new JSONObject(jsonString);
	        int week_hit = jsObject.getInt("week_hit");
	        int week_all = jsObject.getInt("week_all");
	        int hit = jsObject.getInt("hit");
	        int all = jsObject.getInt("all");
	        
	        float week_rate = (float)week_hit/(float)week_all;
	        float rate = (float)hit/(float)all;
	        
	        JSONArray jsa =  jsObject.getJSONArray("list");
	        // History is saved before the percentages are formatted and cached.
	        saveHistory(jsa);
	        
	        // The pattern "#" prints whole numbers without decimals, so 66.67 becomes "67".
	        DecimalFormat df = new DecimalFormat("#");
	        hitRates = df.format(week_rate*100) + "&&" + df.format(rate*100);
	        PrefsHelper.putString(this, "week_hit", df.format(week_rate*100));
	        PrefsHelper.putString(this, "hit", df.format(rate*100));
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        return hitRates;
	}

    @Override
    public void onClick(View v) {
           switch (v.getId()) {
           // Close only finishes this screen.
           case R.id.close:
			   finish();
                break;
           // Sharing runs before MideNix is started, and this screen closes after both.
           case R.id.share:
                //分享结果
        	   	shareResults();
        	   	//goto the app
        	   	startActivity(new Intent(this, MideNix.class));
        	   	finish();//关闭当前窗口
                break;
           case R.id.linkQb:
        	   //绑定QB号
        	   startActivity(new Intent(this, LinkQb.class));
        	   finish();//关闭当前窗口
        	   break;
           default:
                   break;
           }
    }
 
   @Override
   protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           requestWindowFeature(Window.FEATURE_NO_TITLE);
           setContentView(R.layout.gameover);
           
           try{
	           String url_str = "http://clk.alarm.example/action/new";
	           String jsonString = HttpHelper.get(url_str);
	           // An empty response counts as failure (999) and is not parsed.
	           if(!jsonString.equals("")){
		           JSONObject jsObject = new JSONObject(jsonString);
		           errorCode = jsObject.getInt("err");
		           // msg and share are read only when err is 0; any other code leaves message and
		           // shareText empty.
		           if(errorCode == 0){
			           //成功，获取相应信息
			           message = jsObject.getString("msg");
			           shareText = jsObject.getString("share");
		           }
	           }
	           else
	        	   errorCode = 999;
           }
           catch(Exception e){
        	   e.printStackTrace();
        	   errorCode = 999;
           }

           closeButton = findViewById(R.id.close);
           closeButton.setOnClickListener(this);
           
           shareButton = findViewById(R.id.share);
           shareButton.setOnClickListener(this);
           
           linkQbButton = findViewById(R.id.linkQb);
           linkQbButton.setOnClickListener(this);
           
           beatText = findViewById(R.id.beat);
           
           // A successful fetch shows msg, unless the caller passed fail=true; in that case a
           // failure text is shown and sharing is hidden.
           if(errorCode == 0){
	           boolean fail = getIntent().getBooleanExtra("fail", false);
	           if(fail){
	        	   beatText.setText("起床失败了，赶紧起床拯救世界吧，亲");
	        	   shareButton.setVisibility(View.GONE);
	           }
	           else{
	        	   shareButton.setVisibility(View.VISIBLE);
	        	   beatText.setText(message);
	           }
	           
	           // Started only after a successful fetch.
	           Thread thread = new Thread(new GameOverRunnable(this));
	           thread.start();
           }
           else{
        	   shareButton.setVisibility(View.GONE);
        	   beatText.setText("亲,今天你已经睡觉过了，赶紧起来拯救地球吧!!!");
           }
           
           //天气信息
           Calendar c = Calendar.getInstance();
           SimpleDateFormat adf = new SimpleDateFormat("MM月dd日");
           StringBuffer sb = new StringBuffer(adf.format(c.getTime()));
           // DAY_OF_WEEK runs from 1 (Sunday) to 7 and is used directly as the key into
           // Constants.weekdayNames.
           int weekDay = c.get(Calendar.DAY_OF_WEEK);
           sb.append(" 星期").append(Constants.weekdayNames.get(weekDay));
           ((TextView)findViewById(R.id.currentDate)).setText(sb.toString());
           String temperature = (String) PrefsHelper.get(this, "temperature", "string");
           // An empty cached temperature means no weather has been saved, so the no-data view
           // replaces the weather panel.
           if(temperature.equals("")){
        	   findViewById(R.id.nodata).setVisibility(View.VISIBLE);
        	   findViewById(R.id.hasData).setVisibility(View.GONE);
           }
           else{
        	   ((TextView)findViewById(R.id.temperature)).setText((String)PrefsHelper.get(this, "temperature", "string"));
               ((TextView)findViewById(R.id.humidity)).setText((String)PrefsHelper.get(this, "humidity", "string"));
               ((TextView)findViewById(R.id.wind)).setText((String)PrefsHelper.get(this, "wind", "string"));
               ((TextView)findViewById(R.id.weather)).setText((String)PrefsHelper.get(this, "weather", "string"));
               //根据fileName读取图片
               String fileName = (String) PrefsHelper.get(this, "icon", "string");
               // The icon named in preferences is loaded from the midenix/ cache; if no bitmap
               // loads, the image view keeps its current content.
               BitmapDrawable drawable = ImageLoader.loadCachedBitmap(fileName, "midenix/");
               if(drawable != null){
            	   ((ImageView)findViewById(R.id.image)).setImageBitmap(drawable.getBitmap());
               }
           }
   }
}
