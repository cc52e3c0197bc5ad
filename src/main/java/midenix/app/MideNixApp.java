/*
 * Keeps the application context and the shared game flag in static fields for other classes to
 * read.
 */
package midenix.app;

import android.app.Application;
import android.content.Context;

public class MideNixApp extends Application {
	public static boolean gameStarted = false;
	public static Context appContext;
	
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this.getApplicationContext();
	}
}
