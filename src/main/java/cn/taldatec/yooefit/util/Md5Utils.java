/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null for null or empty
 * input.
 */
package cn.taldatec.yooefit.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	
	public static String md5(String string) {
        String result = null;
        if (!TextUtils.isEmpty(string)) {
            try {
                MessageDigest digester = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so non-ASCII text hashes as that
                // charset encodes it.
                digester.update(string.getBytes());
                byte[] bytes = digester.digest();
                StringBuffer sb = new StringBuffer();
                for (byte b : bytes) {
                    // Masking makes the byte unsigned, and values under 16 get a leading 0. For
                    // example, byte 0x0A gives v 10 and appends 0 then a, so each byte yields two
                    // characters.
                    int v = b & 0xFF;
                    if (v < 16) {
                        sb.append(0);
                    }
                    sb.append(Integer.toHexString(v));
                }
                result = sb.toString();
                
            } catch (NoSuchAlgorithmException e) {
            	e.printStackTrace();
            }
        }
        return result;
    }
	
}
