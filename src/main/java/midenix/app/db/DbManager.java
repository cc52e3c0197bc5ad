package midenix.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared access point for the SQLite database. open() must be called before any query,
 * insert or delete.
 */
public final class DbManager
{
  public static DbManager instance;
  private Context context;
  private DbOpenHelper dbOpenHelper;
  private SQLiteDatabase database;
  private String placeholder = "";

  private DbManager(Context paramContext) {
    this.context = paramContext;
  }

  /**
   * The first caller's Context is kept for good; later contexts are ignored.
   */
  public static DbManager getInstance(Context paramContext) {
    if (instance == null) instance = new DbManager(paramContext);
    return instance;
  }

  /**
   * Every value in the map must be a String. "_id" lets an empty map still insert a row. Returns
   * the new row id or -1.
   */
  public final long insert(String paramString, HashMap paramHashMap)
  {
    ContentValues localContentValues = new ContentValues();
    Iterator localIterator = paramHashMap.keySet().iterator();
    while (true) {
      if (!localIterator.hasNext()) return database.insert(paramString, "_id", localContentValues);
      String str = (String)localIterator.next();
      localContentValues.put(str, (String)paramHashMap.get(str));
    }
  }

  /**
   * Every call creates a new helper and replaces the database handle held.
   */
  public final void open()
  {
    this.dbOpenHelper = new DbOpenHelper(this.context);
    this.database = this.dbOpenHelper.getWritableDatabase();
  }

  public final void delete(String paramString) {
    // With no where clause, this deletes every row in the table.
    database.delete(paramString, null, null);
  }

  public final void close() {
    this.dbOpenHelper.close();
  }
  /**
   * Returns one JSONObject per historyData row; an empty table returns an empty list.
   */
  public final ArrayList queryHistory() {
    ArrayList localArrayList = new ArrayList();
    Cursor localCursor = this.database.query("historyData", new String[] { "_id", "historyState", "seconds", "historyDate" }, null, null, null, null, null);
    localCursor.moveToFirst();
    for (;;)
    {
      if (localCursor.isAfterLast())
      {
        localCursor.close();
        return localArrayList;
      }
      JSONObject localJSONObject = new JSONObject();
      try {
        localJSONObject.put("_id", localCursor.getString(0));
        // The columns are varchar, but getInt converts their text to numbers.
        localJSONObject.put("historyState", localCursor.getInt(1));
        localJSONObject.put("seconds", localCursor.getInt(2));
        localJSONObject.put("historyDate", localCursor.getInt(3));
        localArrayList.add(localJSONObject);
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
      localCursor.moveToNext();
    }
  }
  /**
   * Returns one JSONObject per saved weibo account, including its oauth token and secret.
   */
  public final List queryWeiboAccounts() {
    ArrayList localArrayList = new ArrayList();
    Cursor localCursor = this.database.query("weiboInfo", new String[] { "_id", "wei_type", "user_name", "oauth_token", "oauth_token_secret" }, null, null, null, null, null);
    localCursor.moveToFirst();
    for (;;)
    {
      if (localCursor.isAfterLast())
      {
        localCursor.close();
        return localArrayList;
      }
      JSONObject localJSONObject = new JSONObject();
      try {
        localJSONObject.put("_id", localCursor.getString(0));
        localJSONObject.put("wei_type", localCursor.getString(1));
        localJSONObject.put("user_name", localCursor.getString(2));
        localJSONObject.put("oauth_token", localCursor.getString(3));
        localJSONObject.put("oauth_token_secret", localCursor.getString(4));
        localArrayList.add(localJSONObject);
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
      localCursor.moveToNext();
    }
  }
}
