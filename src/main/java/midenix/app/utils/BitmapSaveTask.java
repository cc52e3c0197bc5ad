/*
 * Writes a drawable's bitmap as a PNG file to storageDir/dirName/cacheFileName. Nothing is written
 * when the storage directory string is empty or the file already exists.
 */
package midenix.app.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class BitmapSaveTask implements Runnable {

	final BitmapCache cache;
	private final BitmapDrawable drawable;
	private final String cacheFileName;
	private final String dirName;
	
	BitmapSaveTask(BitmapCache cache,
		BitmapDrawable drawable,
		String cacheFileName,
		String dirName) {
		this.cache = cache;
		this.drawable = drawable;
		this.cacheFileName = cacheFileName;
		this.dirName = dirName;
	}
	
	@Override
	public void run() {
		//没有存储卡不缓存
		String storageDir = DeviceIdUtil.getStorageDir();
		if (!storageDir.equals("")) {
			File directory = new File(storageDir + "/" + this.dirName);
			if (!directory.exists()) {
				directory.mkdirs();
			}
			File cacheFile = new File(directory.getPath() + "/" + this.cacheFileName);
			// An existing file is never overwritten, so the first image saved under a name stays
			// until that file is deleted.
			if (!cacheFile.exists()) {
				try {
					cacheFile.createNewFile();
					FileOutputStream outputStream = new FileOutputStream(cacheFile);
					// PNG is lossless, so the quality argument 100 has no effect; flush runs only
					// when compress reports success.
					if (this.drawable.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
						outputStream.flush();
					}
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
					Log.i("midenix", "LocalMemory--" + e.toString());
				}
			}
		}
	}
	
}
