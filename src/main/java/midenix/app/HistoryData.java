/*
 * Lists stored history records from the database, or shows a no-data message when there are none.
 */
package midenix.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import midenix.app.db.DbManager;

public class HistoryData extends DefaultActivity {
	ListView historyList;
	HistoryAdapter adapter;
	DbManager historyStore;
	TextView noDataView;
	ArrayList records = new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.historydata);
		
		historyList = findViewById(R.id.historyData);
		historyStore = DbManager.getInstance(this);
		noDataView = findViewById(R.id.nodata);
		
		// The store is opened only for this query and closed right after it, and the returned list
		// is used afterwards.
		historyStore.open();
		records = historyStore.queryHistory();
		historyStore.close();
		
		// An empty result hides the list and shows the message instead, so no adapter is created
		// in that case.
		if (records.size() == 0) {
			noDataView.setVisibility(View.VISIBLE);
			historyList.setVisibility(View.GONE);
		} else {
			adapter = new HistoryAdapter(this, records);
			historyList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}
}
