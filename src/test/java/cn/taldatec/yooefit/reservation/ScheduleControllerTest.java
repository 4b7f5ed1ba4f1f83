/*
 * Tests the schedule tab of MainActivity. It checks today's sessions with their time, place,
 * trainer and fill, and a day tapped then replaced before its answer arrives. It also checks an
 * empty day and a day picked by tapping a cell in the calendar popup. scheduleTab is shared setup
 * that waits for today's two rows.
 */
package cn.taldatec.yooefit.reservation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.TestSupport;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.view.CalendarView;
import cn.taldatec.yooefit.view.HorizontalListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScheduleControllerTest extends TestSupport {

    /** The schedule tab of a logged-in member, once today's list has arrived. */
    public static MainActivity scheduleTab() {
        loggedIn();
        // Page 2 opens MainActivity on the schedule.
        PrefsUtil.putInt(context(), "currentpage", 2);
        MainActivity main = launch(MainActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.lv_schedule_content);
        // 2 + 2: pull header and footer plus today's two sessions.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getRefreshableView().getAdapter().getCount() == 2 + 2);
        return main;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void scheduleTabShowsTodaysCoursesAndTheDayPickedInTheCalendar() throws Exception {
        MainActivity main = scheduleTab();
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.lv_schedule_content);
        ListView rows = list.getRefreshableView();
        View first = rows.getAdapter().getView(1, null, rows);
        assertEquals("10:00", text(first, R.id.tv_item_schedule_time));
        assertEquals("私教训练", text(first, R.id.tv_item_schedule_name));
        assertEquals("二层私教区", text(first, R.id.tv_item_schedule_address));
        assertEquals("李强", text(first, R.id.tv_item_schedule_person));
        View second = rows.getAdapter().getView(2, null, rows);
        assertEquals("动感单车", text(second, R.id.tv_item_schedule_name));
        assertEquals("8/20", text(second, R.id.tv_item_schedule_alreadynum));
        // The booked-class tag is checked by the resource its drawable was created from.
        assertEquals(R.drawable.schedule_item_already,
                shadowOf(((android.widget.ImageView) second.findViewById(R.id.iv_item_schedule_tag)).getDrawable()).getCreatedFromResId());

        // today picked again before the other day's list has come in shows today's list alone
        HorizontalListView strip = (HorizontalListView) main.findViewById(R.id.hlv_schedule);
        strip.performItemClick(strip.getChildAt(2), 2, 2);
        // The pause lets the day-2 request start before today is tapped again; the list must then
        // hold today's rows, not the later answer.
        Thread.sleep(300);
        strip.performItemClick(strip.getChildAt(0), 0, 0);
        waitUntil(() -> list.getVisibility() == View.VISIBLE && rows.getAdapter().getCount() == 2 + 2);
        assertEquals("10:00", text(rows.getAdapter().getView(1, null, rows), R.id.tv_item_schedule_time));

        // tomorrow has nothing
        strip.performItemClick(strip.getChildAt(1), 1, 1);
        // Only header and footer remain, and the list background switches to the empty-day
        // drawable.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && rows.getAdapter().getCount() == 2);
        assertEquals(R.drawable.schedule_null_bg, shadowOf(rows.getBackground()).getCreatedFromResId());

        // the day after tomorrow, picked in the calendar
        main.findViewById(R.id.iv_schedule_calendar).performClick();
        // Runs queued main-thread work so the calendar popup is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        CalendarView calendar = (CalendarView) popup.getContentView().findViewById(R.id.calendar);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        // If two days ahead falls in the next month, the calendar is paged forward first.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            popup.getContentView().findViewById(R.id.calendarRight).performClick();
        }
        assertEquals(day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月",
                ((TextView) popup.getContentView().findViewById(R.id.calendarCenter)).getText().toString());
        Calendar monthStart = (Calendar) day.clone();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        // Cell index in a Sunday-first grid: DAY_OF_WEEK is 1 for Sunday, so a month starting on
        // Wednesday (4) puts day 10 at 9 + 3 = 12.
        int cell = day.get(Calendar.DAY_OF_MONTH) - 1 + monthStart.get(Calendar.DAY_OF_WEEK) - 1;
        // The calendar is split into seven rows and columns, and the +1 skips one row above the
        // dates. Cell 12 gives column 5, row 1, so the tap lands at 5.5/7 of the width and 2.5/7
        // of the height.
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7, y = (cell / 7 + 1.5f) * calendar.getHeight() / 7;
        // A down and an up at the same point and time make one tap.
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // That day has one session.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && rows.getAdapter().getCount() == 2 + 1);
        assertEquals("流瑜伽", text(rows.getAdapter().getView(1, null, rows), R.id.tv_item_schedule_name));
        assertEquals(false, popup.isShowing());
        // %tm-%<td prints the picked date as month-day, and the strip's first child must show it,
        // so the strip restarts from that day.
        assertEquals(String.format("%tm-%<td", day), ((TextView) strip.getChildAt(0).findViewById(R.id.tv_item_hlv_date)).getText().toString());
    }
}
