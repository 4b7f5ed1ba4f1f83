/*
 * Personal-training booking screen. It fetches one course by the id in the launching intent, fills
 * the header from it and turns the course hours into a grid of free half-hour start times. Free
 * starts are found by listing every half hour from the course start (or from now, for a course
 * running today) up to one hour before its end. Slots that match the two rest breaks or the day's
 * booking records in the course are then dropped. The course's member cards choose the payment,
 * and reserveCourse posts the chosen start and card as JSON. A popup menu opens coach or gym
 * details or switches to messages.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.search.GymResultActivity;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.bean.CoachRecordBean;
import cn.taldatec.yooefit.bean.CourseBean;
import cn.taldatec.yooefit.bean.MemberCardsBean;
import cn.taldatec.yooefit.bean.ReservationTimeItemBean;
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.DateUtils;
import cn.taldatec.yooefit.util.DensityUtil;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.util.StringUtils;
import cn.taldatec.yooefit.util.ToastUtils;
import cn.taldatec.yooefit.view.DisplayGridView;
import cn.taldatec.yooefit.view.NoScrollListView;
import cn.taldatec.yooefit.zxing.activity.CoachResultActivity;

import com.android.volley.Request;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pushed onto ActivityStack when created; within this class it is removed from the stack only by
 * the message menu action.
 */
public class PersonalTraineesDetailActivity extends Activity implements View.OnClickListener {

