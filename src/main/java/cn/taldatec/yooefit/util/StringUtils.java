/*
 * Splits on each colon, dropping trailing empty pieces: 10:30 gives 10 and 30.
 */
package cn.taldatec.yooefit.util;

public class StringUtils {
	
	public static String[] splitByColon(String str){
		return str.split(":");
	}
}
