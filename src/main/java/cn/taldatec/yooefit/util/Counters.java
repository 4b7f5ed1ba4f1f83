/*
 * Holds a single static int counter, starting at 0, shared process-wide.
 */
package cn.taldatec.yooefit.util;

public class Counters {
	public static int count = 0;
}