	private ImageView backView;
	private ImageView moreView;
	private ImageView courseImage;
	private TextView coachText;
	private TextView timeText;
	private TextView typeText;
	private TextView addressText;
	private TextView fullText;
	private TextView durationText;
	private DisplayGridView timeGrid;
	private TextView introText;
	private NoScrollListView cardList;
	private LinearLayout payLayout;
	private LinearLayout payNullLayout;
	/**
	 * Package-private along with confirmButton: reserveCourse hides this layout when there is no
	 * card, and re-enables the button when no time is chosen.
	 */
	LinearLayout loadingLayout;
	Button confirmButton;
	private Gson gson = new GsonBuilder().serializeNulls().create();
	/**
	 * Free start times as "HH:MM" items. refreshTimeSlots clears and refills this same list object
	 * instead of replacing it.
	 */
	List timeSlots;
	/**
	 * Filled only by bindMemberCards, in the same branch that creates cardAdapter.
	 */
	List memberCards;
	PersonalTimeAdapter timeAdapter;
	PersonalCardAdapter cardAdapter;
	/**
	 * Read by reserveCourse and by the coach and gym menu actions; nothing in this class assigns
	 * it.
	 */
	CourseBean course;
	private PopupWindow moreMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registered before super.onCreate, so the stack holds this screen from its first
		// lifecycle step.
		ActivityStack.push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation_personaltrainees);
		// initViews must run first because every later step uses its views. initData must run
		// before initListeners, which hands the timeAdapter created in initData to the grid.
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		loadingLayout = (LinearLayout) findViewById(R.id.ll_load_reservation);
		backView = (ImageView) findViewById(R.id.iv_personaltrainees_back);
		moreView = (ImageView) findViewById(R.id.iv_personaltrainees_more);
		courseImage = (ImageView) findViewById(R.id.iv_personaltrainees_course_img);
		typeText = (TextView) findViewById(R.id.tv_personaltrainees_type);
		addressText = (TextView) findViewById(R.id.tv_personaltrainees_address);
		coachText = (TextView) findViewById(R.id.tv_personaltrainees_coach);
		timeText = (TextView) findViewById(R.id.tv_personaltrainees_time);
		introText = (TextView) findViewById(R.id.tv_personaltrainees_introdution_detail);
		fullText = (TextView) findViewById(R.id.tv_personaltrainees_full);
		durationText = (TextView) findViewById(R.id.tv_personaltrainees_duration);
		cardList = (NoScrollListView) findViewById(R.id.lv_personaltrainees_cards);
		payNullLayout = (LinearLayout) findViewById(R.id.ll_personaltrainees_pay_null);
		payLayout = (LinearLayout) findViewById(R.id.ll_personaltrainees_pay);
		confirmButton = (Button) findViewById(R.id.iv_personaltrainees_confirm);
		timeGrid = (DisplayGridView) findViewById(R.id.gv_item_reservation_personaltrainees);
		initPopupMenu();
	}

	private void initData() {
		// A missing extra yields -1, and that value is still sent in the request.
		int courseId = getIntent().getIntExtra("courseid", -1);
		Log.e("PersonalTraineesDetailActivity", "-----------------courseId"
				+ courseId);
		timeSlots = new ArrayList();
		timeAdapter = new PersonalTimeAdapter(this);
		memberCards = new ArrayList();
		loadCourse(courseId);
	}

	private void loadCourse(int courseId) {
		// A GET to the callithenics_id_url template, filled with the course id and then the member
		// id stored in preferences. The reply goes to PersonalCourseCallback.
		HttpUtil.postJsonString(
				Request.Method.GET,
				getApplicationContext(),
				String.format(getResources().getString(R.string.callithenics_id_url),
						new Object[] {Integer.valueOf(courseId), Integer.valueOf(PrefsUtil.getInt(getApplicationContext(), "member_id"))}),
				null, new PersonalCourseCallback(this));
	}

	protected void bindCourse(CourseBean course) {
		// The coach photo is cut to a circle of 60dp. Only a placeholder is set, with no separate
		// error image.
		Picasso.with(getApplicationContext())
				.load(getString(R.string.server_url) + "api/Resource/Get/"
						+ course.getCoachImgUrl()).centerCrop()
				.placeholder(R.drawable.course_personaltrainees_img)
				.transform(new CircleTransform())
				.resize(DensityUtil.dp2px(getApplicationContext(), 60),
						DensityUtil.dp2px(getApplicationContext(), 60))
				.into(courseImage);
		timeText.setText(course.getDate() + " " +course.getStartTime() + "-"
				+ course.getEndTime());
		typeText.setText(course.getCourseName());
		coachText.setText(course.getCoachName());
		addressText.setText(course.getCompanyName() + "  " + course.getAddress());
		introText.setText(
				TextUtils.isEmpty(course.getCourseIntroduction()) ? "暂无介绍" : course.getCourseIntroduction());
		// The course's total time, followed by a prime mark.
		durationText.setText(course.getTotalTime() + "'");
		// The slot grid is rebuilt before the card list is bound.
		loadTimeSlots(course);
		bindMemberCards(course);
	}

	private void bindMemberCards(CourseBean course) {
		// getMemberCards must not be null. An empty list hides the payment section and shows the
		// empty-state layout instead.
		if (course.getMemberCards().size() != 0) {
			payLayout.setVisibility(View.VISIBLE);
			payNullLayout.setVisibility(View.GONE);
			// addAll appends, so running this twice for one screen would list each card twice.
			memberCards.addAll(course.getMemberCards());
			cardAdapter = new PersonalCardAdapter(this);
			cardList.setAdapter(cardAdapter);
			cardList.setOnItemClickListener(new PersonalCourseItemClickListener(this));
		} else {
			payLayout.setVisibility(View.GONE);
			payNullLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebuilds the free start times. It lists every half hour in the course window, removes the
	 * rest-break slots, removes the booked slots, and then shows or hides the grid and the confirm
	 * button.
	 */
	protected void refreshTimeSlots(CourseBean course, List dayRecords) {
		timeSlots.clear();
		List bookedSlots = buildBookedSlots(course, dayRecords);
		List restSlots = buildRestSlots(course);
		String start = course.getStartTime();
		String end = course.getEndTime();
		int s = 0;

		// slot indices count half hours from midnight
		if (!DateUtils.isToday(course.getDate().substring(0, "yyyy-MM-dd".length())) || DateUtils.isCurrentTimeBefore(course.getStartTime())) {
			// On another day, or before today's course starts, counting begins at its start. For
			// example 09:30 gives 9*2+1 = 19.
			s = Integer.parseInt(start.substring(0, start.indexOf(":"))) * 2;
			s = s + (start.endsWith("30") ? 1 : 0);
		} else {
			String c = DateUtils.getCurrentTime();
			s = Integer.parseInt(c.substring(0, c.indexOf(":"))) * 2;
			// Rounds the current time up to the next half hour. For example, 14:00 gives 28
			// (14:00), 14:10 and 14:30 give 29 (14:30), and 14:45 gives 30 (15:00).
			s = s + (Integer.valueOf(c.substring(c.indexOf(":") + 1, c.length())).intValue() > 0 ? (Integer.valueOf(
					c.substring(c.indexOf(":") + 1, c.length())).intValue() > 30 ? 2 : 1) : 0);
		}

		int e = Integer.parseInt(end.substring(0, end.indexOf(":"))) * 2;
		e = e + (end.endsWith("30") ? 1 : 0);
		// e is the end index minus one and the loop stops before e, so the last start is one hour
		// before the end. For 09:00–12:00, indices 18 to 22 give 09:00 through 11:00; if s is
		// already at or past e, no slot is added.
		e--;
		for (int i = 0; i < e - s; i++) {
			// Index k becomes hour k/2, with ":00" for even k and ":30" for odd k. Hours of 9 or
			// less get a leading zero, so 19 becomes "09:30"; removal below compares strings
			// exactly, so the padding must match the rest and booked lists.
			String time = (s + i) % 2 == 0 ? (s + i) / 2 > 9 ? (s + i) / 2 + ":00" : "0" + (s + i) / 2 + ":00"
					: (s + i) / 2 > 9 ? (s + i) / 2 + ":30" : "0" + (s + i) / 2 + ":30";
			timeSlots.add(new ReservationTimeItemBean(time, false, true));
		}

		// Matches are collected first and removed afterwards with removeAll, because removing from
		// timeSlots inside its own for-each would throw ConcurrentModificationException.
		List removeRestList = new ArrayList();
		for (ReservationTimeItemBean item : (List<ReservationTimeItemBean>) timeSlots) {
			for (ReservationTimeItemBean r : (List<ReservationTimeItemBean>) restSlots) {
				if (item.getTime().equals(r.getTime())) {
					removeRestList.add(item);
				}
			}
		}
		timeSlots.removeAll(removeRestList);
		List removeBooked = new ArrayList();
		for (ReservationTimeItemBean item : (List<ReservationTimeItemBean>) timeSlots) {
			for (ReservationTimeItemBean r : (List<ReservationTimeItemBean>) bookedSlots) {
				if (item.getTime().equals(r.getTime())) {
					removeBooked.add(item);
				}
			}
		}
		timeSlots.removeAll(removeBooked);
		// The adapter is notified only after both removals, so the grid redraws once with the
		// final list.
		timeAdapter.notifyDataSetChanged();
		timeGrid.setVisibility(timeSlots.size() == 0 ? View.GONE : View.VISIBLE);
		confirmButton.setVisibility(timeSlots.size() == 0 ? View.GONE : View.VISIBLE);
		fullText.setText(timeSlots.size() == 0 ? "当前课程已被预约满了，看看其他课程吧！" : "当前可预约时间：");
	}

	/**
	 * Lists the blocked starts for up to two rest breaks, from the half hour before each break
	 * starts up to, but not including, its end. A 12:00–13:00 break gives s=23 and e=26, which
	 * yields 11:30, 12:00 and 12:30.
	 */
	private List buildRestSlots(CourseBean course) {
		List l = new ArrayList();
		String s1 = course.getRestStartTime1();
		String s2 = course.getRestStartTime2();
		String e1 = course.getRestEndTime1();
		String e2 = course.getRestEndTime2();
		int s = 0;
		int e = 0;
		String t;
		// An empty or null s1 skips the first break. e1 is parsed only when s1 is set, so it must
		// then be an "H:MM" string too.
		if (!TextUtils.isEmpty(s1)) {
			s = Integer.parseInt(s1.substring(0, s1.indexOf(":"))) * 2;
			s = s + (s1.endsWith("30") ? 1 : 0);
			s--;
			e = Integer.parseInt(e1.substring(0, e1.indexOf(":"))) * 2;
			e = e + (e1.endsWith("30") ? 1 : 0);
			Log.d("PersonalTraineesDetailActivity", "-------------e1=" + e + "---s1=" + s);
			int l1 = e - s;
			for (int i = 0; i < l1; i++) {
				// Both parity branches give the same result: index k maps to k/2 with ":00" when k
				// is even and ":30" when it is odd, since (k+1)/2 equals k/2 for even k.
				if (i % 2 == 0) {
					if ((s + i) % 2 == 0) {
						t = (s + i) / 2 + ":00";
					} else {
						t = (s + i) / 2 + ":30";
					}
				} else if ((s + i) % 2 == 0) {
					t = (s + i + 1) / 2 + ":00";
				} else {
					t = (s + i) / 2 + ":30";
				}
				// Pads hours of 9 or less to two digits so the text matches the slot strings.
				t = Integer.parseInt(t.substring(0, t.indexOf(":"))) > 9 ? t : "0" + t;
				l.add(new ReservationTimeItemBean(t, false, false));
			}
		}
		// The second break follows the same rules with s2 and e2, reusing s and e.
		if (!TextUtils.isEmpty(s2)) {
			s = Integer.parseInt(s2.substring(0, s2.indexOf(":"))) * 2;
			s = s + (s2.endsWith("30") ? 1 : 0);
			s--;
			e = Integer.parseInt(e2.substring(0, e2.indexOf(":"))) * 2;
			e = e + (e2.endsWith("30") ? 1 : 0);

			Log.d("PersonalTraineesDetailActivity", "-------------e2=" + e + "---s2=" + s);
			for (int i = 0; i < e - s; i++) {
				if (i % 2 == 0) {
					if ((i + s) % 2 == 0) {
						t = (s + i) / 2 + ":00";
					} else {
						t = (s + i) / 2 + ":30";
					}
				} else if ((s + i) % 2 == 0) {
					t = (s + i + 1) / 2 + ":00";
				} else {
					t = (s + i) / 2 + ":30";
				}
				Log.e("PersonalTraineesDetailActivity", "-------t==" + t);
				t = Integer.parseInt(t.substring(0, t.indexOf(":"))) > 9 ? t : "0" + t;
				l.add(new ReservationTimeItemBean(t, false, false));
			}
		}
		// This pass only logs each blocked time; the list is returned unchanged.
		Iterator iterator = l.iterator();
		while (iterator.hasNext()) {
			ReservationTimeItemBean slot = (ReservationTimeItemBean) iterator.next();
			Log.d("PersonalTraineesDetailActivity", "------------rest" + slot.getTime());
		}
		return l;
	}

	/**
	 * Turns each booking record into the start times it blocks. A "30" total blocks the half hour
	 * before the booking plus the booking itself; any other total also blocks the half hour after
	 * it.
	 */
	private List buildBookedSlots(CourseBean course, List dayRecords) {
		List l = new ArrayList();
		for (CoachRecordBean r : (List<CoachRecordBean>) dayRecords) {
			Log.d("PersonalTraineesDetailActivity", "record" + r.getReservationStartTime());
			if (r.getTotalTime().equals("30")) {
				// blocks the half hour before the booking and the booking itself
				String[] times = StringUtils.splitByColon(r.getReservationStartTime());
				// The half hour before the booking: "10:30" becomes "10:00" and "14:00" becomes
				// "13:30". For hours up to 10 the zero is added, so "10:00" becomes "09:30".
				String t = times[1].equals("30") ? times[0]
						+ ":00" : Integer.parseInt(times[0]) > 10 ? Integer.parseInt(times[0]) - 1 + ":30" : "0"
						+ (Integer.parseInt(times[0]) - 1) + ":30";
				l.add(new ReservationTimeItemBean(t, true, true));
				l.add(new ReservationTimeItemBean(r.getReservationStartTime(), true, true));
			} else {
				// This branch walks r alone, so a half-hour booking of the same day is not taken
				// for an hour.
				for (CoachRecordBean record : Collections.singletonList(r)) {
					String timeString = record.getReservationStartTime();
					String[] times = StringUtils.splitByColon(timeString);
					String t = times[1].equals("30") ? times[0]
							+ ":00" : Integer.parseInt(times[0]) > 10 ? Integer.parseInt(times[0]) - 1 + ":30" : "0"
							+ (Integer.parseInt(times[0]) - 1) + ":30";
					l.add(new ReservationTimeItemBean(t, true, true));
					l.add(new ReservationTimeItemBean(timeString, true, true));
					// Adds the following half hour, so a 10:00 booking blocks 09:30, 10:00 and
					// 10:30, and a 10:30 booking blocks 10:00, 10:30 and 11:00.
					if (timeString.endsWith(":00")) {
						l.add(new ReservationTimeItemBean(timeString.replace(":00", ":30"), true, true));
					} else if (timeString.endsWith(":30")) {
						int h = Integer.parseInt(timeString.substring(0, timeString.indexOf(":"))) + 1;
						l.add(new ReservationTimeItemBean((h > 9 ? h + "" : "0" + h) + ":00", true, true));
					}
				}
			}
		}
		return l;
	}

	/**
	 * Copies the course's day records into a fresh list, so getCoachDayCourseRecordTime must not
	 * return null.
	 */
	private void loadTimeSlots(CourseBean course) {
		List l = new ArrayList();
		l.addAll(course.getCoachDayCourseRecordTime());
		refreshTimeSlots(course, l);
	}

	private void initListeners() {
		timeGrid.setAdapter(timeAdapter);
		// Selection in the grid and the confirm button are handled by separate listener classes
		// that receive this activity.
		timeGrid.setOnItemClickListener(new PersonalTimeItemClickListener(this));
		confirmButton.setOnClickListener(new PersonalConfirmClickListener(
				this));
		backView.setOnClickListener(this);
		moreView.setOnClickListener(this);
	}

	/**
	 * The message names the chosen time, and the positive listener receives the same bean. A touch
	 * outside the dialog cancels it.
	 */
	protected void showConfirmDialog(ReservationTimeItemBean bean) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage("确定预约" + bean.getTime() + "的课程？");
		builder.setPositiveButton("确认",
				new PersonalConfirmDialogListener(this, bean));
		builder.setNegativeButton("取消", new PersonalCancelDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Has three outcomes: no member card, a chosen time, or no time. The first and last only
	 * update the UI; the middle one sends the booking.
	 */
	void reserveCourse(ReservationTimeItemBean time) {
		// The card check comes first. memberCards is filled only where cardAdapter is created, so
		// a non-empty list means cardAdapter is set when it is read below.
		if (memberCards.size() == 0) {
			loadingLayout.setVisibility(View.GONE);
			ToastUtils.showToast(getApplicationContext(), "无可预约会员卡！");
		} else if (time != null) {
			Log.d("PersonalTraineesDetailActivity",
					"-----------------" + time.getTime());
			Log.d("PersonalTraineesDetailActivity",
					"-----------------" + course.getCoachId()
							+ course.getCoachName());
			String params = null;
			JSONObject json = null;
			try {
				// The course id and member id are sent as strings. The card is the one at the card
				// adapter's selected position, and StatusId is a fixed value.
				json = new JSONObject()
						.put("CourseId",
								new StringBuilder(String.valueOf(course
										.getCourseId())).toString())
						.put("MemberId",
								new StringBuilder(String.valueOf(PrefsUtil.getInt(this, "member_id"))).toString())
						.put("ReservationStartTime", time.getTime())
						.put("MemberCardId",
								((MemberCardsBean) memberCards.get(cardAdapter
										.getSelectedPosition())).getMemberCardId())
						.put("StatusId", "1001");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("PersonalTraineesDetailActivity", "发送私教预约信息:" + json.toString());
			params = json.toString();
			// The booking is POSTed to reserve_url, and the reply goes to PersonalReserveCallback.
			HttpUtil.postJsonString(
					Request.Method.POST,
					getApplicationContext(),
					getApplicationContext().getResources().getString(
							R.string.reserve_url), params,
					new PersonalReserveCallback(this));
		} else {
			ToastUtils.showToast(getApplicationContext(), "请选择预约时间");
			// The confirm button is enabled again, so the user can pick a time and retry.
			confirmButton.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		// One handler serves the back and more icons and the three popup items, because
		// bindPopupItems registers this activity on each item.
		switch (v.getId()) {
		case R.id.iv_personaltrainees_back:
			super.onBackPressed();
			break;
		case R.id.iv_personaltrainees_more:
			togglePopupMenu(v);
			break;
		case R.id.tv_pop_more_coachdetail:
			openCoachDetail();
			break;
		case R.id.tv_pop_more_gymdetail:
			openGymDetail();
			break;
		case R.id.tv_pop_more_message:
			openMessage();
			break;
		}
	}

	private void togglePopupMenu(View view) {
		// Each tap on the more icon flips the popup between shown and dismissed.
		if (moreMenu.isShowing())
			moreMenu.dismiss();
		else {
			moreMenu.showAsDropDown(view);
		}
	}

	private void openMessage() {
		// Stores the page to open and broadcasts the change before this screen leaves ActivityStack
		// and closes.
		PrefsUtil.putInt(getApplicationContext(), "currentpage", 0);
		sendBroadcast(new Intent("cn.taldatec.yooefit.changepage.tomessage"));
		this.moreMenu.dismiss();
		ActivityStack.remove(this);
	}

	private void openGymDetail() {
		// Nothing opens until the course request has answered.
		if (course == null) {
			return;
		}
		Intent intent = new Intent();
		// Both detail screens get the same pair of extras, with the target id passed as a string;
		// the coach screen receives the coach id instead of the company id.
		intent.putExtra("fromnotification", true);
		intent.putExtra("contentid", course.getCompanyId() + "");
		intent.setClass(this, GymResultActivity.class);
		startActivity(intent);
		this.moreMenu.dismiss();
	}

	private void openCoachDetail() {
		if (course == null) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("fromnotification", true);
		intent.putExtra("contentid", course.getCoachId() + "");
		intent.setClass(this, CoachResultActivity.class);
		startActivity(intent);
		moreMenu.dismiss();
	}

	/**
	 * Built once in initViews. Being focusable, it takes touch input, and the background drawable
	 * with outside touch enabled lets a tap outside the menu dismiss it.
	 */
	private void initPopupMenu() {
		View vi = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwin_more, null);
		moreMenu = new PopupWindow(vi, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		moreMenu.setFocusable(true);
		moreMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_personaltrainees_more));
		bindPopupItems(vi);
		moreMenu.setOutsideTouchable(true);
	}

	private void bindPopupItems(View view) {
		TextView coach = (TextView) view.findViewById(R.id.tv_pop_more_coachdetail);
		TextView gym = (TextView) view.findViewById(R.id.tv_pop_more_gymdetail);
		TextView message = (TextView) view.findViewById(R.id.tv_pop_more_message);
		coach.setText("教练详情");
		gym.setText("健身房详情");
		message.setText("消息");
		coach.setOnClickListener(this);
		gym.setOnClickListener(this);
		message.setOnClickListener(this);
	}
}
