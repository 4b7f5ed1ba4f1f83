/*
 * The test expects PrefsUtil reads to tolerate a missing key or a value stored under another type,
 * and expects a cleared store to read as empty again. Absent keys give null, 0, false or the
 * caller's default. An int put under a key reads back as text through getString and getValue, but
 * as a number through get.
 */
package cn.taldatec.yooefit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {

    @Test
    public void typedReadsToleratesOtherTypesAndDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing has been put yet, so each typed read shows its fallback for an absent key.
        assertNull(PrefsUtil.getString(context, "member_id"));
        assertEquals(0, PrefsUtil.getInt(context, "member_id"));
        assertFalse(PrefsUtil.getBoolean(context, "member_gender"));
        // The explicit default true wins over the false that an absent key gives without one.
        assertTrue(PrefsUtil.getBoolean(context, "isusedfirst", true));

        PrefsUtil.put(context, "member_id", 7);
        PrefsUtil.put(context, "member_gender", true);
        PrefsUtil.put(context, "member_name", "张三");
        // The Integer 7 put under member_id is expected as the text "7" here and through getValue,
        // but as the number 7 through get.
        assertEquals("7", PrefsUtil.getString(context, "member_id"));
        assertEquals("7", PrefsUtil.getValue(context, "member_id"));
        assertEquals(7, PrefsUtil.get(context, "member_id"));
        // A String read as an int is expected to give 0 rather than throw.
        assertEquals(0, PrefsUtil.getInt(context, "member_name"));
        assertTrue(PrefsUtil.getBoolean(context, "member_gender"));
        assertEquals("temp.png", PrefsUtil.getString(context, "portrait_path", "temp.png"));

        // commit() writes synchronously, so the read that follows already sees the cleared store.
        PrefsUtil.getPrefs(context).edit().clear().commit();
        assertNull(PrefsUtil.getString(context, "member_name"));
    }
}
