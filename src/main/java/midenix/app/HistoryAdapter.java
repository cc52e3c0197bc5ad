/*
 * Binds a list of history records, each a JSONObject, to rows of the history_item layout, filling
 * in a date, a success or fail text and a seconds count for each row. The list is kept as given,
 * so getCount and getView read it afresh on each call.
 */
package midenix.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows each day of the history: its date, success or failure, and the seconds taken.
 */
final class HistoryAdapter extends BaseAdapter
{
	private final Context context;
	private final ArrayList records;

	HistoryAdapter(Context context, ArrayList records)
	{
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount()
	{
		return records.size();
	}

	@Override
	public Object getItem(int position)
	{
		return records.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.history_item, parent, false);
		JSONObject record = (JSONObject)records.get(position);
		((TextView)row.findViewById(R.id.historyDate)).setText(record.optString("historyDate"));
		((TextView)row.findViewById(R.id.historyState)).setText(record.optInt("historyState") == 1 ? R.string.success : R.string.fail);
		((TextView)row.findViewById(R.id.seconds)).setText(record.optInt("seconds") + "秒");
		return row;
	}
}
