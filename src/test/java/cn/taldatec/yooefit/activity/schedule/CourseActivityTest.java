/*
 * Drives the course-record screen and checks what it shows and what confirming or cancelling
 * changes in the backend. The screen is opened from the schedule tab, by record id, from a
 * reminder, or from the payment helper list. open launches it with the contentid extra and waits
 * for reserveStatus, which is set once the record has loaded. pressAndConfirm accepts the dialog a
 * button opens. icon reads which drawable resource the status image was built from, so statuses
 * are compared by resource id.
 */
package cn.taldatec.yooefit.activity.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.TestSupport;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.activity.message.HelperActivity;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.PushMessageUtils;
import cn.taldatec.yooefit.view.HorizontalListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest extends TestSupport {

    static String text(CourseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getCreatedFromResId gives the resource the drawable was inflated from, which the tests
     * compare with R.drawable ids.
     */
    static int icon(CourseActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_course_status)).getDrawable()).getCreatedFromResId();
    }

    static CourseActivity open(int courseRecordId) {
        loggedIn();
        Intent intent = new Intent(context(), CourseActivity.class).putExtra("contentid", courseRecordId);
        CourseActivity activity = launch(CourseActivity.class, intent);
        waitUntil(() -> activity.reserveStatus != null);
        return activity;
    }

    /** Presses the button and the positive button of the confirmation it opens. */
    static void pressAndConfirm(CourseActivity activity, int id) {
        click(activity, id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The backend row for a course record, or null when none matches.
     */
    JsonObject record(int id) {
        return backend.find("records", "CourseRecordId", id);
    }

    @Test
    public void scheduleRowOpensTheCourseRecordAndConfirmingItCompletesIt() {
        MainActivity main = cn.taldatec.yooefit.reservation.ScheduleControllerTest.scheduleTab();
        ListView rows = ((PullToRefreshListView) main.findViewById(R.id.lv_schedule_content)).getRefreshableView();
        // A freshly made view for row 1 is passed, so the tap does not depend on row 1 being laid
        // out.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        CourseActivity activity = (CourseActivity) follow(main);
        waitUntil(() -> activity.reserveStatus != null);

        assertEquals("私教训练", text(activity, R.id.tv_course_name));
        assertEquals("李强", text(activity, R.id.tv_course_coach));
        assertEquals("阳光健身房  二层私教区", text(activity, R.id.tv_course_address));
        // Only the start time at the end of the text is checked, not the date before it.
        assertTrue(text(activity, R.id.tv_course_time).endsWith(" 10:00"));
        assertEquals("吃力", text(activity, R.id.tv_course_strength));
        assertEquals(R.drawable.schedule_item_coursecomplete, icon(activity));
        ListView plan = (ListView) activity.findViewById(R.id.lv_course_plan);
        assertEquals(2, plan.getAdapter().getCount());
        View step = plan.getAdapter().getView(0, null, plan);
        assertEquals("深蹲", ((TextView) step.findViewById(R.id.tv_item_plan_type)).getText().toString());
        assertEquals("4组×12次", ((TextView) step.findViewById(R.id.tv_item_plan_num)).getText().toString());

        pressAndConfirm(activity, R.id.iv_course_confirm);
        waitUntil(() -> "确认课程成功！".equals(toast()));
        // Confirming sets StatusId to 1004, swaps the icon and hides the confirm button as
        // INVISIBLE, so its layout space is kept.
        assertEquals(1004, record(2).get("StatusId").getAsInt());
        assertEquals(R.drawable.schedule_item_confirm, icon(activity));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_course_confirm).getVisibility());
    }

    @Test
    public void cancellingAReservationFreesTheSeatRefundsTheCardAndListsTheRecordOnce() throws Exception {
        MainActivity main = cn.taldatec.yooefit.reservation.ScheduleControllerTest.scheduleTab();
        HorizontalListView strip = (HorizontalListView) main.findViewById(R.id.hlv_schedule);
        // Item 2 of the date strip picks the day with the cancellable class. The adapter count 1 +
        // 2 is read before the cancel and must be the same after the reload, so the record is
        // listed once, not twice.
        strip.performItemClick(strip.getChildAt(2), 2, 2);
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.lv_schedule_content);
        ListView rows = list.getRefreshableView();
        waitUntil(() -> list.getVisibility() == View.VISIBLE && rows.getAdapter().getCount() == 1 + 2);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        CourseActivity activity = (CourseActivity) follow(main);
        waitUntil(() -> activity.reserveStatus != null);
        assertEquals("流瑜伽", text(activity, R.id.tv_course_name));
        assertEquals("15/15", text(activity, R.id.tv_course_alreadynum));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_course_cancle).getVisibility());

        pressAndConfirm(activity, R.id.iv_course_cancle);
        waitUntil(() -> "取消预约成功！".equals(toast()));
        // Exactly one toast: the success is reported once.
        assertEquals(1, ShadowToast.shownToastCount());
        // Cancelling sets StatusId 1002, drops ReservedNumber from 15 to 14 and leaves the card's
        // RemainNumber at 4, and the screen shows 14/15.
        assertEquals(1002, record(3).get("StatusId").getAsInt());
        assertEquals(14, backend.find("courses", "CourseId", 3).get("ReservedNumber").getAsInt());
        assertEquals(4, backend.find("cards", "MemberCardId", 6).get("RemainNumber").getAsInt());
        assertEquals("14/15", text(activity, R.id.tv_course_alreadynum));
        assertEquals(R.drawable.schedule_item_countermand, icon(activity));
        // The cancel button is hidden only after a delay; 500 ms of looper time must be enough for
        // it to reach GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_course_cancle).getVisibility());
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        // The real sleep gives background work time to end before the last idle, after which the
        // count must still be 3.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1 + 2, rows.getAdapter().getCount());
    }

    @Test
    public void aFailedCancelLeavesTheButtonUsable() {
        CourseActivity activity = open(1);
        // With the record removed from the backend, the cancel request fails.
        backend.table("records").remove(record(1));
        pressAndConfirm(activity, R.id.iv_course_cancle);
        // The button is disabled while the request runs and must be enabled again after 500 ms,
        // with the icon still the reserved one.
        assertFalse(activity.findViewById(R.id.iv_course_cancle).isEnabled());
        waitUntil(() -> "取消预约失败！".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.findViewById(R.id.iv_course_cancle).isEnabled());
        assertEquals(R.drawable.schedule_item_already, icon(activity));
    }

    @Test
    public void openingARecordFromAReminderMarksThatMessageRead() throws Exception {
        PushBean reminder = new Gson().fromJson("{\"PushMessageId\":7,\"PushTypeId\":1201,\"PushStatus\":1,"
                + "\"PushTitle\":\"课程提醒\",\"PushTime\":\"2026-01-01 18:00:00\",\"ContentId\":1}", PushBean.class);
        DbUtils.create(context(), "YooeFit").save(reminder);
        // The saved reminder has PushStatus 1 and is the only unread push.
        assertEquals(1, PushMessageUtils.countUnreadPush(context()));

        loggedIn();
        // fromnotification with pushbean_id 7 names the stored message to mark read; it stays in
        // the database and only the unread count drops to 0.
        Intent intent = new Intent(context(), CourseActivity.class).putExtra("contentid", 1)
                .putExtra("fromnotification", true).putExtra("pushbean_id", 7);
        launch(CourseActivity.class, intent);
        waitUntil(() -> PushMessageUtils.countUnreadPush(context()) == 0);
        assertTrue(PushMessageUtils.isPushMessageExists(context(), reminder));
    }

    @Test
    public void aRecordOpenedFromThePaymentHelperStaysOpen() throws Exception {
        loggedIn();
        backend.table("consumes").add(JsonParser.parseString("{\"ConsumeRecordId\":26,\"ConsumeMemberId\":1,\"MemberCardId\":4,"
                + "\"CourseRecordId\":2,\"ConsumeName\":\"私教课\",\"CreateDate\":\"2026-12-01 10:00:00\"}"));
        List<String> done = finishedRequests();
        HelperActivity helper = launch(HelperActivity.class);
        Field messages = HelperActivity.class.getDeclaredField("messages");
        messages.setAccessible(true);
        List<?> rows = (List<?>) messages.get(helper);
        waitUntil(() -> rows.size() == 20);
        // With 20 rows, position 20 is the last one, the list counting one row above them.
        shadowOf((ListView) helper.findViewById(android.R.id.list)).performItemClick(20);
        CourseActivity activity = (CourseActivity) follow(helper);
        // The wait also needs the request ending in /SetRead/0 to finish, so the isFinishing check
        // comes after any work that request triggers.
        waitUntil(() -> activity.reserveStatus != null && done.stream().anyMatch(url -> url.endsWith("/SetRead/0")));
        assertEquals("私教训练", text(activity, R.id.tv_course_name));
        assertFalse(activity.isFinishing());
    }
}
