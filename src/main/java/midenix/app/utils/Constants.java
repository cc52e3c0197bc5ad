/*
 * Shared static values: version data that VersionChecker fills in, plus lookup tables that the
 * static blocks build once when the class loads.
 */
package midenix.app.utils;

import java.util.HashMap;

import midenix.app.R;

/**
 * 常量
 */
public final class Constants {
	
	/** 当前版本号 */
	public static int versionCode = 1;
	
	/** 远程版本号 */
	public static int remoteBuild = 0;
	
	/** 远程版本名称 */
	public static String remoteVersion = "";
	
	/** 当前版本名称 */
	public static String versionName = "";
	
	/** 版本更新信息 */
	public static String changeLog = "";
	
	/**
	 * Key 0 maps to 一 and key 6 to 日. This is a raw HashMap, so values come back as Object and
	 * need a cast.
	 */
	public static HashMap weekdayNamesZeroBased = new HashMap();
	/**
	 * Keys run 1 to 7 with 1 mapped to 日, so 一 sits at key 2 here but at key 0 in
	 * weekdayNamesZeroBased.
	 */
	public static HashMap weekdayNames = new HashMap();
	
	/**
	 * Maps a list position 0 to 9 to a raw sound resource id, and ringtoneNames then maps that id
	 * to its display name. For example, position 1 gives R.raw.buzzer and then "Buzzer".
	 */
	public static HashMap ringtoneIds = new HashMap();
	public static HashMap ringtoneNames = new HashMap();
	
	//初始化语义数据
	static{
		weekdayNamesZeroBased.put(0, "一");
		weekdayNamesZeroBased.put(1, "二");
		weekdayNamesZeroBased.put(2, "三");
		weekdayNamesZeroBased.put(3, "四");
		weekdayNamesZeroBased.put(4, "五");
		weekdayNamesZeroBased.put(5, "六");
		weekdayNamesZeroBased.put(6, "日");
		
		weekdayNames.put(2, "一");
		weekdayNames.put(3, "二");
		weekdayNames.put(4, "三");
		weekdayNames.put(5, "四");
		weekdayNames.put(6, "五");
		weekdayNames.put(7, "六");
		weekdayNames.put(1, "日");
		
		ringtoneIds.put(0, R.raw.bit_classic);
		ringtoneIds.put(1, R.raw.buzzer);
		ringtoneIds.put(2, R.raw.groove);
		ringtoneIds.put(3, R.raw.tender_trio);
		ringtoneIds.put(4, R.raw.a_new_day);
		ringtoneIds.put(5, R.raw.ready_go);
		ringtoneIds.put(6, R.raw.lightings);
		ringtoneIds.put(7, R.raw.school_bell);
		ringtoneIds.put(8, R.raw.cock);
		ringtoneIds.put(9, R.raw.grunz__success);
		
		ringtoneNames.put(R.raw.bit_classic, "8Bit Classic");
		ringtoneNames.put(R.raw.buzzer, "Buzzer");
		ringtoneNames.put(R.raw.groove, "Groove");
		ringtoneNames.put(R.raw.tender_trio, "Tender");
		ringtoneNames.put(R.raw.a_new_day, "A New Day");
		ringtoneNames.put(R.raw.ready_go, "Rooster");
		ringtoneNames.put(R.raw.lightings, "Lightings");
		ringtoneNames.put(R.raw.school_bell, "School Bell");
		ringtoneNames.put(R.raw.cock, "Clock");
		ringtoneNames.put(R.raw.grunz__success, "Grunz Success");
	}
	
	/**
	 * Maps a score from 1 to 10 to the id of the view that shows it; there is no key 0.
	 */
	public static HashMap<Integer, Integer> scoreViewIds = new HashMap<Integer, Integer>();
	static{
		scoreViewIds.put(1, R.id.score_1);
		scoreViewIds.put(2, R.id.score_2);
		scoreViewIds.put(3, R.id.score_3);
		scoreViewIds.put(4, R.id.score_4);
		scoreViewIds.put(5, R.id.score_5);
		scoreViewIds.put(6, R.id.score_6);
		scoreViewIds.put(7, R.id.score_7);
		scoreViewIds.put(8, R.id.score_8);
		scoreViewIds.put(9, R.id.score_9);
		scoreViewIds.put(10, R.id.score_10);
	}

}
