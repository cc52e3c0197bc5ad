package midenix.app.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载工具
 */
public final class ImageLoader2 {
	
	/** 服务组件 */
	private ExecutorService executor = Executors.newFixedThreadPool(3);
	
	/** 缓存加载组件 */
	private ImageLoader cacheLoader = new ImageLoader();
	
	private static ImageLoader2 instance = null;
	
	/**
	 * 获得图片加载工具实例
	 * @return
	 */
	public static ImageLoader2 getInstance() {
		if(instance == null) {
			instance = new ImageLoader2();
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
		if (this.cacheLoader.loadCachedBitmap(fileName,"midenix") == null) {
			executor.submit(new ImageDownloadTask(this,urlString,fileName));
		}
    	
	}
}
