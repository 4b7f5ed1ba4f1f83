/*
 * Exercises the message tab of MainActivity. Pushes from MessageTestSupport are grouped into one
 * row per kind, showing the newest content, its time and an unread count. A row opens that kind's
 * list, and reading it clears the count. A second test follows the add popup to search and to the
 * scanner, whose result opens a coach screen, and the contacts button to its screen.
 */
package cn.taldatec.yooefit.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.activity.message.ContactsActivity;
import cn.taldatec.yooefit.activity.message.MessageTestSupport;
import cn.taldatec.yooefit.activity.message.RemindActivity;
import cn.taldatec.yooefit.activity.search.SearchActivity;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.zxing.activity.CoachResultActivity;
import cn.taldatec.yooefit.zxing.activity.ZxingCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MessageControllerTest extends MessageTestSupport {

    /**
     * Hidden views read as an empty string, so a row whose count view is hidden compares equal to
     * "".
     */
    private static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void theTabShowsTheNewestOfEachKindWithItsUnreadCountAndARowOpensItsList() {
        loggedIn();
        MainActivity main = launch(MainActivity.class);
        onTop(MainActivity.class);
        // Five pushes give only three rows, so some kinds gather more than one push; each expected
        // row below is label, newest content, unread count.
        push(1201, 1);
        PushBean newest = push(1202, 2);
        push(1209, null);
        push(1217, 2);
        push(1213, 2);
        ListView tab = (ListView) main.findViewById(R.id.lv_message);
        String[][] rows = {{"课程提醒", "内容1202", "2"}, {"体测评估", "内容1209", "1"}, {"支付助手", "内容1217", "1"}};
        assertEquals(rows.length, tab.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            View row = tab.getAdapter().getView(i, null, tab);
            assertEquals(rows[i][0], text(row, R.id.tv_item_message_type));
            assertEquals(rows[i][1], text(row, R.id.tv_item_message_content));
            assertEquals(rows[i][2], text(row, R.id.tv_item_message_count));
        }
        // The time column shows the push time from index 11 on, not the whole string.
        assertEquals(newest.getPushTime().substring(11), text(tab.getAdapter().getView(0, null, tab), R.id.tv_item_message_time));
        // Looked up from the decor view because this count sits outside the message list.
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.tv_add_count));

        shadowOf(tab).performItemClick(1);
        // Row 1 opens a screen whose parcelled extra carries no content ID.
        assertNull(parcelled(shadowOf(main).getNextStartedActivity()).getContentId());
        shadowOf(tab).performItemClick(0);
        // Peeked rather than taken, so the intent is still there when follow(main) reads the
        // started activity.
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(6, next.getIntExtra("remind_type", 0));
        RemindActivity remind = (RemindActivity) follow(main);
        // 2 + 6: the list's header and footer plus six reminders.
        waitUntil(() -> ((ListView) remind.findViewById(android.R.id.list)).getCount() == 2 + 6);
        remind.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the tab after the first kind was opened, its count is hidden while the second
        // row keeps its 1.
        assertEquals("", text(tab.getAdapter().getView(0, null, tab), R.id.tv_item_message_count));
        assertEquals("1", text(tab.getAdapter().getView(1, null, tab), R.id.tv_item_message_count));
    }

    @Test
    public void thePopupOpensSearchAndTheScannerAndTheContactsButtonItsScreen() {
        // No member is logged in here; the popup and the contacts button are reached all the same.
        MainActivity main = launch(MainActivity.class);
        assertTrue(main.findViewById(R.id.lv_message).isShown());
        click(main, R.id.iv_message_search);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_pop_add_search).performClick();
        // Picking an entry dismisses the popup before the next screen starts.
        assertFalse(popup.isShowing());
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // popup still refers to the window from the first tap, so this relies on the second tap
        // showing that same window.
        click(main, R.id.iv_message_search);
        popup.getContentView().findViewById(R.id.tv_pop_add_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ZxingCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Request code 111 is the one receiveResult answers below.
        assertEquals(111, scan.requestCode);
        // A scan result built from the dimensioncode_url format with 2 and 1404 leads to
        // CoachResultActivity.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent()
                .putExtra("result", String.format(main.getString(R.string.dimensioncode_url), 2, 1404)));
        assertEquals(CoachResultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(main, R.id.iv_message_contacts);
        assertEquals(ContactsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
