/*
 * Downloads an image from a URL, decodes it into a BitmapDrawable and passes it to BitmapCache
 * under the "midenix" directory, the same directory that ImageLoader reads from.
 */
package midenix.app.utils;

import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 下载图片并写入缓存
 */
final class ImageDownloadTask implements Runnable {
	
	final ImageLoader owner;
	/**
	 * Stays null until the stream has been decoded.
	 */
	BitmapDrawable bitmap;
	private final String imageUrl;
	private final String fileName;
	
	ImageDownloadTask(ImageLoader imageLoader,
			String url,String fileName) {
		owner = imageLoader;
		this.imageUrl = url;
		this.fileName = fileName;
		this.bitmap = null;
	}

	@Override
	public void run() {
		try {
			InputStream inputStream = new URL(this.imageUrl).openStream();
			bitmap = new BitmapDrawable(inputStream);
			inputStream.close();
			BitmapCache.getInstance().save(this.bitmap,this.fileName,"midenix");
		} catch (IOException e) {
			// 下载失败时不缓存
		}
	}

}
