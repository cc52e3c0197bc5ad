/*
 * Starts WeatherService by hand and waits until the icon named in preferences loads from the cache
 * as a full 32-pixel bitmap. It then checks that the service stopped itself, and that GameOver
 * shows the temperature, the stored weather text and an icon.
 */
package midenix.app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import midenix.app.AppTest;
import midenix.app.R;
import midenix.app.game.GameOver;
import midenix.app.utils.ImageLoader;
import midenix.app.utils.PrefsHelper;

public class WeatherServiceTest extends AppTest {
	@Test
	public void weatherIsStoredItsIconCachedAndShownAtGameOver() throws Exception {
		WeatherService service = Robolectric.buildService(WeatherService.class).create().get();
		// A null intent is passed, so the service has to do its work without one; startId 1 stands
		// for the first start.
		service.onStartCommand(null, 0, 1);
		waitFor(() -> {
			// The backend's icons are 32 px square; a file still being written decodes to another size or none.
			BitmapDrawable icon = ImageLoader.loadCachedBitmap((String) PrefsHelper.get(app, "icon", "string"), "midenix");
			return icon != null && icon.getBitmap() != null && icon.getBitmap().getWidth() == 32;
		});
		assertTrue(shadowOf(service).isStoppedBySelf());

		GameOver over = Robolectric.setupActivity(GameOver.class);
		assertTrue(((TextView) over.findViewById(R.id.temperature)).getText().toString().endsWith("℃"));
		assertEquals(PrefsHelper.get(app, "weather", "string"), ((TextView) over.findViewById(R.id.weather)).getText().toString());
		assertNotNull(((ImageView) over.findViewById(R.id.image)).getDrawable());
	}
}
