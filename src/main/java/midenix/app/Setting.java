/*
 * Edits the alarm: two wheels pick the hour and minute, dialogs pick the repeat days and a
 * ringtone, and a check box turns the alarm on. onCreate loads each value from PrefsHelper and
 * shows it. Save writes them all back, then posts them to the backend on a new thread while a
 * saved dialog shows. Fields such as repeatDays, repeatText, ringtoneId and started are shared
 * with the listener classes created here.
 */
package midenix.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import midenix.app.http.HttpHelper;
import midenix.app.http.NameValuePair;
import midenix.app.utils.Constants;
import midenix.app.utils.PrefsHelper;
import midenix.app.view.WheelView;

public class Setting extends DefaultActivity implements View.OnClickListener {
	final Setting activity = this;
	final NetworkErrorHandler errorHandler = new NetworkErrorHandler(this);
	
	ArrayList<String> repeatDays = new ArrayList<String>();
	/**
	 * Monday to Friday in the settings' day numbering, where "0" is Monday and "6" is Sunday.
	 */
	final ArrayList<String> workdays = new ArrayList<String>(Arrays.asList("0", "1", "2", "3", "4"));
	String repeatText = "";
	TextView repeatSummaryView;
	int ringtoneId;
	CheckBox startButton;
	boolean started;
	
	boolean scrolling = false;
	boolean ignoreChanges = false;
	int selectedHour;
	int selectedMinute;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		selectedHour = (Integer)PrefsHelper.get(this, "set_hour", "int");
		selectedMinute = (Integer)PrefsHelper.get(this, "set_min", "int");
		WheelView hourWheel = findViewById(R.id.hour);
		WheelView minuteWheel = findViewById(R.id.minute);
		// The counts are set before setCurrentItem because a wheel wraps values modulo its count,
		// and the default count of 1 would turn any hour into 0.
		hourWheel.setCount(24);
		minuteWheel.setCount(60);
		hourWheel.addChangingListener(new WheelUnitFormatter(this, "hour"));
		minuteWheel.addChangingListener(new WheelUnitFormatter(this, "minute"));
		// All listeners are added before the wheels get their loaded values, so they are also told
		// those first values.
		hourWheel.addChangingListener(new WheelChangedHandler(this));
		minuteWheel.addChangingListener(new WheelChangedHandler(this));
		WheelScrollHandler scrollHandler = new WheelScrollHandler(this, hourWheel, minuteWheel);
		hourWheel.addScrollingListener(scrollHandler);
		minuteWheel.addScrollingListener(scrollHandler);
		hourWheel.setCurrentItem(selectedHour);
		minuteWheel.setCurrentItem(selectedMinute);
		
		// Splits the saved comma list into day indexes and drops empty pieces, so ",3" gives just
		// "3".
		for (String day : ((String)PrefsHelper.get(this, "has_set_date", "string")).split(",")) {
			if (day.length() > 0) {
				repeatDays.add(day);
			}
		}
		repeatSummaryView = findViewById(R.id.repeatSummary);
		repeatSummaryView.setOnClickListener(this);
		// Runs the repeat dialog's OK handler with no dialog, so the summary view shows the loaded
		// days from the start.
		new RepeatSummaryListener(this).onClick(null, 0);
		
		int savedRingtone = (Integer)PrefsHelper.get(this, "ringtone", "int");
		// A stored 0 means no ringtone has been chosen yet, so the bit_classic sound is used.
		ringtoneId = savedRingtone == 0 ? R.raw.bit_classic : savedRingtone;
		TextView ringtoneView = findViewById(R.id.ringtoneShow);
		ringtoneView.setText((String)Constants.ringtoneNames.get(ringtoneId));
		ringtoneView.setOnClickListener(this);
		
		startButton = findViewById(R.id.start);
		startButton.setChecked((Boolean)PrefsHelper.get(this, "isStart", "boolean"));
		StartCheckedListener checkedListener = new StartCheckedListener(this);
		// The box is checked before the listener is attached, so that change fires nothing;
		// calling the listener once by hand brings it in line with the loaded value.
		checkedListener.onCheckedChanged(startButton, startButton.isChecked());
		startButton.setOnCheckedChangeListener(checkedListener);
		
