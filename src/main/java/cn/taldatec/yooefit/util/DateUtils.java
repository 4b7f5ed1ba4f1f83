/*
 * Formats the device clock in local time as fixed-pattern strings and compares such strings with
 * now; each call builds its own SimpleDateFormat.
 */
package cn.taldatec.yooefit.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    public static String getCurrentDateTime(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentDate(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Exact string match against today's yyyy-MM-dd, so a date without zero-padded month or day
     * never matches.
     */
    public static boolean isToday(String date){
        return getCurrentDate().equals(date);
    }

    public static String getCurrentTime(){
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        return df.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Returns -1, 0 or 1 as now is before, equal to or after the given minute; a parse failure
     * also gives 0. Seconds parse as zero, so now 10:00:30 against 10:00 already gives 1.
     */
    public static int compareWithNow(String date, String time) {
        int result = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date1 = new Date( System.currentTimeMillis());
            Date date2 = df.parse(date+" "+time);

            result = date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both sides parse with only HH:mm onto the same default day, so only clock time counts: now
     * 09:30 against 10:00 gives true; a bad string gives false.
     */
    public static boolean isCurrentTimeBefore(String time){
        boolean result = false;
        try {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            Date date1 = df.parse(getCurrentTime());
            Date date2 = df.parse(time);
            result = date1.before(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }
}
