/*
 * Single shared gateway to the app's SQLite database: open builds the helper and a writable
 * database, insert and delete change tables, and the two queries turn the history and account
 * tables into lists of JSON objects. open must run before any other call, because they all use the
 * database or helper that it sets. close releases the helper.
 */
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

public final class DbManager
{
  public static DbManager instance;
  private Context context;
  private DbOpenHelper dbOpenHelper;
  private SQLiteDatabase database;
  private String placeholder = "";

  private DbManager(Context context) {
    this.context = context;
  }

  /**
   * Keeps the first Context it is given; later calls return the same object and ignore their
   * argument.
   */
  public static DbManager getInstance(Context context) {
    if (instance == null) instance = new DbManager(context);
    return instance;
  }

  /**
   * Copies every map entry into ContentValues, casting each key and value to String, and returns
   * the new row id, or -1 when SQLite rejects the insert.
   */
  public final long insert(String table, HashMap values)
  {
    ContentValues contentValues = new ContentValues();
    Iterator keys = values.keySet().iterator();
    while (true) {
      // Passing _id as the null-column hack lets an empty map still insert a row, with _id filled
      // in by autoincrement.
      if (!keys.hasNext()) return database.insert(table, "_id", contentValues);
      String key = (String)keys.next();
      contentValues.put(key, (String)values.get(key));
    }
  }

  public final void open()
  {
    this.dbOpenHelper = new DbOpenHelper(this.context);
    this.database = this.dbOpenHelper.getWritableDatabase();
  }

  public final void delete(String table) {
    // A null where-clause and null arguments remove every row but keep the table.
    database.delete(table, null, null);
  }

  public final void close() {
    this.dbOpenHelper.close();
  }
  /**
   * Reads every historyData row; the three varchar columns are read with getInt, so SQLite
   * converts the stored text to an integer.
   */
  public final ArrayList queryHistory() {
    ArrayList records = new ArrayList();
    Cursor cursor = this.database.query("historyData", new String[] { "_id", "historyState", "seconds", "historyDate" }, null, null, null, null, null);
    // On an empty table moveToFirst leaves the cursor after the last row, so an empty list is
    // returned.
    cursor.moveToFirst();
    for (;;)
    {
      if (cursor.isAfterLast())
      {
        cursor.close();
        return records;
      }
      JSONObject record = new JSONObject();
      try {
        record.put("_id", cursor.getString(0));
        record.put("historyState", cursor.getInt(1));
        record.put("seconds", cursor.getInt(2));
        record.put("historyDate", cursor.getInt(3));
        records.add(record);
      }
      catch (JSONException e)
      {
        // A row whose fields cannot be put is logged and left out, and the loop still moves on.
        e.printStackTrace();
      }
      cursor.moveToNext();
    }
  }
  /**
   * Walks weiboInfo the same way, returning each account's id, type, name, token and token secret
   * as strings; user_id and oauth_verifier are not read.
   */
  public final List queryWeiboAccounts() {
    ArrayList accounts = new ArrayList();
    Cursor cursor = this.database.query("weiboInfo", new String[] { "_id", "wei_type", "user_name", "oauth_token", "oauth_token_secret" }, null, null, null, null, null);
    cursor.moveToFirst();
    for (;;)
    {
      if (cursor.isAfterLast())
      {
        cursor.close();
        return accounts;
      }
      JSONObject account = new JSONObject();
      try {
        account.put("_id", cursor.getString(0));
        account.put("wei_type", cursor.getString(1));
        account.put("user_name", cursor.getString(2));
        account.put("oauth_token", cursor.getString(3));
        account.put("oauth_token_secret", cursor.getString(4));
        accounts.add(account);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      cursor.moveToNext();
    }
  }
}
