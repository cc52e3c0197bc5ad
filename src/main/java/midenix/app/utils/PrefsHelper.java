/*
 * Reads and writes single values in one private preferences file named by prefsName. get chooses
 * the getter from a type name and falls back to false, 0 or "" when the key is missing. Each put
 * opens its own editor and commits one key.
 */
package midenix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences操作
 */
public final class PrefsHelper {
	
	/** 配置的文件名称 */
	private static String prefsName = "midenix.app";
	
	/**
	 * 获得Editor对象
	 * 
	 * @return SharedPreferences.Editor
	 */
	private static SharedPreferences.Editor getEditor(Context context) {
		SharedPreferences p = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return p.edit();
	}
	
	/**
	 * 取值
	 * 
	 * @param context
	 * @param key
	 * @param dataType
	 * @return
	 */
	public static Object get(Context context,String key,String dataType){
		// Returns Object, so callers cast the result, as AlarmScheduler.refresh does with Boolean.
		// Any dataType other than "boolean" or "int" reads the key as a string.
		Object v = null;
		if(dataType.equals("boolean")) {
			SharedPreferences p = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			if(p != null) {
				v = p.getBoolean(key, false);
			}else{
				v = false;
			}
		}else if(dataType.equals("int")) {
			SharedPreferences p = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			if(p != null) {
				v = p.getInt(key, 0);
			}else{
				v = 0;
			}
		}else{
			v = "";
			SharedPreferences p = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			if(p != null) {
				v = p.getString(key, "");
			} 
		}
		return v;
	}
	
	/**
	 * 保存int类型值到Preferences中
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putInt(Context context,String key,int value){
		SharedPreferences.Editor editor = getEditor(context);
		editor.putInt(key, value);
		// commit writes to disk before returning, unlike apply.
		editor.commit();
	}

	/**
	 * 保存boolean类型值到Preferences中
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putBoolean(Context context,String key,boolean value){
		SharedPreferences.Editor editor = getEditor(context);
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * 保存String类型值到Preferences中
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putString(Context context,String key,String value){
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString(key, value);
		editor.commit();
	}

}
