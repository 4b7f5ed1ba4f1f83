/*
 * Builds the reservation schedule screen. It has a five-day date strip, a pull-to-refresh list of
 * the chosen day's schedule entries, and a popup calendar for choosing another start day.
 * createView inflates the layout and registers a local broadcast receiver. onShow creates the
 * lists and adapters, sets up the popup, fills the strip from today and loads today's entries.
 * Date taps, pull-to-refresh, the calendar and the refresh broadcast all end in loadSchedules with
 * a yyyy-MM-dd string. loadSchedules sends a GET whose reply ScheduleCallback parses, and
 * ScheduleHandler then redraws the list on its thread.
 */
package cn.taldatec.yooefit.reservation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.DateItemBean;
import cn.taldatec.yooefit.base.BaseView;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.util.WeekUtils;
import cn.taldatec.yooefit.view.CalendarView;
import cn.taldatec.yooefit.view.HorizontalListView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class ScheduleController extends BaseView implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    public ScheduleController(Context context) {
        super(context);
    }

    /**
     * Created once and kept, so a later createView registers the same receiver object again.
     */
    ScheduleReceiver scheduleReceiver;

    /**
     * Set in createView. The adapters, listeners and callbacks use it to inflate views, read
     * resources and start activities.
     */
    Context viewContext;
    private HorizontalListView dateListView;
    private ImageView calendarButton;
    PopupWindow popupWindow;
    PullToRefreshListView scheduleListView;

    DateAdapter2 dateAdapter;
    ScheduleAdapter scheduleAdapter;

    /**
     * The strip's DateItemBean entries. populateDates rebuilds it in place, so DateAdapter2 keeps
     * seeing the same list.
     */
    List dateItems;
    /**
     * The selected day's ScheduleItemBean entries. ScheduleAdapter reads this list and
     * ScheduleCallback fills it.
     */
    List scheduleItems;

    LinearLayout loadingView;

    Gson gson = new GsonBuilder().serializeNulls().create();

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Shared by populateDates, which moves it forward one day per entry. After a call it stands
     * five days past the start date.
     */
    Calendar calendar = Calendar.getInstance();

    @Override
    protected View createView(Context context) {
        viewContext = context;

        View view = View.inflate(context, R.layout.ui_schedule, null);
        bindViews(view);

        if (scheduleReceiver == null) {
            scheduleReceiver = new ScheduleReceiver(this);
        }
        // Registered through LocalBroadcastManager, so only broadcasts sent through it inside this
        // app reach the receiver. onHide unregisters it.
        LocalBroadcastManager.getInstance(viewContext).registerReceiver(
                scheduleReceiver,
                new IntentFilter("cn.taldatec.yooefit.broadcast.refresh.schedule"));

        return view;
    }

    private void bindViews(View view) {
        calendarButton = (ImageView) view.findViewById(R.id.iv_schedule_calendar);
        dateListView = (HorizontalListView) view.findViewById(R.id.hlv_schedule);
        scheduleListView = (PullToRefreshListView) view.findViewById(R.id.lv_schedule_content);
        loadingView = (LinearLayout) view.findViewById(R.id.load_schedule);
    }

    @Override
    public void onShow() {
        // Allows only the pull-down refresh from the top of the list.
        scheduleListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // The lists and adapters are recreated on each show, so entries and the selection from an
        // earlier show are dropped.
        scheduleItems = new ArrayList<>();
        dateItems = new ArrayList<>();

        dateAdapter = new DateAdapter2(this);
        dateListView.setAdapter(dateAdapter);
        scheduleAdapter = new ScheduleAdapter(this);
        scheduleListView.setAdapter(scheduleAdapter);

        setupCalendarPopup();
        // Must run after the adapters exist, because populateDates notifies dateAdapter and the
        // load reads the new lists.
        loadInitialDate();

        bindListeners();
    }

    private void loadInitialDate() {
        populateDates(new Date());
        // populateDates has just reset the selection to 0, so this loads today's entries.
        loadSchedules(((DateItemBean) dateItems.get(dateAdapter.getSelected())).getDate());
    }

    private void bindListeners() {
        scheduleListView.getRefreshableView().setOnItemClickListener(
                new ScheduleItemClickListener(this));
        calendarButton.setOnClickListener(this);
        dateListView.setOnItemClickListener(this);
        dateAdapter.setSelected(0);
        scheduleListView.setOnRefreshListener(new ScheduleRefreshListener(this));
    }

    private void setupCalendarPopup() {
        View calendarView = LayoutInflater.from(viewContext).inflate(R.layout.popwin_calender, null);
        popupWindow = new PopupWindow(calendarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);

        // A background drawable is set so that the outside-touch setting below can close the
        // popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        bindCalendarPopup(calendarView);

        popupWindow.setOutsideTouchable(true);
    }

    private void bindCalendarPopup(View calendarView) {
        CalendarView calendar = (CalendarView) calendarView.findViewById(R.id.calendar);
        calendar.setSelectMore(false);
        ImageButton previousButton = (ImageButton) calendarView.findViewById(R.id.calendarLeft);
        TextView dateView = (TextView) calendarView.findViewById(R.id.calendarCenter);
        ImageButton nextButton = (ImageButton) calendarView.findViewById(R.id.calendarRight);
        // A second formatter of the same pattern, used to set the calendar's month and handed to
        // the date-select listener.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // The popup calendar opens on today's month.
            calendar.setCalendarData(sdf.parse(sdf.format(new Date())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The title is built the same way as in the month buttons: split on '-', then year 年 month
        // 月.
        String yearmonth = calendar.getYearAndmonth();
        String[] times = yearmonth.split("-");
        String yeartime = times[0] + "年" + times[1] + "月";
        dateView.setText(yeartime);

        previousButton.setOnClickListener(new PrevMonthClickListener(this, calendar, dateView));

        nextButton.setOnClickListener(new NextMonthClickListener(this, calendar, dateView));

        calendar.setOnItemClickListener(
                new CalendarDateSelectListener(this, calendar, sdf));

    }

    /**
     * The calendar button opens the popup below itself, or closes it when it is already open.
     */
    private void toggleCalendar(View dropAsView) {
        if (popupWindow.isShowing())
            popupWindow.dismiss();
        else
            popupWindow.showAsDropDown(dropAsView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_schedule_calendar:
                toggleCalendar(v);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.hlv_schedule:
                // Moves the highlight and redraws the strip, then loads the tapped day's entries.
                dateAdapter.setSelected(position);
                dateAdapter.notifyDataSetChanged();
                loadSchedules(((DateItemBean) dateItems.get(dateAdapter.getSelected())).getDate());
                break;
        }
    }

    /**
     * Refills dateItems with five consecutive days starting at date, each paired with its weekday
     * name from WeekUtils. For example, starting on the 30th of a 31-day month gives the 30th,
     * 31st, 1st, 2nd and 3rd, because Calendar carries into the next month.
     */
    void populateDates(Date date) {
        dateItems.clear();
        calendar.setTime(date);
        for (int i = 0; i < 5; i++) {
            String dateString = dateFormat.format(calendar.getTime());
            dateItems.add(new DateItemBean(dateString, WeekUtils.getWeekdayName(dateString)));
            calendar.add(Calendar.DATE, 1);
        }
        // Without this reset the highlight could point at a day the new strip does not show.
        dateAdapter.setSelected(0);// reset the selected position for date adapter.
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Indexed by ScheduleAdapter through each entry's statusId.
     */
    int[] statusIcons = new int[]{R.drawable.schedule_item_already,
            R.drawable.schedule_item_countermand,
            R.drawable.schedule_item_coursecomplete,
            R.drawable.schedule_item_complete,
            R.drawable.schedule_item_confirm,
            R.drawable.schedule_item_cancle,
            R.drawable.schedule_item_obligation};

    /**
     * Uses Handler's no-argument constructor, so it is bound to the looper of the thread that
     * creates the controller. ScheduleCallback sends its results through it.
     */
    ScheduleHandler handler = new ScheduleHandler(this);

    void loadSchedules(String date) {
        // The loading view replaces the list until ScheduleHandler handles message 1 or 2.
        loadingView.setVisibility(View.VISIBLE);
        scheduleListView.setVisibility(View.GONE);
        // Emptied without notifying the adapter, while the list view is hidden.
        scheduleItems.clear();

        // Fills the schedule_item_url format with the member_id int read from PrefsUtil and the
        // yyyy-MM-dd date.
        String url = String.format(viewContext.getResources().getString(R.string.schedule_item_url),
                Integer.valueOf(PrefsUtil.getInt(viewContext, "member_id")), date);
        Log.d("ScheduleController", "----------------获取日程条目--------------url:" + url);
        // A new ScheduleCallback per request parses the reply and messages the handler.
        HttpUtil.postStringBody(Request.Method.GET, viewContext, url, null, new ScheduleCallback(this));
    }

    @Override
    public void onHide() {
        super.onHide();
        // Pairs with the registration in createView, so broadcasts stop reaching a hidden screen.
        LocalBroadcastManager.getInstance(viewContext).unregisterReceiver(scheduleReceiver);
    }
}
