/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters, or an empty
 * string if hashing throws.
 */
package midenix.app.utils;

import java.security.MessageDigest;

/**
 * MD5散列工具类
 */
public final class Md5Util {

	/**
	 * MD5加密
	 * 
	 * @param input
	 * @return
	 */
	public static String md5(String input) {
		String md5str = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// 得到要加密内容的bytes数组
			byte[] inputBytes = input.getBytes("UTF-8");
			// 将inputbytes数组加入到加密中
			md5.update(inputBytes);
			// 计算16个字节的MD5散列值
			byte[] bytes = md5.digest();
			// 转换为16进制
			int nibble;
			StringBuffer digestBuffer = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				// Masking turns the signed byte into a value from 0 to 255, e.g. -1 becomes 255
				// and prints as "ff". Values under 16 get a leading zero, so 10 prints as "0a".
				nibble = bytes[i] & 0xff;
				if (nibble < 16) {
					digestBuffer.append("0");
				}
				digestBuffer.append(Integer.toHexString(nibble));
			}
			// 返回小写32位的散列值
			md5str = digestBuffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return md5str;
	}

}
