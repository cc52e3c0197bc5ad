/*
 * Creates and opens the SQLite database named midenix at schema version 1, building the alarm,
 * Weibo account and history tables the first time the database is created.
 */
package midenix.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbOpenHelper extends SQLiteOpenHelper
{
  private String createAlarmSql = "CREATE TABLE alarmInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,repeat varchar(255),ringtone varchar(50),alarmtime varchar(50));";
  private String createHistorySql = "CREATE TABLE historyData (_id INTEGER PRIMARY KEY AUTOINCREMENT,historyState varchar(20),historyDate varchar(50),seconds varchar(50));";
  private String createWeiboSql = "CREATE TABLE weiboInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,user_id varchar(50),oauth_token varchar(50),oauth_token_secret varchar(50),oauth_verifier varchar(50),wei_type varchar(4),user_name varchar(50));";

  public DbOpenHelper(Context context)
  {
	  // A null cursor factory selects the default cursors.
	  super(context,"midenix",null,1);
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {
    // Each table has an autoincrementing _id key and stores every other value as varchar text.
    db.execSQL(this.createAlarmSql);
    db.execSQL(this.createWeiboSql);
    db.execSQL(this.createHistorySql);
  }

  /**
   * The method is empty, so raising the version number passed to the constructor changes no
   * tables.
   */
  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }
}
