/*
 * Tests the reservation tab of MainActivity against the HTTP test backend. It covers the gym name
 * and popup, a seven-day strip, and the class and trainer lists for a chosen day. It also covers
 * booking through the card popup, the messages booking rules give, recovery after failed requests,
 * and buildTimeSlots' slot arithmetic. Each test edits backend tables first, then waits for the
 * list and asserts on laid-out children. The static helpers open the tab, pick tomorrow and wait
 * for a row count, for use by other tests too.
 */
package cn.taldatec.yooefit.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.TestSupport;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.bean.CallithenicsBean;
import cn.taldatec.yooefit.bean.CoachRecordBean;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.view.HorizontalListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A 2000dp tall screen lets every row, header and footer be laid out at once, which rows() and the
 * getChildAt calls depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReservationTabTest extends TestSupport {

    /**
     * ISO year-month-day date, taken once when the class loads; substring(5) yields the month-day
     * part the strip shows.
     */
    static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    /** The reservation tab of the logged-in member, once the first gym's classes and trainers of today are in. */
    public static MainActivity reservationTab() {
        loggedIn();
        PrefsUtil.putInt(context(), "currentpage", 1);
        MainActivity main = launch(MainActivity.class);
        // Waits for today's one class, then for the controller to hold one trainer, so both lists
        // are in before a test starts.
        rows(main, 1);
        waitUntil(() -> controller(main).personalItems.size() == 1);
        return main;
    }

    static ReservationController controller(MainActivity main) {
        // The list wraps its adapter in a HeaderViewListAdapter for the pull header and footer, so
        // it is unwrapped to reach the CallithenicsAdapter and its controller.
        return ((CallithenicsAdapter) ((HeaderViewListAdapter) list(main).getRefreshableView().getAdapter()).getWrappedAdapter()).controller;
    }

    static PullToRefreshListView list(MainActivity main) {
        return (PullToRefreshListView) main.findViewById(R.id.lv_reservation);
    }

    /** The rows, once the list shows that many courses (below the pull header, above the footer). */
    public static ListView rows(MainActivity main, int courses) {
        ListView rows = list(main).getRefreshableView();
        // Besides the count, the first visible position must be 0 and every item a laid-out child,
        // so getChildAt(i) is position i; for 2 courses that is 4 children: header, two rows,
        // footer.
        waitUntil(() -> list(main).getVisibility() == View.VISIBLE && rows.getAdapter().getCount() == courses + 2
                && rows.getFirstVisiblePosition() == 0 && rows.getChildCount() == courses + 2);
        return rows;
    }

    public static ListView tomorrow(MainActivity main, int courses) {
        HorizontalListView strip = (HorizontalListView) main.findViewById(R.id.hlv_reservation);
        // Child 1 of the strip is tomorrow; child 0 is today, as the date check in the first test
        // shows.
        strip.performItemClick(strip.getChildAt(1), 1, 1);
        return rows(main, courses);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void tap(ListView list, int position) {
        // Child index equals position only while the first visible position is 0, as rows()
        // ensures.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    static List<String> times(GridView grid) {
        List<String> times = new ArrayList<>();
        // Views come from the adapter, not from laid-out children, so any grid the adapter has
        // bound can be read.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            times.add(text(grid.getAdapter().getView(i, null, grid), R.id.tv_item_reservation_time));
        }
        return times;
    }

    @Test
    public void theTabShowsTheGymsTheWeekAndTheChosenDaysClassesAndTrainers() {
        // A second gym relation (company 2) for member 1 gives the gym popup its two entries.
        backend.table("companyrelations").add(JsonParser.parseString("{\"CompanyId\":2,\"MemberId\":1,\"RelatedStatus\":1}"));
        MainActivity main = reservationTab();
        assertEquals("阳光健身房", text(main.findViewById(R.id.tv_reservation_address)));
        HorizontalListView strip = (HorizontalListView) main.findViewById(R.id.hlv_reservation);
        assertEquals(7, strip.getChildCount());
        assertEquals(TOMORROW.substring(5), text(strip.getChildAt(1), R.id.tv_item_hlv_date));
        assertEquals("动感单车", text(list(main).getRefreshableView().getChildAt(1), R.id.tv_item_reservation_callisthenics_type));

        // Tomorrow has two classes; the first is full at 10/10 and shows the full marker.
        ListView rows = tomorrow(main, 2);
        assertEquals("搏击操", text(rows.getChildAt(1), R.id.tv_item_reservation_callisthenics_type));
        assertEquals("10/10", text(rows.getChildAt(1), R.id.tv_item_reservation_callisthenics_already));
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.iv_item_reservation_callisthenics_full).getVisibility());
        assertEquals("杠铃操", text(rows.getChildAt(2), R.id.tv_item_reservation_callisthenics_type));
        assertEquals("19:00-20:00", text(rows.getChildAt(2), R.id.tv_item_reservation_callisthenics_time));

        main.findViewById(R.id.iv_reservation_personaltrainer).performClick();
        rows = rows(main, 2);
        assertEquals("李强", text(rows.getChildAt(1), R.id.tv_item_reservation_personaltrainees_coach));
        assertEquals("王芳", text(rows.getChildAt(2), R.id.tv_item_reservation_personaltrainees_coach));

        main.findViewById(R.id.ll_reservation_address).performClick();
        ListView gyms = (ListView) popup().getContentView().findViewById(R.id.lv_popwin_address);
        assertEquals(2, gyms.getAdapter().getCount());
        // Choosing the second gym leaves the trainer view with no rows, while its class view has
        // one.
        gyms.performItemClick(null, 1, 1);
        rows(main, 0);
        assertEquals("星光健身中心", text(main.findViewById(R.id.tv_reservation_address)));
        main.findViewById(R.id.iv_reservation_callisthenics).performClick();
        assertEquals("普拉提", text(rows(main, 1).getChildAt(1), R.id.tv_item_reservation_callisthenics_type));
    }

    @Test
    public void aTrainersSlotAndAClassAreBookedFromTheListEachWithTheCardChosenInItsPopup() {
        // Card 4 gets one session left, so the booking below uses it up.
        backend.find("cards", "MemberCardId", 4).addProperty("RemainNumber", 1);
        MainActivity main = reservationTab();
        ListView rows = tomorrow(main, 2);
        main.findViewById(R.id.iv_reservation_personaltrainer).performClick();
        rows(main, 2).getChildAt(1).findViewById(R.id.iv_item_reservation_personaltrainer_reserve).performClick();
        GridView grid = (GridView) rows.getChildAt(1).findViewById(R.id.gv_item_reservation);
        // The grid is filled asynchronously; four free times are expected.
        waitUntil(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 4);
        assertEquals(List.of("07:00", "07:30", "09:00", "11:00"), times(grid));
        // the open row bound again into a new view shows the same times
        assertEquals(times(grid), times((GridView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.gv_item_reservation)));
        // Reserving before a time is picked only shows the toast, and the loading view stays
        // hidden.
        rows.getChildAt(1).findViewById(R.id.btn_item_reservation).performClick();
        assertEquals("请选择预约时间", toast());
        assertEquals(View.GONE, main.findViewById(R.id.load_reserve).getVisibility());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        rows.getChildAt(1).findViewById(R.id.btn_item_reservation).performClick();
        waitUntil(() -> popup() != null && popup().isShowing());
        ListView cards = (ListView) popup().getContentView().findViewById(R.id.lv_pop_card);
        assertEquals(2, cards.getAdapter().getCount());
        // Position 1 of the card list is card 4, as the record checked below confirms.
        cards.performItemClick(null, 1, 1);
        popup().getContentView().findViewById(R.id.btn_pop_card_confirm).performClick();
        waitUntil(() -> !popup().isShowing() && grid.getAdapter().getCount() == 2);
        assertEquals("预约成功！", toast());
        // Booking 07:00 also removes 07:30 from the grid, leaving 09:00 and 11:00.
        assertEquals(List.of("09:00", "11:00"), times(grid));
        JsonObject session = backend.where("records", "MemberId", MEMBER_ID, "CourseId", 6).get(0);
        assertEquals("07:00", session.get("ReservationStartTime").getAsString());
        assertEquals(4, session.get("MemberCardId").getAsInt());

        // that card is used up: the class's popup offers the other one alone, and it is chosen
        main.findViewById(R.id.iv_reservation_callisthenics).performClick();
        rows(main, 2).getChildAt(2).findViewById(R.id.iv_item_reservation_callisthenics_reserve).performClick();
        waitUntil(() -> popup().isShowing());
        // cards was taken from the earlier popup, so this checks that the same list now holds only
        // the remaining card.
        assertEquals(1, cards.getAdapter().getCount());
        popup().getContentView().findViewById(R.id.btn_pop_card_confirm).performClick();
        // The class's booked count rises to 6/20 once the booking returns.
        waitUntil(() -> "6/20".equals(text(rows.getChildAt(2), R.id.tv_item_reservation_callisthenics_already)));
        assertFalse(popup().isShowing());
        assertEquals(1, backend.where("records", "MemberId", MEMBER_ID, "CourseId", 4, "MemberCardId", 1).size());
    }

    @Test
    public void bookingRulesGiveTheirMessagesOnTheList() {
        MainActivity main = reservationTab();
        View reserve = tomorrow(main, 2).getChildAt(2).findViewById(R.id.iv_item_reservation_callisthenics_reserve);
        // With every card set to status 2, the member has no card to book with.
        backend.where("cards", "MemberId", MEMBER_ID).forEach(card -> card.addProperty("Status", 2));
        reserve.performClick();
        waitUntil(() -> "没有可预约的会员卡，请先购买会员卡！".equals(toast()));

        // A lock on gym 1 ending tomorrow; its message quotes that end date.
        backend.table("reservelocks").add(JsonParser.parseString("{\"MemberId\":1,\"CompanyId\":1,\"PersonalLockEndTime\":\"" + TOMORROW + "\"}"));
        reserve.performClick();
        waitUntil(() -> ("系统已暂停您在学员端预约该健身房的团操课程到" + TOMORROW).equals(toast()));

        // Lock removed and cards back to status 1, so only the daily limit below can refuse the
        // booking.
        backend.table("reservelocks").remove(0);
        backend.where("cards", "MemberId", MEMBER_ID).forEach(card -> card.addProperty("Status", 1));
        // Three class bookings (TypeId 3) at gym 1 for tomorrow; a fourth must be refused with the
        // message checked below and no card popup.
        for (int i = 0; i < 3; i++) {
            JsonObject record = JsonParser.parseString("{\"MemberId\":1,\"CompanyId\":1,\"CoachId\":1,\"TypeId\":3,\"StatusId\":1001,\"CourseId\":5}").getAsJsonObject();
            record.addProperty("Date", TOMORROW);
            backend.insert("records", "CourseRecordId", record);
        }
        reserve.performClick();
        waitUntil(() -> toast().startsWith("您今天在该健身房的团操课程超过三节"));
        assertFalse(popup() != null && popup().isShowing());
    }

    /** Runs the steps while the server answers the path with an error. */
    static void failing(String path, Runnable steps) {
        HttpServer server = (HttpServer) System.getProperties().get("yooefit.backend");
        // HttpServer routes a request to the context with the longest matching path prefix, so
        // this one overrides the normal handler for the path.
        server.createContext(path, exchange -> {
            // Status 500 with length -1, meaning no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        try {
            steps.run();
        } finally {
            // Removed in finally, so later steps get normal answers even when the steps fail.
            server.removeContext(path);
        }
    }

    @Test
    public void failedListsEndTheLoadingAndPullingDownLoadsAgain() {
        loggedIn();
        PrefsUtil.putInt(context(), "currentpage", 1);
        MainActivity main = launch(MainActivity.class);
        View loading = main.findViewById(R.id.load_reservation);
        // With the gym list failing, the loading view must still hide.
        failing("/api/CompanyRelation/List/", () -> waitUntil(() -> loading.getVisibility() == View.GONE));
        // A pull-down then reloads and shows the first gym and its class.
        list(main).setRefreshing();
        rows(main, 1);
        assertEquals("阳光健身房", text(main.findViewById(R.id.tv_reservation_address)));

        // A failing course list for tomorrow must end loading and keep the list visible.
        failing("/api/Course/List/", () -> {
            HorizontalListView strip = (HorizontalListView) main.findViewById(R.id.hlv_reservation);
            strip.performItemClick(strip.getChildAt(1), 1, 1);
            waitUntil(() -> loading.getVisibility() == View.GONE && list(main).getVisibility() == View.VISIBLE);
        });
    }

    @Test
    public void timeSlotsLeaveOutRestTimesAndTheHalfHoursAroundBookings() {
        MainActivity main = reservationTab();
        ReservationController controller = controller(main);
        Gson gson = new Gson();
        // A 07:00 to 12:30 day with 60-minute sessions and an 11:00 to 11:30 rest, with bookings
        // at 08:30 for 60 and 10:00 for 30 minutes.
        CallithenicsBean course = gson.fromJson("{\"Date\":\"" + TOMORROW + "\",\"StartTime\":\"07:00\",\"EndTime\":\"12:30\",\"TotalTime\":60,"
                + "\"RestStartTime1\":\"11:00\",\"RestEndTime1\":\"11:30\"}", CallithenicsBean.class);
        List<CoachRecordBean> records = gson.fromJson("[{\"ReservationStartTime\":\"08:30\",\"TotalTime\":\"60\"},"
                + "{\"ReservationStartTime\":\"10:00\",\"TotalTime\":\"30\"}]", new TypeToken<List<CoachRecordBean>>() {}.getType());
        // The expected list fits half-hour starts whose 60-minute window clears both bookings and
        // the rest and ends by 12:30. For example, 08:00 runs into the 08:30 booking, 09:30 into
        // the 10:00 one, 10:30 into the rest, and 12:00 past 12:30.
        controller.buildTimeSlots(1, course, records);
        List<String> times = new ArrayList<>();
        // reserveItems holds Objects, so each is cast to the time bean to read its label.
        for (Object slot : controller.reserveItems) {
            times.add(((cn.taldatec.yooefit.bean.ReservationTimeItemBean) slot).getTime());
        }
        assertEquals(List.of("07:00", "07:30", "11:30"), times);
    }
}
