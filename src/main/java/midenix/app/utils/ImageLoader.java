/*
 * Serves images from a file cache on external storage and downloads missing ones in the
 * background. loadImage returns nothing, so the image itself is only obtained through
 * loadCachedBitmap.
 */
package midenix.app.utils;

import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载工具
 */
public final class ImageLoader {

	/** 服务组件 */
	private ExecutorService executor = Executors.newFixedThreadPool(3);
	
	private static ImageLoader instance = null;
	
	/**
	 * 获得图片加载工具实例
	 * @return
	 */
	public static ImageLoader getInstance() {
		if(instance == null) {
			instance = new ImageLoader();
		}
		
		return instance;
	}
	
	/**
	 * 加载图片(缓存实现)
	 * @param fileName
	 * @param urlString
	 */
	public void loadImage(String fileName,String urlString) { 
		//加载缓存，缓存中没有时才下载
		if (loadCachedBitmap(fileName,"midenix") == null) {
			// At most three downloads run at once, and further requests wait in the fixed pool's
			// queue. A file requested twice before it is cached is downloaded twice.
			executor.submit(new ImageDownloadTask(this,urlString,fileName));
		}
    	
	}

	/**
	 * 加载缓存图片
	 * @param fileName
	 * @param dirName
	 * @return BitmapDrawable
	 */
    public static BitmapDrawable loadCachedBitmap(
    		String fileName,
    		String dirName) {
        //检查是否有存储卡，没有存储卡不缓存
		String storageDir = DeviceIdUtil.getStorageDir();
		if (!storageDir.equals("")) {
			//缓存文件路径
			File cacheFile = new File(storageDir + "/" + dirName + "/" + fileName);
			//如果文件存在，直接返回
			if (cacheFile.exists()) {	
		        try {
					FileInputStream inputStream = new FileInputStream(cacheFile);					
					BitmapDrawable drawable = new BitmapDrawable(inputStream);
					inputStream.close();
					return drawable;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}		
        // Reached when there is no storage directory, no cache file, or reading the file failed.
        return null;        
    }

}