		findViewById(R.id.save).setOnClickListener(this);
		findViewById(R.id.bindWeibo).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.repeatSummary:
				{
					String[] names = new String[7];
					boolean[] checked = new boolean[7];
					for (int i = 0; i < 7; i++) {
						names[i] = "周" + Constants.weekdayNamesZeroBased.get(i);
						// Day i is ticked when its index string is in repeatDays; the order of
						// that list does not matter.
						checked[i] = repeatDays.contains(String.valueOf(i));
					}
					new AlertDialog.Builder(this).setTitle(R.string.repeat)
						.setMultiChoiceItems(names, checked, new RepeatMultiChoiceListener(this))
						.setPositiveButton(R.string.ok, new RepeatSummaryListener(this))
						.setNegativeButton(R.string.common_dialog_cancle, new CancelListener(this)).show();
				}
				break;
				
			case R.id.ringtoneShow:
				{
					String[] names = new String[Constants.ringtoneIds.size()];
					// If the current ringtoneId is not among ringtoneIds, the first entry stays
					// ticked.
					int checkedItem = 0;
					for (int i = 0; i < names.length; i++) {
						names[i] = (String)Constants.ringtoneNames.get(Constants.ringtoneIds.get(i));
						if (Constants.ringtoneIds.get(i).equals(ringtoneId)) {
							checkedItem = i;
						}
					}
					new AlertDialog.Builder(this).setTitle(R.string.ringtone)
						.setSingleChoiceItems(names, checkedItem, new RingtoneChoiceListener(this))
						.setPositiveButton(R.string.ok, new RingtoneSelectListener(this))
						.setNegativeButton(R.string.common_dialog_cancle, new CancelListener(this)).show();
				}
				break;
				
			case R.id.save:
				// Prefs are written first, so they hold the new values even when the backend post
				// on the thread below fails.
				PrefsHelper.putInt(this, "set_hour", selectedHour);
				PrefsHelper.putInt(this, "set_min", selectedMinute);
				PrefsHelper.putString(this, "has_set_date", repeatText);
				PrefsHelper.putInt(this, "ringtone", ringtoneId);
				PrefsHelper.putBoolean(this, "isStart", started);
				new Thread(new ConnectRunnable(this)).start();
				new AlertDialog.Builder(this).setMessage(R.string.saved)
					.setPositiveButton(R.string.ok, new ConfirmClickListener(this)).show();
				break;
				
			case R.id.bindWeibo:
				new AlertDialog.Builder(this).setMessage(R.string.bind_ask)
					.setPositiveButton(R.string.bind_weibo, new StartActivityListener(this, new Intent(this, WeiboBind.class)))
					.setNegativeButton(R.string.later, new NoopClickListener(this)).show();
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * Names the chosen days in week order, such as "周一 周三".
	 */
	final String describeRepeat() {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < 7; i++) {
			if (repeatDays.contains(String.valueOf(i))) {
				// Walks the days in index order, not list order, so repeatDays of "5" and "1"
				// gives the name of day 1 and then day 5, the second with a space before it.
				buffer.append(buffer.length() > 0 ? " 周" : "周").append(Constants.weekdayNamesZeroBased.get(i));
			}
		}
		return buffer.length() > 0 ? buffer.toString() : getString(R.string.never);
	}
	
	/**
	 * Posts the saved alarm to the backend; an empty answer counts as a failure.
	 */
	final void connectServer() throws IOException {
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		// Numbers carry "_i" and the on flag carries "_b", while repeatText is sent as it is. For
		// example, hour 7 sends "7_i" and started true sends "true_b".
		values.add(new NameValuePair("hour", selectedHour + "_i"));
		values.add(new NameValuePair("min", selectedMinute + "_i"));
		values.add(new NameValuePair("repeat", repeatText));
		values.add(new NameValuePair("ringtone", ringtoneId + "_i"));
		values.add(new NameValuePair("start", started + "_b"));
		if (HttpHelper.post("http://clk.alarm.example/action/set", values).equals("")) {
			throw new IOException("no answer");
		}
	}
}
