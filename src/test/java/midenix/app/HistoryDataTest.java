/*
 * Checks the history screen. Stored rows appear in insert order with their date, result text and
 * seconds, and an empty table shows the no-data view instead of the list.
 */
package midenix.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import midenix.app.db.DbManager;

public class HistoryDataTest extends AppTest {
	@Test
	public void historyListsEachDaysDateResultAndSeconds() {
		DbManager store = DbManager.getInstance(app);
		store.open();
		// Every value is stored as a string. The seconds are shown as stored, so 1500 stays 1500秒
		// and is not turned into minutes.
		store.insert("historyData", new HashMap<String, String>(Map.of("historyState", "1", "historyDate", "20261211", "seconds", "75")));
		store.insert("historyData", new HashMap<String, String>(Map.of("historyState", "0", "historyDate", "20261212", "seconds", "1500")));
		store.close();
		HistoryData history = Robolectric.setupActivity(HistoryData.class);
		assertEquals(2, history.historyList.getAdapter().getCount());
		assertEquals("20261211 成功 75秒", row(history, 0));
		assertEquals("20261212 失败 1500秒", row(history, 1));
	}

	@Test
	public void emptyHistoryShowsNoData() {
		HistoryData history = Robolectric.setupActivity(HistoryData.class);
		assertEquals(View.VISIBLE, history.noDataView.getVisibility());
		assertEquals(View.GONE, history.historyList.getVisibility());
	}

	private static String row(HistoryData history, int position) {
		// Passing null for the recycled view makes the adapter inflate a new row.
		View row = history.historyList.getAdapter().getView(position, null, history.historyList);
		return ((TextView) row.findViewById(R.id.historyDate)).getText() + " " + ((TextView) row.findViewById(R.id.historyState)).getText()
				+ " " + ((TextView) row.findViewById(R.id.seconds)).getText();
	}
}
