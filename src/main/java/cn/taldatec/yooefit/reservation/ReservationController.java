/*
 * Drives a screen for booking fitness classes: a seven-day date strip, a club address popup, and
 * one pull-to-refresh list that shows either group classes (mode 3) or personal-trainer classes
 * (mode 6). Club, course, coach-schedule and booking requests go out through HttpUtil. Each
 * request carries a callback object that holds this controller and works on its package-visible
 * fields and methods. For a personal-trainer class, the free half-hour start times are the class
 * hours minus rest windows and the coach's existing bookings. Bookings post a JSON body to one
 * reserve URL, either with card id "0" or with the card picked in the reserve popup. A local
 * broadcast receiver is registered in createView and unregistered in onHide.
 */
package cn.taldatec.yooefit.reservation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.reservation.CallithenicsDetailActivity;
import cn.taldatec.yooefit.activity.reservation.PersonalTraineesDetailActivity;
import cn.taldatec.yooefit.base.BaseView;
import cn.taldatec.yooefit.bean.AddressItemBean;
import cn.taldatec.yooefit.bean.CallithenicsBean;
import cn.taldatec.yooefit.bean.CoachRecordBean;
import cn.taldatec.yooefit.bean.DateItemBean;
import cn.taldatec.yooefit.bean.MemberCardsBean;
import cn.taldatec.yooefit.bean.ReservationTimeItemBean;
import cn.taldatec.yooefit.util.DateUtils;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.util.StringUtils;
import cn.taldatec.yooefit.util.ToastUtils;
import cn.taldatec.yooefit.util.WeekUtils;
import cn.taldatec.yooefit.view.HorizontalListView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the two mode icons and the address bar. Its onItemClick
 * reacts only to the date strip; other list clicks go to separate listener objects built in
 * bindListeners and initCardList.
 */
public class ReservationController extends BaseView implements View.OnClickListener, AdapterView.OnItemClickListener {

	ImageView callisthenicsIcon;
	private ImageView personalTrainerIcon;
	private HorizontalListView dateList;
	TextView addressText;
	private ImageView downIcon;
	PullToRefreshListView refreshListView;
	private ListView popCardList;
	LinearLayout loadingLayout;
	LinearLayout reserveLoadingLayout;
	private LinearLayout addressLayout;
	
	PopupWindow addressPopup;
	PopupWindow reservePopup;
	List<DateItemBean> dateItems;
	/**
	 * courseItems is cleared before each group-class request and personalItems before each
	 * personal request. Their sizes pick the empty or schedule background when the mode switches.
	 */
	List courseItems;
	/**
	 * Holds the half-hour start times (ReservationTimeItemBean) offered for the personal class
	 * being booked. It is created once in the constructor and handed to timeAdapter, so
	 * buildTimeSlots clears and refills this same list rather than assigning a new one.
	 */
	List reserveItems;
	List personalItems;
	List<AddressItemBean> addressItems;
	/**
	 * Holds MemberCardsBean entries; the booking methods index it by cardAdapter's selected
	 * position.
	 */
	List cardItems;
	
	/**
	 * 3 means group classes and 6 means personal-trainer classes. The same numbers are the first
	 * argument to the course URL template in loadCourses and loadPersonalCourses.
	 */
	int currentMode = 3;
	/**
	 * Club id used in course requests; it stays -1 until something assigns it.
	 */
	int companyId = -1;
	
	private boolean busy = false;
	AddressAdapter addressAdapter;
	ReservationReceiver refreshReceiver;
	CallithenicsAdapter callisthenicsAdapter;
	DateAdapter dateAdapter;
	PersonalTrainerAdapter personalTrainerAdapter;
	TimeSlotAdapter timeAdapter;
	/**
	 * Supplies the course, and for personal classes the chosen time item, to the card-based
	 * booking methods. It must be set before either of them runs.
	 */
	SelectionState selection;
	MemberCardAdapter cardAdapter;
	
	private boolean hasLoaded = false;
	Context context;
	
	/**
	 * Day strings use the ten-character year-month-day pattern. buildTimeSlots cuts the same
	 * length from a course date to test whether it is today.
	 */
	@SuppressLint("SimpleDateFormat")
	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	Gson gson = new GsonBuilder().serializeNulls().create();

	public ReservationController(Context context) {
		super(context);
		// reserveItems must exist before timeAdapter is built, because the adapter receives this
		// list instance.
		this.reserveItems = new ArrayList();
		this.timeAdapter = new TimeSlotAdapter(this, this.context, R.layout.item_gv_reservation, reserveItems);
	}

