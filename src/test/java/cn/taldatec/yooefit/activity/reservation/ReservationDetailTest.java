/*
 * Exercises the group-class and personal-trainer detail screens against the fake backend. It
 * covers opening them from the reservation tab, booking with a chosen card or time slot, and each
 * refusal the server or the screen gives. groupClass and trainer launch a detail by course id and
 * wait for its course to load. confirm presses a button and accepts the dialog it opens, while
 * times and pick read and choose from the trainer's free slots. Most tests check both what the
 * screen shows (texts, toasts, enabled buttons) and what the backend tables hold afterwards, such
 * as record counts and ReservedNumber.
 */
package cn.taldatec.yooefit.activity.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.TestSupport;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.bean.CoachRecordBean;
import cn.taldatec.yooefit.bean.CourseBean;
import cn.taldatec.yooefit.bean.ReservationTimeItemBean;
import cn.taldatec.yooefit.reservation.ReservationTabTest;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The 2000dp-high screen lets the lists lay out every row the tests reach with getChildAt, which
 * returns only views that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReservationDetailTest extends TestSupport {

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The screen takes the course id from the courseid extra; course turns non-null once its load
     * has finished, which is what the wait detects.
     */
    static CallithenicsDetailActivity groupClass(int courseId) {
        loggedIn();
        CallithenicsDetailActivity detail = launch(CallithenicsDetailActivity.class,
                new Intent(context(), CallithenicsDetailActivity.class).putExtra("courseid", courseId));
        waitUntil(() -> detail.course != null);
        return detail;
    }

    static PersonalTraineesDetailActivity trainer(int courseId) {
        loggedIn();
        PersonalTraineesDetailActivity detail = launch(PersonalTraineesDetailActivity.class,
                new Intent(context(), PersonalTraineesDetailActivity.class).putExtra("courseid", courseId));
        waitUntil(() -> detail.course != null);
        return detail;
    }

    /** Presses the button, then the positive button of the dialog it opens. */
    static void confirm(android.app.Activity activity, int id) {
        click(activity, id);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the dialog click posted before the caller's next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * pick relies on this order matching the grid positions.
     */
    static List<String> times(PersonalTraineesDetailActivity detail) {
        List<String> times = new ArrayList<>();
        for (Object slot : detail.timeSlots) {
            times.add(((ReservationTimeItemBean) slot).getTime());
        }
        return times;
    }

    /**
     * The slot's index serves as both grid position and id; AdapterView.performItemClick accepts
     * the null view.
     */
    static PersonalTraineesDetailActivity pick(PersonalTraineesDetailActivity detail, String time) {
        int slot = times(detail).indexOf(time);
        ((GridView) detail.findViewById(R.id.gv_item_reservation_personaltrainees)).performItemClick(null, slot, slot);
        return detail;
    }

    @Test
    public void aGroupClassOpensFromTheListAndIsBookedWithTheChosenCard() {
        MainActivity main = ReservationTabTest.reservationTab();
        ListView rows = ReservationTabTest.tomorrow(main, 2);
        // The tapped row is the third of the list; the detail it started is then taken from main.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        CallithenicsDetailActivity detail = (CallithenicsDetailActivity) follow(main);
        waitUntil(() -> detail.course != null);
        assertEquals("杠铃操", text(detail, R.id.tv_callithenics_type));
        assertEquals("李强", text(detail, R.id.tv_callithenics_Coach));
        assertEquals("已预约：5/20", text(detail, R.id.tv_callithenics_alreadynum));
        assertEquals("阳光健身房  一层操房", text(detail, R.id.tv_callithenics_address));
        ListView cards = (ListView) detail.findViewById(R.id.lv_callithenics_cards);
        assertEquals(2, cards.getAdapter().getCount());
        // The second of the two cards is chosen, so the booking must carry MemberCardId 4, as
        // checked below.
        cards.performItemClick(null, 1, 1);
        confirm(detail, R.id.iv_callithenics_confirm);
        waitUntil(detail::isFinishing);
        assertEquals("预约成功！", toast());
        // Exactly one record for this member, course 4 and card 4. ReservedNumber rises from the 5
        // shown to 6, and the tab row shows 6/20 once it refreshes.
        assertEquals(1, backend.where("records", "MemberId", MEMBER_ID, "CourseId", 4, "MemberCardId", 4).size());
        assertEquals(6, backend.find("courses", "CourseId", 4).get("ReservedNumber").getAsInt());
        waitUntil(() -> "6/20".equals(((TextView) rows.getChildAt(2).findViewById(R.id.tv_item_reservation_callisthenics_already)).getText().toString()));

        // the same class a second time is refused
        CallithenicsDetailActivity again = groupClass(4);
        // Booking course 4 again gives the generic failure toast and leaves exactly one record.
        confirm(again, R.id.iv_callithenics_confirm);
        waitUntil(() -> "预约失败，请稍候重试！".equals(toast()));
        assertEquals(1, backend.where("records", "MemberId", MEMBER_ID, "CourseId", 4).size());

        // 消息 in the more menu sends the host away from the reservation tab
        click(again, R.id.iv_callithenics_more);
        // The popup is reached through the activity's morePopup field after the more button opened
        // it, and the idle lets posted work run before the checks.
        again.morePopup.getContentView().findViewById(R.id.tv_pop_more_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertFalse(((RadioButton) main.findViewById(R.id.rb_main_reservation)).isChecked());
    }

    @Test
    public void aFullClassAClassStartingSoonAndAMemberWithoutCardsGetTheirMessages() {
        // Course 5 is full at 10 of 10 seats.
        CallithenicsDetailActivity full = groupClass(5);
        assertEquals("已预约：10/10", text(full, R.id.tv_callithenics_alreadynum));
        click(full, R.id.iv_callithenics_confirm);
        // Cancelling the dialog sends nothing and must leave the confirm button enabled;
        // confirming then fails on the server and the button is enabled again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(full.confirmButton.isEnabled());
        confirm(full, R.id.iv_callithenics_confirm);
        waitUntil(() -> "预约失败，请稍候重试！".equals(toast()));
        assertTrue(full.confirmButton.isEnabled());

        // Course 4 is moved to start one hour from now. %tR formats the time as 24-hour HH:MM, and
        // the date comes from the same value, so a start just past midnight stays consistent.
        LocalDateTime soon = LocalDateTime.now().plusHours(1);
        JsonObject course = backend.find("courses", "CourseId", 4);
        course.addProperty("Date", soon.toLocalDate().toString());
        course.addProperty("StartTime", String.format("%tR", soon));
        // The toast states the two-hour rule; the record count for course 4, checked below, stays
        // 0, so nothing was booked.
        confirm(groupClass(4), R.id.iv_callithenics_confirm);
        waitUntil(() -> "学员端仅可预约两小时之后的课程，请联系健身房或教练代您预约！".equals(toast()));

        // Status 2 on every card of the member leaves the next screen without a usable card, so
        // the empty-payment layout shows and the card layout is gone.
        backend.where("cards", "MemberId", MEMBER_ID).forEach(card -> card.addProperty("Status", 2));
        CallithenicsDetailActivity noCard = groupClass(8);
        assertEquals(View.VISIBLE, noCard.findViewById(R.id.ll_callithenics_pay_null).getVisibility());
        assertEquals(View.GONE, noCard.findViewById(R.id.ll_callithenics_pay).getVisibility());
        assertEquals(0, backend.where("records", "MemberId", MEMBER_ID, "CourseId", 4).size());
    }

    @Test
    public void aTrainersFreeSlotIsBookedOnceADay() {
        MainActivity main = ReservationTabTest.reservationTab();
        ReservationTabTest.tomorrow(main, 2);
        // The trainer icon switches the tab to personal-trainer courses before the rows are read.
        main.findViewById(R.id.iv_reservation_personaltrainer).performClick();
        ListView rows = ReservationTabTest.rows(main, 2);
        // The adapter item is kept so that a reload after the booking can be detected by
        // reference, not by content.
        Object shown = rows.getAdapter().getItem(1);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        PersonalTraineesDetailActivity detail = (PersonalTraineesDetailActivity) follow(main);
        waitUntil(() -> detail.course != null);
        assertEquals("李强", text(detail, R.id.tv_personaltrainees_coach));
        assertEquals("当前可预约时间：", text(detail, R.id.tv_personaltrainees_full));
        // Four free starts before the booking. Booking 07:00 removes both 07:00 and 07:30, leaving
        // 09:00 and 11:00 when the screen opens again.
        assertEquals(List.of("07:00", "07:30", "09:00", "11:00"), times(detail));
        confirm(pick(detail, "07:00"), R.id.iv_personaltrainees_confirm);
        waitUntil(detail::isFinishing);
        assertEquals("预约成功！", toast());
        assertEquals("07:00", backend.where("records", "MemberId", MEMBER_ID, "CourseId", 6).get(0).get("ReservationStartTime").getAsString());
        waitUntil(() -> rows.getAdapter().getItem(1) != shown);

        PersonalTraineesDetailActivity again = trainer(6);
        assertEquals(List.of("09:00", "11:00"), times(again));
        confirm(pick(again, "11:00"), R.id.iv_personaltrainees_confirm);
        // A second slot with the same coach on the same day is refused; only the toast's prefix is
        // matched.
        waitUntil(() -> toast().startsWith("您今天已有该教练的私教课程"));
        assertEquals(1, backend.where("records", "MemberId", MEMBER_ID, "CourseId", 6).size());
    }

    @Test
    public void aTakenSlotAndACoachNotFollowedGetTheirMessages() {
        // After 07:00 is picked, another member's 60-minute record at 07:30 on the same date is
        // inserted, so the server refuses a slot the screen still listed.
        PersonalTraineesDetailActivity detail = pick(trainer(6), "07:00");
        JsonObject other = JsonParser.parseString("{\"CourseId\":6,\"MemberId\":2,\"CompanyId\":1,\"CoachId\":1,\"TypeId\":6,\"StatusId\":1001,"
                + "\"ReservationStartTime\":\"07:30\",\"TotalTime\":60}").getAsJsonObject();
        other.addProperty("Date", detail.course.getDate());
        backend.insert("records", "CourseRecordId", other);
        confirm(detail, R.id.iv_personaltrainees_confirm);
        waitUntil(() -> "预约失败，请稍候重试！".equals(toast()));
        assertTrue(detail.confirmButton.isEnabled());

        // Course 7's coach is not followed. Booking opens a dialog instead of creating a record,
        // and its positive button starts a screen with contentid "2" as a String.
        PersonalTraineesDetailActivity notFollowed = pick(trainer(7), "14:00");
        confirm(notFollowed, R.id.iv_personaltrainees_confirm);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先关注教练后，再预约课程！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent coach = shadowOf(notFollowed).getNextStartedActivity();
        assertEquals("2", coach.getStringExtra("contentid"));
        assertTrue(notFollowed.confirmButton.isEnabled());
        assertEquals(0, backend.where("records", "MemberId", MEMBER_ID, "CourseId", 7).size());
    }

    @Test
    public void freeSlotsLeaveOutRestTimesAndTheHalfHoursAroundBookings() {
        PersonalTraineesDetailActivity detail = trainer(6);
        Gson gson = new Gson();
        CourseBean course = gson.fromJson("{\"Date\":\"" + detail.course.getDate() + "\",\"StartTime\":\"07:00\",\"EndTime\":\"12:30\","
                + "\"TotalTime\":60,\"RestStartTime1\":\"11:00\",\"RestEndTime1\":\"11:30\"}", CourseBean.class);
        List<CoachRecordBean> records = gson.fromJson("[{\"ReservationStartTime\":\"08:30\",\"TotalTime\":\"60\"},"
                + "{\"ReservationStartTime\":\"10:00\",\"TotalTime\":\"60\"}]", new TypeToken<List<CoachRecordBean>>() {}.getType());
        // Worked example: the course runs 07:00 to 12:30 with 60-minute sessions, a rest from
        // 11:00 to 11:30, and 60-minute bookings at 08:30 and 10:00. Of the half-hour starts from
        // 07:00 to 11:30, 08:00 to 09:00 would run into the 08:30 booking, 09:30 to 10:30 into the
        // 10:00 one, and 11:00 into the rest, leaving 07:00, 07:30 and 11:30.
        detail.refreshTimeSlots(course, new ArrayList<>(records));
        assertEquals(List.of("07:00", "07:30", "11:30"), times(detail));

        // a half-hour booking beside a longer one keeps the half hour after it free
        records = gson.fromJson("[{\"ReservationStartTime\":\"09:30\",\"TotalTime\":\"30\"},"
                + "{\"ReservationStartTime\":\"07:30\",\"TotalTime\":\"60\"}]", new TypeToken<List<CoachRecordBean>>() {}.getType());
        // The second set is given out of order: 07:30 for 60 minutes and 09:30 for 30. That blocks
        // 07:00 to 08:00 and 09:00 to 09:30, and 10:30 and 11:00 hit the rest, so 08:30, 10:00 and
        // 11:30 stay.
        detail.refreshTimeSlots(course, new ArrayList<>(records));
        assertEquals(List.of("08:30", "10:00", "11:30"), times(detail));
    }

    @Test
    public void theMoreMenuOpensNoDetailsWithoutACourse() {
        // Course 99 is absent from the backend; waiting for two finished requests lets both
        // screens' loads end with course unset.
        loggedIn();
        List<String> done = finishedRequests();
        CallithenicsDetailActivity group = launch(CallithenicsDetailActivity.class,
                new Intent(context(), CallithenicsDetailActivity.class).putExtra("courseid", 99));
        PersonalTraineesDetailActivity trainer = launch(PersonalTraineesDetailActivity.class,
                new Intent(context(), PersonalTraineesDetailActivity.class).putExtra("courseid", 99));
        waitUntil(() -> done.size() == 2);
        for (android.app.Activity detail : List.of(group, trainer)) {
            click(detail, detail == group ? R.id.iv_callithenics_more : R.id.iv_personaltrainees_more);
            View menu = ReservationTabTest.popup().getContentView();
            menu.findViewById(R.id.tv_pop_more_coachdetail).performClick();
            menu.findViewById(R.id.tv_pop_more_gymdetail).performClick();
            // Without a course, neither the coach nor the gym item of either screen's more menu
            // starts an activity.
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
    }
}
