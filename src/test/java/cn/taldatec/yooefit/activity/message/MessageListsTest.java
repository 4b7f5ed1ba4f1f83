/*
 * Runs one scenario per message screen through checkList. The server gets 20 messages of the
 * screen's type and the device database one message of its own; the screen is then launched and
 * its messages list is polled as the first page loads and again after a forced pull-to-refresh.
 * Each test passes the expected row count, how a long-press delete should end, and which activity
 * and extra a tap on the newest row should start. checkList returns the activity so a test can
 * check more on it, and the add test then pushes one more message while that screen is on top.
 */
package cn.taldatec.yooefit.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.activity.cards.CardDetailActivity;
import cn.taldatec.yooefit.activity.schedule.CourseActivity;
import cn.taldatec.yooefit.activity.search.GymResultActivity;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.server.MessageApi;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.util.PushMessageUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Each message list: the server holds its seeded messages and 20 newer ones, the device one newer
 * still. The list shows a page of both, newest last, marks them read, pulls for the rest, opens
 * the newest row's target and deletes the row before it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListsTest extends MessageTestSupport {

    /**
     * How a long press on a row should end: NONE means the listener returns false and no dialog
     * opens, LOCAL means the row leaves the screen and the device database while the server keeps
     * it, SERVER means the server's copy is removed too.
     */
    static final int NONE = 0, LOCAL = 1, SERVER = 2;

    /**
     * total counts every row after the pull. The tap and the long press use list positions one
     * above row indexes, since the list counts one row above the messages: with total 25 the tap
     * at position 25 hits row 24, the newest, and the long press at 24 hits row 23, the victim.
     * value is compared with equals, so its type must match the extra's, and Integer 1 does not
     * equal String "1".
     */
    @SuppressWarnings("unchecked")
    private Activity checkList(Class<? extends Activity> screen, int type, PushBean mine, int total, int deletes,
            Class<?> opens, String extra, Object value) throws Exception {
        loggedIn();
        for (int i = 0; i < 20; i++) {
            MessageApi.push(backend, MEMBER_ID, type, "第" + i + "条", "内容", null);
        }
        DbUtils.create(context(), "YooeFit").save(mine);
        Activity list = launch(screen);
        // The same list instance the screen fills is read once and then polled, so the waits below
        // see the screen's later additions without reading the field again.
        List<Object> rows = (List<Object>) screen.getDeclaredField("messages").get(list);
        waitUntil(() -> rows.size() == 20);
        // Loading the page must also move the server's copies of these messages off PushStatus 1;
        // the wait ends only once none of this type keeps that status.
        waitUntil(() -> backend.where("pushmessages", "PushTypeId", type, "PushStatus", 1).isEmpty());

        ListView view = (ListView) list.findViewById(android.R.id.list);
        // the member pulls the list down: its refresh listener runs
        PullToRefreshListView pull = (PullToRefreshListView) view.getParent().getParent();
        // The listener sits in a private field of PullToRefreshBase, so setAccessible is needed
        // before the read below or it throws IllegalAccessException.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(pull)).onRefresh(pull);
        waitUntil(() -> rows.size() == total);
        // Only message rows are PushBeans; for a list of other rows, such as the helper's, the
        // newest-last check is skipped.
        if (rows.get(0) instanceof PushBean) {
            assertEquals(mine.getPushMessageId(), ((PushBean) rows.get(total - 1)).getPushMessageId());
        }
        // Every message the list showed, the device's own included, must now count as read.
        assertEquals(0, PushMessageUtils.countUnreadPush(context()));

        shadowOf(view).performItemClick(total);
        Intent next = shadowOf(list).getNextStartedActivity();
        if (opens == null) {
            assertNull(next);
        } else {
            assertEquals(opens.getName(), next.getComponent().getClassName());
            assertEquals(value, next.getExtras().get(extra));
        }

        // Taken before the long press, because the row leaves the list once deleted while its id
        // is still needed afterwards.
        Object victim = rows.get(total - 2);
        assertEquals(deletes != NONE, view.getOnItemLongClickListener().onItemLongClick(view, null, total - 1, 0));
        if (deletes != NONE) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitUntil(() -> rows.size() == total - 1 && !rows.contains(victim));
            int id = ((PushBean) victim).getPushMessageId();
            assertTrue(stored("PushMessageId", id).isEmpty());
            // For LOCAL the server still finds the message, for SERVER it does not.
            assertEquals(deletes == SERVER, backend.find("pushmessages", "PushMessageId", id) == null);
        }
        return list;
    }

    /** A message the device holds and the server no longer does, newer than all of the server's. */
    private static PushBean mine(int type, Integer contentId) {
        // contentId is written straight into the JSON, so a null becomes a JSON null and ContentId
        // stays null; PushStatus 1 makes the message unread until the list shows it.
        return new Gson().fromJson("{\"PushMessageId\":900,\"PushTypeId\":" + type + ",\"PushTitle\":\"本机\",\"PushContent\":\"本机消息\","
                + "\"PushTime\":\"2026-12-01 10:00:00\",\"ContentId\":" + contentId + ",\"PushStatus\":1}", PushBean.class);
    }

    @Test
    public void remindersOpenTheCourseRecord() throws Exception {
        // The list loads type 1202 from the server while the device message is of type 1201, and
        // it must still appear as the newest of the 25 rows.
        checkList(RemindActivity.class, 1202, mine(1201, 1), 25, SERVER, CourseActivity.class, "contentid", 1);
    }

    @Test
    public void notificationsOpenTheCardDetail() throws Exception {
        // Notifications pass the content id under the extra "temp" instead of "contentid".
        checkList(NotificationActivity.class, 1218, mine(1218, 2), 25, SERVER, CardDetailActivity.class, "temp", 2);
    }

    @Test
    public void subscriptionsOpenNothingAndShowTheirTime() throws Exception {
        Activity list = checkList(SubscribeActivity.class, 1207, mine(1207, 1), 23, LOCAL, null, null, null);
        ListView view = (ListView) list.findViewById(android.R.id.list);
        // Row 22 is the last of the 23, the device's own message, and its time text must equal its
        // stored PushTime.
        View row = view.getAdapter().getView(22, null, view);
        assertEquals("2026-12-01 10:00:00", ((TextView) row.findViewById(R.id.tv_item_subscribe_time)).getText().toString());
    }

    @Test
    public void eventsOpenNothing() throws Exception {
        // With a null content id, tapping the row starts no activity.
        checkList(EventActivity.class, 1210, mine(1210, null), 23, LOCAL, null, null, null);
    }

    @Test
    public void assessmentsOpenTheMainScreensAssessmentTab() throws Exception {
        checkList(AssessActivity.class, 1209, mine(1209, 5), 23, LOCAL, MainActivity.class, "contentid", 5);
        // Opening an assessment also stores page 3 as the main screen's current page.
        assertEquals(3, PrefsUtil.getInt(context(), "currentpage"));
    }

    @Test
    public void addMessagesOpenTheGymPageAndAPushAfterAPullShowsTheNewestPage() throws Exception {
        // The expected extra here is the String "3", not an Integer; after the SERVER delete 24
        // rows remain.
        AddActivity add = (AddActivity) checkList(AddActivity.class, 1212, mine(1212, 3), 25, SERVER, GymResultActivity.class, "contentid", "3");
        // With AddActivity reported as the top of the task, the pushed message arrives while that
        // screen is showing.
        onTop(AddActivity.class);
        PushBean coach = push(1213, 2);
        // the newest page again: the new message, then the device's own one (id 900)
        waitUntil(() -> add.messages.size() == 20 && coach.getPushMessageId().equals(add.messages.get(18).getPushMessageId()));
    }

    @Test
    public void helperRowsOpenTheirCourseRecord() throws Exception {
        JsonObject consume = JsonParser.parseString("{\"ConsumeRecordId\":26,\"ConsumeMemberId\":1,\"MemberCardId\":4,"
                + "\"CourseRecordId\":2,\"ConsumeName\":\"私教课\",\"ConsumeDetail\":\"消费1次\",\"CreateDate\":\"2026-12-01 10:00:00\"}").getAsJsonObject();
        // The extra consume row makes the helper list 26 rows long; a long press on it deletes
        // nothing.
        backend.table("consumes").add(consume);
        checkList(HelperActivity.class, 1217, mine(1217, 2), 26, NONE, CourseActivity.class, "contentid", 2);
    }
}
