package midenix.app.utils;

import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片加载工具
 */
public final class ImageLoader {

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
		String sExternalStorageState = DeviceIdUtil.getStorageDir();
		if (!sExternalStorageState.equals("")) {
			//缓存文件路径
			File directory = new File(sExternalStorageState + "/" + dirName + "/" + fileName);
			//如果文件存在，直接返回
			if (directory.exists()) {	
		        try {
					FileInputStream inputStream = new FileInputStream(directory);					
					BitmapDrawable drawable = new BitmapDrawable(inputStream);
					inputStream.close();
					return drawable;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}		
        return null;        
    }

}
