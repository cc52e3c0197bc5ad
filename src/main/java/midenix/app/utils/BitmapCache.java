/*
 * Keeps one shared instance, made on first use, whose save hands each image to a new background
 * thread.
 */
package midenix.app.utils;

import android.graphics.drawable.BitmapDrawable;

/**
 * 图片写入存储卡缓存
 */
public final class BitmapCache {

	private static BitmapCache instance = null;

	/**
	 * Synchronized so that two threads calling at once cannot make two instances.
	 */
	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	/**
	 * 在后台线程保存图片
	 */
	public void save(BitmapDrawable drawable, String fileName, String dirName) {
		new Thread(new BitmapSaveTask(this, drawable, fileName, dirName)).start();
	}
}