	int counter = 0;
	Handler handler = new RefreshHandler(this);

	/**
	 * @注释：将布局填充到容器中
	 * @param context
	 */
	@Override
	protected View createView(Context context) {
		// The context is stored before initViews because the popup builders inflate their layouts
		// from this.context. The receiver below is created once, but it is registered on every
		// createView call for both refresh actions.
		this.context = context;
		View view = View.inflate(context, R.layout.ui_reservation, null);
		initViews(view);		
		IntentFilter intentFilter = new IntentFilter();
		if(this.refreshReceiver == null){
			this.refreshReceiver = new ReservationReceiver(this);
		}
		intentFilter.addAction("cn.taldatec.yooefit.broadcast.refresh.reservatime.c");
		intentFilter.addAction("cn.taldatec.yooefit.broadcast.refresh.reservatime.p");
		LocalBroadcastManager.getInstance(this.context).registerReceiver(this.refreshReceiver, intentFilter);
		return view;
	}

	private void initViews(View view) {
		this.callisthenicsIcon = (ImageView) view.findViewById(R.id.iv_reservation_callisthenics);
		this.personalTrainerIcon = (ImageView) view.findViewById(R.id.iv_reservation_personaltrainer);
		this.dateList = (HorizontalListView) view.findViewById(R.id.hlv_reservation);
		this.addressText = (TextView) view.findViewById(R.id.tv_reservation_address);
		this.addressLayout = (LinearLayout) view.findViewById(R.id.ll_reservation_address);
		this.downIcon = (ImageView) view.findViewById(R.id.iv_reservation_down);
		this.refreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_reservation);
		this.loadingLayout = (LinearLayout) view.findViewById(R.id.load_reservation);
		this.reserveLoadingLayout = (LinearLayout) view.findViewById(R.id.load_reserve);
		initAddressPopup();
		initReservePopup();
	}

	@Override
	public void onShow() {
		// Every show rebuilds the item lists and the three list adapters, so earlier data and
		// selections are dropped. dateAdapter must exist before fillDates, which notifies it, and
		// the views bound in createView must already be set. The screen always opens in group mode
		// with the first day selected. loadAddresses then shows the loading layout and starts the
		// club request.
		this.courseItems = new ArrayList();
		this.personalItems = new ArrayList();
		this.dateItems = new ArrayList();
		this.addressItems = new ArrayList();
		
		this.callisthenicsAdapter = new CallithenicsAdapter(this);
		this.personalTrainerAdapter = new PersonalTrainerAdapter(this);
		this.dateAdapter = new DateAdapter(this);
		
		fillDates(new Date());
		currentMode = 3;
		callisthenicsIcon.setSelected(true);
		refreshListView.setAdapter(callisthenicsAdapter);
		personalTrainerIcon.setSelected(false);
		
		dateList.setAdapter(dateAdapter);
		dateList.setSelection(0);
		
		loadAddresses();
		
		bindListeners();
	}

	/**
	 * Clears courseItems at once, so the group list is empty until GroupClassDataCallback answers.
	 * The URL template takes the mode, the club id, the day and the member id from preferences;
	 * mode 3 selects group classes.
	 */
	void loadCourses(Integer id, String date) {
		courseItems.clear();
		String url = String.format(context.getResources().getString(R.string.callithennics_data_url)
			, 3
			, id , date , PrefsUtil.getInt(context, "member_id"));
		
		HttpUtil.postStringBody(Request.Method.GET, context, url, null, new GroupClassDataCallback(this));
	}

	/**
	 * Uses the same URL template as loadCourses, but with mode 6. personalItems is cleared first
	 * and the answer goes to CallithenicsListCallback.
	 */
	void loadPersonalCourses(int id,String date) {
		personalItems.clear();
		String url = String.format(context.getResources().getString(R.string.callithennics_data_url),
				6 , id 
				, date ,PrefsUtil.getInt(context, "member_id"));
		HttpUtil.postStringBody(Request.Method.GET, context, url, null, new CallithenicsListCallback(this));
	}

	/**
	 * Fills dateItems with the given day and the six days after it, each paired with its weekday
	 * name from WeekUtils. The calendar advances only from the second pass on, so the first entry
	 * is the given day itself.
	 */
	private void fillDates(Date today) {
		this.dateItems.clear();
	
		Calendar c = Calendar.getInstance();
		c.setTime(today);
		Date temp;
		for (int i = 0; i < 7; i++) {
			if (i > 0) {
				c.add(Calendar.DATE, 1);
			} 
			
			temp = c.getTime();
			String day = this.dateFormat.format(temp);
			this.dateItems.add(new DateItemBean(day, WeekUtils.getWeekdayName(day)));
		}
		this.dateAdapter.notifyDataSetChanged();
	}

	/**
	 * The course list's item clicks and its pull-to-refresh go to separate listener objects that
	 * each hold this controller.
	 */
	private void bindListeners() {
		this.callisthenicsIcon.setOnClickListener(this); 
		this.personalTrainerIcon.setOnClickListener(this);
		this.addressLayout.setOnClickListener(this);
		this.refreshListView.getRefreshableView().setOnItemClickListener(new CallisthenicsItemClickListener(this));

		this.dateList.setOnItemClickListener(this);
		/*对列表实现下拉刷新监听器*/
		this.refreshListView.setOnRefreshListener(new DateRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		// The switch methods act only when the mode actually changes, but the icon selection is
		// set on every tap.
		int id = v.getId();
		switch (id) {
		case R.id.iv_reservation_callisthenics:
			switchToCallisthenics();
			callisthenicsIcon.setSelected(true);
			personalTrainerIcon.setSelected(false);
			break;
		case R.id.iv_reservation_personaltrainer:
			switchToPersonal();
			personalTrainerIcon.setSelected(true);
			callisthenicsIcon.setSelected(false); 
			break;
		case R.id.ll_reservation_address:
			Log.d("ReservationController", "-------------clickDown");
			toggleAddressPopup(v);
			break;
		default:
			break;
		}
	}

	/**
	 * Acts only when leaving personal mode. It resets the trainer row and time slot selections to
	 * -1 in both adapters. It then shows the group adapter, with the empty background when
	 * courseItems is empty.
	 */
	private void switchToCallisthenics() {
		if (currentMode == 6) {
			this.personalTrainerAdapter.setSelectedPosition(-1);
			this.timeAdapter.setSelectedPosition(-1);
			this.timeAdapter.notifyDataSetChanged();
			this.personalTrainerAdapter.notifyDataSetChanged();
			
			this.refreshListView.getRefreshableView().setAdapter(this.callisthenicsAdapter);
			currentMode = 3;
			if (this.courseItems.size() == 0) {
				this.refreshListView.getRefreshableView().setBackgroundResource(R.drawable.reservation_null_bg);
			} else {
				this.refreshListView.getRefreshableView().setBackgroundResource(R.drawable.schedule_bg);
			}
		}
	}

	/**
	 * Acts only in group mode. It leaves selections untouched and picks the background from
	 * personalItems in the same way.
	 */
	private void switchToPersonal() {
		if (currentMode == 3) {
			this.refreshListView.getRefreshableView().setAdapter(this.personalTrainerAdapter);
			this.currentMode = 6;
			if (this.personalItems.size() == 0) {
				this.refreshListView.getRefreshableView().setBackgroundResource(R.drawable.reservation_null_bg);
			} else {
				this.refreshListView.getRefreshableView().setBackgroundResource(R.drawable.schedule_bg);
			}
		}
	}
	
	private void toggleAddressPopup(View view) {
		if (this.addressPopup.isShowing()) {
			this.addressPopup.dismiss();
		} else {
			this.addressPopup.showAsDropDown(view);
		}
	}

	/**
	 * Compares the selected day's start and end times with now through DateUtils.compareWithNow.
	 * It returns -1 when the start result is -1, and 0 when the start result is 0 or more and the
	 * end result is -1. It returns 1 when the end result is 1, and -1 for any other mix. The day
	 * is read from dateItems at dateAdapter's selected position, so the dates must already be
	 * filled.
	 */
	public int checkTimeRange(String start , String end) {
		String selectDate = this.dateItems.get(this.dateAdapter.getSelectedPosition()).getDate();
		if (DateUtils.compareWithNow(selectDate ,start) == -1){
			return -1;
		} else if (DateUtils.compareWithNow(selectDate, start) > -1
				&& DateUtils.compareWithNow(selectDate ,end) == -1) {
			return 0;
		} else if (DateUtils.compareWithNow(selectDate,end) == 1 ) {
			return 1;
		}
		return -1;
	}

	/**
	 * Books a group class without a card. Every value is sent as a string, with MemberCardId "0",
	 * StatusId "1001" and the course start as the start time. The check icon and course go to
	 * ReservationCheckCallback along with the response.
	 */
	void reserveCallisthenics(CallithenicsBean bean, ImageView check) {
		Log.d("ReservationController", "发送团操预约信息");
		JSONObject whole = null;
		try {
			whole = new JSONObject().put("CourseId", bean.getCourseId() + "")
			.put("MemberId", PrefsUtil.getInt(context, "member_id") + "")
			.put("ReservationStartTime", bean.getStartTime())
			.put("MemberCardId", "0")
			.put("StatusId", "1001");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtil.postJsonString(Request.Method.POST, this.context, this.context.getResources().getString(R.string.reserve_url), 
				whole.toString(), new ReservationCheckCallback(this, check, bean));
	}

	/**
	 * Card-based group booking needs selection to be set and a card to be chosen, since cardItems
	 * is read at cardAdapter's selected position. A position of -1 makes that get call throw.
	 */
	protected void reserveCallisthenicsWithCard() {
		JSONObject whole = null;
		try {
			whole = new JSONObject().put("CourseId", this.selection.getBean().getCourseId() + "")
			.put("MemberId", PrefsUtil.getInt(context, "member_id") + "")
			.put("ReservationStartTime", this.selection.getBean().getStartTime())
			.put("MemberCardId", ((MemberCardsBean)cardItems.get(this.cardAdapter.getSelectedPosition())).getMemberCardId())
			.put("StatusId", "1001");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		HttpUtil.postJsonString(Request.Method.POST, this.context, this.context.getResources()
				.getString(R.string.reserve_url), whole.toString(), new ReservationQueryCallback(this));
	}

	/**
	 * With no time item chosen, it hides the reserve loading layout and shows a toast asking for a
	 * time instead of sending anything.
	 */
	final void reservePersonal(int itemsPos, List reserves,
			TimeSlotAdapter timeAdapter, ReservationTimeItemBean reserveBean,
			CallithenicsBean course, TextView times, Button reserve) {
		if (reserveBean != null) {
			doReservePersonal(itemsPos, reserves, timeAdapter, reserveBean, course, times, reserve);
		} else {
			reserveLoadingLayout.setVisibility(View.GONE);
			ToastUtils.showToast(context, "请选择预约时间");
		}
	}


	/**
	 * Builds the same no-card body as reserveCallisthenics, but takes the start time from the
	 * chosen half-hour slot. The course, slot, list position and button go to ReservationCallback.
	 */
	private void doReservePersonal(final int pos, final List reserves, final TimeSlotAdapter timeAdapters,
			final ReservationTimeItemBean bean, final CallithenicsBean course,
			final TextView times, final Button reserve) {

		JSONObject whole = null;
		try {
			whole = new JSONObject().put("CourseId", course.getCourseId() + "")
			.put("MemberId", PrefsUtil.getInt(context, "member_id") + "")
			.put("ReservationStartTime", bean.getTime())
			.put("MemberCardId", "0")
			.put("StatusId", "1001");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("ReservationController", "发送私教预约信息:" + whole.toString());	
		
		HttpUtil.postJsonString(Request.Method.POST, context, context.getResources().getString(R.string.reserve_url), whole.toString()
				, new ReservationCallback(this, course, bean, pos, reserve)
		);
	}

	/**
	 * Requests the coach's bookings for the selected day. The list position and the course are
	 * handed to CoachRecordCallback together with the response.
	 */
	void loadCoachSchedule(int position, CallithenicsBean course) {
		String url = String.format(context.getString(R.string.reservetion_coachid_url), course.getCoachId()
				, this.dateItems.get(this.dateAdapter.getSelectedPosition()).getDate());
		
		Log.d("ReservationController", "----------------------根据教练Id获取该教练的课程时间\n" + url);
		HttpUtil.postStringBody(Request.Method.GET, this.context, url, null, new CoachRecordCallback(this, position, course));
	}

	/** 时间段完成，还需要去掉教练行程中已有的预约时间*/
	/**get reservation time items filtered by falling within time between two positive time point. 来填充显示在时间滚轮中的时间段*/
	protected void buildTimeSlots(int position, CallithenicsBean course, List records) {
		this.reserveItems.clear();
		/*timeseq 该课程在当天加载后已经有的预约时间记录*/
		List timeseq = buildBookedSlots(course, records);
		List reserves = buildRestSlots(course);
		
		int startIdx = 0;
		int endIdx = 0;
		
		String begin = course.getStartTime();
		String finish = course.getEndTime();
		
		/*计算开始位置*/
		if (DateUtils.isToday(course.getDate().substring(0, "yyyy-MM-dd".length()))) {
			if (DateUtils.isCurrentTimeBefore(course.getStartTime())) {
				startIdx = Integer.parseInt(begin.substring(0, begin.indexOf(":"))) * 2;
				startIdx = begin.endsWith("30") ?  startIdx + 1 : startIdx;
			} else {
				String time = DateUtils.getCurrentTime();
				startIdx = Integer.parseInt(time.substring(0, time.indexOf(":"))) * 2;
				startIdx = Integer.valueOf(time.substring(time.indexOf(":") + 1, time.length())) > 0 
						? (Integer.valueOf(time.substring(time.indexOf(":") + 1, time.length())) > 30 ? 
								startIdx + 2 : startIdx + 1) : startIdx;
			}
		} else {
			startIdx = Integer.parseInt(begin.substring(0, begin.indexOf(":"))) * 2;
			startIdx = begin.endsWith("30") ? startIdx + 1 : startIdx;
		}
		
		/*计算结束位置*/ 
		if (course.getTotalTime() == 30) {
			endIdx = Integer.parseInt(finish.substring(0, finish.indexOf(":"))) * 2;
			endIdx = finish.endsWith("30") ? endIdx + 1 : endIdx;
		} else {
			endIdx = Integer.parseInt(finish.substring(0, finish.indexOf(":"))) * 2;
			endIdx = finish.endsWith("30") ? (endIdx + 1) - 1 : endIdx - 1;
		}
		
		String tmp = null;
		// Even indices fall on the hour and odd ones on the half hour. Hours up to 9 get a leading
		// zero so the strings match the padded times in the rest and booked lists.
		for (int i = 0; i < endIdx - startIdx; i++) {
			if ((startIdx + i) % 2 == 0) {
				if ((startIdx + i) / 2 > 9) {
					tmp = (startIdx + i) / 2 + ":00";
				} else {
					tmp = "0" + (startIdx + i) / 2 + ":00";
				}
			} else {
				if ((startIdx + i) / 2 > 9) {
					tmp = (startIdx + i) / 2 + ":30";
				} else {
					tmp = "0" + (startIdx + i) / 2 + ":30";
				}
			}
			reserveItems.add(new ReservationTimeItemBean(tmp, false, true));
		}
		// Matching is by exact time string. Matches are collected first and removed afterwards, so
		// the indices do not shift during the scan.
		List restMatches = new ArrayList();
		for (int i = 0; i < this.reserveItems.size(); i++) {
			for (int j = 0; j < reserves.size(); j++) {
				if (((ReservationTimeItemBean)reserveItems.get(i)).getTime().equals(((ReservationTimeItemBean) reserves.get(j)).getTime())) {
					restMatches.add(reserveItems.get(i));
				}
			}
		}
		// 过滤掉休息须知时间段
		this.reserveItems.removeAll(restMatches);
		List bookedMatches = new ArrayList();
		for (int i = 0; i < this.reserveItems.size(); i++) {
			for (int j = 0; j < timeseq.size(); j++) {
				if (((ReservationTimeItemBean)reserveItems.get(i)).getTime().equals(((ReservationTimeItemBean) timeseq.get(j)).getTime())) {
					bookedMatches.add(reserveItems.get(i));
					Log.d("ReservationController", ((ReservationTimeItemBean)this.reserveItems.get(i)).getTime());
				}
			}
		}
		// 过滤掉已经预约时间段
		this.reserveItems.removeAll(bookedMatches);
		// Both adapters are refreshed before the course list scrolls to the passed position minus
		// one.
		this.timeAdapter.notifyDataSetChanged();
		this.personalTrainerAdapter.notifyDataSetChanged();
		this.refreshListView.getRefreshableView().setSelection(position - 1);
	}
	
	/**
	 * Lists the half-hour start times blocked by up to two rest windows. A window is handled only
	 * when its start string is non-empty, and its end must then hold an HH:mm value or parseInt
	 * throws. The odd-i branch yields the same hour as the even one, since (n + 1) / 2 equals n /
	 * 2 for even n. So each pass adds the slot at startIdx + i.
	 */
	private List buildRestSlots(CallithenicsBean course) {
		int startIdx;
		int endIdx;
		String tmp = null;
		List reserves = new ArrayList();
		
		/** 获取休息须知时间*/
		String restStart1 = course.getRestStartTime1();
		String restStart2 = course.getRestStartTime2();
		/* 休息结束时间*/
		String restEnd1 = course.getRestEndTime1();
		String restEnd2 = course.getRestEndTime2();
		
		if (!TextUtils.isEmpty(restStart1)) {
			// For a 30-minute class the blocked starts are exactly the rest window: 12:00 to 13:00
			// gives 12:00 and 12:30.
			if (course.getTotalTime() == 30) {
				startIdx = Integer.parseInt(restStart1.substring(0, restStart1.indexOf(":"))) * 2;
				startIdx = restStart1.endsWith("30") ? startIdx + 1 : startIdx;
				
				endIdx = Integer.parseInt(restEnd1.substring(0, restEnd1.indexOf(":"))) * 2;
				endIdx = restEnd1.endsWith("30") ? endIdx + 1 : endIdx;
				for (int i = 0; i < endIdx - startIdx; i++) {
					if (i % 2 == 0) {
						if ((startIdx + i) % 2 == 0) {
							 tmp = (startIdx + i) / 2 + ":00";
						} else {
							 tmp = (startIdx + i) / 2 + ":30";
						}
					} else {
						if ((startIdx + i) % 2 == 0) {
							 tmp = (startIdx + i + 1) / 2 + ":00";
						} else {
							 tmp = (startIdx + i) / 2 + ":30";
						}
					}
					// Hours up to 9 are padded to two digits so these strings match the ones built
					// in buildTimeSlots.
					String temp = tmp.substring(0,tmp.indexOf(":"));
					int hour = Integer.parseInt(temp);
					if(hour <= 9){
						tmp = "0"+tmp;
					}
					reserves.add(new ReservationTimeItemBean(tmp, false, false));
				}
			} else {
				// Longer classes also block the half hour before the rest begins, so 12:00 to
				// 13:00 gives 11:30, 12:00 and 12:30. A 12:30 start begins at 12:00, because the
				// +1 and -1 cancel.
				startIdx = Integer.parseInt(restStart1.substring(0, restStart1.indexOf(":"))) * 2;
				startIdx = restStart1.endsWith("30") ? (startIdx + 1 ) - 1 : startIdx - 1;
				
				endIdx = Integer.parseInt(restEnd1.substring(0, restEnd1.indexOf(":"))) * 2;
				endIdx = restEnd1.endsWith("30") ? endIdx + 1 : endIdx;
				for (int i = 0; i < endIdx - startIdx; i++) {
					if (i % 2 == 0) {
						if ((startIdx + i) % 2 == 0) {
							tmp = (startIdx + i) / 2 + ":00";
						} else {
							tmp = (startIdx + i) / 2 + ":30";
						}
					} else {
						if ((startIdx + i) % 2 == 0) {
							tmp = (startIdx + i + 1) / 2 + ":00";
						} else {
							tmp = (startIdx + i) / 2 + ":30";
						}
					}
					String temp = tmp.substring(0,tmp.indexOf(":"));
					int hour = Integer.parseInt(temp);
					if(hour <= 9){
						tmp = "0"+tmp;
					}
					reserves.add(new ReservationTimeItemBean(tmp, false, false));
				}
			}
		}
		
		// The second rest window is computed exactly like the first and appended to the same list.
		if (!TextUtils.isEmpty(restStart2)) {
			if (course.getTotalTime() == 30) {
				startIdx = Integer.parseInt(restStart2.substring(0, restStart2.indexOf(":"))) * 2;
				startIdx = restStart2.endsWith("30") ? startIdx + 1 : startIdx;
				
				endIdx = Integer.parseInt(restEnd2.substring(0, restEnd2.indexOf(":"))) * 2;
				endIdx = restEnd2.endsWith("30") ? endIdx + 1 : endIdx;
				for (int i = 0; i < endIdx - startIdx; i++) {
					if (i % 2 == 0) {
						if ((startIdx + i) % 2 == 0) {
							tmp = (startIdx + i) / 2 + ":00";
						} else {
							tmp = (startIdx + i) / 2 + ":30";
						}
					} else {
						if ((startIdx + i) % 2 == 0) {
							tmp = (startIdx + i + 1) / 2 + ":00";
						} else {
							tmp = (startIdx + i) / 2 + ":30";
						}
					}
					
					String temp = tmp.substring(0,tmp.indexOf(":"));
					int hour = Integer.parseInt(temp);
					if(hour <= 9){
						tmp = "0"+tmp;
					}
					reserves.add(new ReservationTimeItemBean(tmp, false, false));
				}
			} else {
				startIdx = Integer.parseInt(restStart2.substring(0, restStart2.indexOf(":"))) * 2;
				startIdx = restStart2.endsWith("30") ? (startIdx + 1) - 1 : startIdx - 1;
				
				endIdx = Integer.parseInt(restEnd2.substring(0, restEnd2.indexOf(":"))) * 2;
				endIdx = restEnd2.endsWith("30") ? endIdx + 1 : endIdx;
				for (int i = 0; i < endIdx - startIdx; i++) {
					if (i % 2 == 0) {
						if ((startIdx + i) % 2 == 0) {
							tmp = (startIdx + i) / 2 + ":00";
						} else {
							tmp = (startIdx + i) / 2 + ":30";
						}
					} else {
						if ((startIdx + i) % 2 == 0) {
							tmp = (startIdx + i + 1) / 2 + ":00";
						} else {
							tmp = (startIdx + i) / 2 + ":30";
						}
					}
					String temp = tmp.substring(0,tmp.indexOf(":"));
					int hour = Integer.parseInt(temp);
					if(hour <= 9){
						tmp = "0"+tmp;
					}
					reserves.add(new ReservationTimeItemBean(tmp, false, false));
				}
			}
		}
		return reserves;
	}
	
/** 将教练已有的预约分解为半点时间段，标注教练占用时间，return List.*/
	private List buildBookedSlots(CallithenicsBean course, List records)
	{
		List timeseq = new ArrayList();
		for(CoachRecordBean bean : (List<CoachRecordBean>) records)
		{
			String[] timeInfos = StringUtils.splitByColon(bean.getReservationStartTime());
			String starttime = bean.getReservationStartTime();
			String slotTime = "";
			if(course.getTotalTime() == 30)
			{
				if(bean.getTotalTime().equals("30"))
				{
					timeseq.add(new ReservationTimeItemBean(bean.getReservationStartTime(), true, true));
				}
				else
				{
					timeseq.add(new ReservationTimeItemBean(bean.getReservationStartTime(), true, true));
					if(starttime.endsWith(":00"))
					{
						 slotTime = starttime.replace(":00", ":30");
						timeseq.add(new ReservationTimeItemBean(slotTime, true, true));
					}
					else if(starttime.endsWith(":30"))
					{
						int startHour = Integer.parseInt(starttime.substring(0,starttime.indexOf(":")));
						// A start ending in :30 rolls to the next whole hour, padded below 10, so
						// 09:30 gives 10:00.
						slotTime = startHour +1 >9 ? ((startHour+1)+":00"):"0"+(startHour+1)+":00";
						timeseq.add(new ReservationTimeItemBean(slotTime, true, true));
					}
				}
			}
			else
			{
				if(bean.getTotalTime().equals("30"))
				{
					// The preceding slot is zero padded like the slot strings: "10:00" gives "09:30".
					slotTime = timeInfos[1].equals("30")?timeInfos[0]+":00":String.format("%02d", Integer.parseInt(timeInfos[0])-1)+":30";
					timeseq.add(new ReservationTimeItemBean(slotTime, true, true));
					timeseq.add(new ReservationTimeItemBean(bean.getReservationStartTime(), true, true));
				}
				else
				{
					slotTime = timeInfos[1].equals("30")?timeInfos[0]+":00":String.format("%02d", Integer.parseInt(timeInfos[0])-1)+":30";
					timeseq.add(new ReservationTimeItemBean(slotTime, true, true));
					timeseq.add(new ReservationTimeItemBean(starttime, true, true));
					if(starttime.endsWith(":00"))
					{
						 slotTime = starttime.replace(":00", ":30");
						timeseq.add(new ReservationTimeItemBean(slotTime, true, true));
					}
					else if(starttime.endsWith(":30"))
					{
						int startHour = Integer.parseInt(starttime.substring(0,starttime.indexOf(":")));
						slotTime = startHour +1 >9 ? ((startHour+1)+":00"):"0"+(startHour+1)+":00";
						timeseq.add(new ReservationTimeItemBean(slotTime, true, true));
					}
				}
			}
		}
		return timeseq;
	}

	@Override
	public void onItemClick(AdapterView parent, View viewInItem, int position, long id) {
		// A date tap hides the course list behind the loading layout. It then reloads both
		// personal and group classes for the chosen day with the current companyId, so later mode
		// switches need no request.
		int parentId = parent.getId();
		switch (parentId) {
		case R.id.hlv_reservation:
			this.dateAdapter.setSelectedPosition(position);
			this.dateAdapter.notifyDataSetChanged();
			
			this.loadingLayout.setVisibility(View.VISIBLE);
			this.refreshListView.setVisibility(View.GONE);
			
			loadPersonalCourses(this.companyId , this.dateItems.get(this.dateAdapter.getSelectedPosition()).getDate());
			loadCourses(this.companyId 
					, this.dateItems.get(this.dateAdapter.getSelectedPosition()).getDate());
			break;
		default:
			break;
		}
	}

	void openCallisthenicsDetail(CallithenicsBean course) {
		// Both detail screens receive only the course id, under the extra key "courseid".
		Intent intent = new Intent(this.context, CallithenicsDetailActivity.class);
		intent.putExtra("courseid", course.getCourseId());
		context.startActivity(intent);
	}

	void openPersonalDetail(CallithenicsBean course) {
		Intent intent = new Intent(context, PersonalTraineesDetailActivity.class);
		intent.putExtra("courseid", course.getCourseId());
		context.startActivity(intent);
	}
	
	private void initAddressPopup() {
		View view = LayoutInflater.from(this.context).inflate(R.layout.popwin_address, null);
		// The popup is focusable and outside-touchable and has a background drawable set, which
		// lets a tap outside it or the back key close it. The reserve popup uses the same setup.
		this.addressPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.addressPopup.setFocusable(true);
		this.addressPopup.setTouchable(true);
		this.addressPopup.setBackgroundDrawable(new BitmapDrawable());
		this.addressPopup.setOutsideTouchable(true);
		initAddressList(view);
	}

	final void loadAddresses() {
		// Shows the loading layout and hides the list until ClubListCallback answers. The member
		// id from preferences is appended directly to the address URL.
		this.loadingLayout.setVisibility(View.VISIBLE);
		this.refreshListView.setVisibility(View.GONE);
		addressItems.clear();
		String url = this.context.getString(R.string.reservetion_address_url) + PrefsUtil.getInt(context, "member_id"); 
		HttpUtil.postStringBody(Request.Method.GET, this.context, url, null, new ClubListCallback(this));
	}

	private void initAddressList(View view) {
		ListView lv = (ListView) view.findViewById(R.id.lv_popwin_address);
		this.addressAdapter = new AddressAdapter(this);
		lv.setAdapter(this.addressAdapter);
		lv.setOnItemClickListener(new CompanyItemClickListener(this)); /*传入当前的控制器*/
	}
	
	private void initReservePopup() {
		View view = LayoutInflater.from(this.context).inflate(R.layout.popwin_reserve, null);
		this.reservePopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.reservePopup.setFocusable(true);
		this.reservePopup.setTouchable(true);
		this.reservePopup.setBackgroundDrawable(new BitmapDrawable());
		this.reservePopup.setOutsideTouchable(true);
		
		initCardList(view);
	}

	private void initCardList(View view) {
		// cardItems is created here during createView, and onShow does not reset it. Card taps and
		// the confirm button go to listener objects that hold this controller.
		this.cardItems = new ArrayList();
		this.popCardList = (ListView) view.findViewById(R.id.lv_pop_card);
		this.cardAdapter = new MemberCardAdapter(this);
		this.popCardList.setAdapter(this.cardAdapter);
		this.popCardList.setOnItemClickListener(new ItemSelectListener(this));
		
		Button reserve = (Button) view.findViewById(R.id.btn_pop_card_confirm);
		reserve.setOnClickListener(new ReserveButtonClickListener(this));
	}

	/**
	 * Card-based personal booking takes the start time from selection's time item and the card
	 * from cardItems at cardAdapter's selected position, so both must be set. The answer goes to
	 * ReservationResultCallback.
	 */
	protected void reservePersonalWithCard() {
		JSONObject whole = null;
		try {
			whole = new JSONObject().put("CourseId", this.selection.getBean().getCourseId() + "")
			.put("MemberId", PrefsUtil.getInt(context, "member_id") + "")
			.put("ReservationStartTime", this.selection.getTimeItem().getTime())
			.put("MemberCardId", ((MemberCardsBean) this.cardItems.get(this.cardAdapter.getSelectedPosition())).getMemberCardId())
			.put("StatusId", "1001");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("ReservationController", "发送私教预约信息:" + whole.toString());	
		HttpUtil.postJsonString(Request.Method.POST, this.context, this.context.getResources().getString(R.string.reserve_url)
				, whole.toString(), new ReservationResultCallback(this));
	}

	@Override
	public void onHide() {
		super.onHide();
		// Unregisters the receiver that createView registered; a later createView call registers
		// it again.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(this.refreshReceiver);
	}
}
