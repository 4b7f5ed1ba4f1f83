/*
 * Shows one group course's details and lets the member reserve it with one of the course's member
 * cards. onCreate registers the activity with ActivityStack, binds the views and the "more" popup,
 * then requests the course by the intent's id and the stored member id, passing this activity to
 * CourseInfoCallback. showCourse either fills the card list or shows the no-card notice. The
 * confirm button opens a confirmation dialog, and submitReservation posts the course, member,
 * start time and selected card. submitReservation reads the course field, memberCards and adapter,
 * so the course must have loaded and showCourse must have built the adapter first.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.search.GymResultActivity;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.bean.CourseBean;
import cn.taldatec.yooefit.bean.MemberCardsBean;
import cn.taldatec.yooefit.util.DialogUtils;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.view.NoScrollListView;
import cn.taldatec.yooefit.zxing.activity.CoachResultActivity;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约团操详情
 */
public class CallithenicsDetailActivity extends Activity implements OnClickListener {
	// 更多功能对话框
	PopupWindow morePopup;
	// 返回与更多按钮
	ImageView backButton, moreButton;
	// 课程图片
	ImageView courseImage;
	// 课程内容
	TextView typeText, addressText, coachText, timeText, alreadyNumText, introText;
	// 可选的会员卡列表
	private NoScrollListView cardsList;
	// 适配器
	CallithenicsCardAdapter adapter;
	// 支付区域、没有可用的会员卡时的提示、加载区域
	private LinearLayout payLayout, payNullLayout;
	LinearLayout loadLayout;
	// 确认预约
	Button confirmButton;
	// 交由gson处理json数据
	Gson gson = new GsonBuilder().serializeNulls().create();
	// 课程中可用的会员卡
	List memberCards;
	// 当前课程数据对象
	CourseBean course;
	// 本地广播管理器
	LocalBroadcastManager localBroadcastManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Pushed before super.onCreate; openMessage later takes this activity off the same stack
		// with ActivityStack.remove.
		ActivityStack.push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation_callithenics);

		// Order matters: bindListeners uses backButton, confirmButton and moreButton, which stay
		// null until initViews finds them.
		initViews();
		initData();
		bindListeners();
	}

	private void initViews() {
		loadLayout = (LinearLayout) findViewById(R.id.ll_load_reservation_c);
		backButton = (ImageView) findViewById(R.id.iv_callithenics_back);
		moreButton = (ImageView) findViewById(R.id.iv_callithenics_more);
		courseImage = (ImageView) findViewById(R.id.iv_callithenics_course_img);
		typeText = (TextView) findViewById(R.id.tv_callithenics_type);
		addressText = (TextView) findViewById(R.id.tv_callithenics_address);
		coachText = (TextView) findViewById(R.id.tv_callithenics_Coach);
		timeText = (TextView) findViewById(R.id.tv_callithenics_time);
		alreadyNumText = (TextView) findViewById(R.id.tv_callithenics_alreadynum);
		cardsList = (NoScrollListView) findViewById(R.id.lv_callithenics_cards);
		payLayout = (LinearLayout) findViewById(R.id.ll_callithenics_pay);
		payNullLayout = (LinearLayout) findViewById(R.id.ll_callithenics_pay_null);
		introText = (TextView) findViewById(R.id.tv_callithenics_introdution_detail);
		confirmButton = (Button) findViewById(R.id.iv_callithenics_confirm);

		initPopup();
	}

	private void initPopup() {
		// 更多的弹出窗口
		View popwin = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwin_more, null);
		// WRAP_CONTENT sizes the popup to the inflated layout; focusability, a background drawable
		// and outside-touchable together let a touch outside close it.
		morePopup = new PopupWindow(popwin, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		morePopup.setFocusable(true);
		morePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_personaltrainees_more));

		bindPopupItems(popwin);

		// 点击Popup外面相应区域Popup消失
		morePopup.setOutsideTouchable(true);
	}

	private void initData() {
		Intent intent = getIntent();
		// Starts empty and is filled only by showCourse, so it has no cards until the course
		// answer arrives.
		memberCards = new ArrayList<MemberCardsBean>();
		// A missing "courseid" extra yields -1, which is still put into the request URL.
		int courseId = intent.getIntExtra("courseid", -1);
		Log.d("CallithenicsDetailActivity", "------------------courseId" + courseId);
		loadCourse(courseId);
		localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
	}

	/**
	 * 加载指定id的课程
	 * 
	 * @param courseId
	 */
	private void loadCourse(int courseId) {
		// The resource template is filled with the course id first and the stored "member_id"
		// second, e.g. course 12 and member 34 fill its two placeholders in that order.
		String reservationCoursesUrl = String.format(getResources().getString(R.string.callithenics_id_url), courseId,
				PrefsUtil.getInt(getApplicationContext(), "member_id"));
		HttpUtil.postJsonString(Request.Method.GET, getApplicationContext(),
				reservationCoursesUrl, null, new CourseInfoCallback(this));
	}

	/**
	 * 展示课程中可用的会员卡，没有会员卡时显示提示
	 * 
	 * @param course
	 */
	protected void showCourse(CourseBean course) {
		// Requires getMemberCards() to be non-null; each call appends to memberCards without
		// clearing it.
		if (course.getMemberCards().size() != 0) {
			payLayout.setVisibility(View.VISIBLE);
			payNullLayout.setVisibility(View.GONE);
			memberCards.addAll(course.getMemberCards());
			// submitReservation later uses this adapter's selected position as the index into
			// memberCards, so both must describe the same list.
			adapter = new CallithenicsCardAdapter(this);
			cardsList.setAdapter(adapter);
			cardsList.setOnItemClickListener(new SlotClickListener(this));
		} else {
			payLayout.setVisibility(View.GONE);
			payNullLayout.setVisibility(View.VISIBLE);
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_callithenics_back:
			super.onBackPressed();
			break;
		case R.id.iv_callithenics_more:
			toggleMorePopup(v);
			break;
		case R.id.iv_callithenics_confirm:
			// Disabled before the dialog opens so repeated taps cannot open more dialogs; nothing
			// in this class turns it back on.
			confirmButton.setEnabled(false);
			confirmReserve();
			break;
		// These three ids belong to the popup's text views, which bindPopupItems routes to this
		// same listener.
		case R.id.tv_pop_more_coachdetail:
			openCoachDetail();
			break;
		case R.id.tv_pop_more_gymdetail:
			openGymDetail();
			break;
		case R.id.tv_pop_more_message:
			openMessage();
			break;
		default:
			break;
		}
	}

	private void confirmReserve() {
		// The dialog's listener is given this activity, so it can reach submitReservation on
		// confirmation.
		DialogUtils.showConfirmDialog(this, "确认预约该课程？", new LoadingStateListener(this));
	}

	private void openCoachDetail() {
		// Nothing opens until the course request has answered.
		if (course == null) {
			return;
		}
		Intent coachDetailIntent = new Intent();
		coachDetailIntent.putExtra("fromnotification", true);
		coachDetailIntent.putExtra("contentid", course.getCoachId() + "");
		coachDetailIntent.setClass(this, CoachResultActivity.class);
		startActivity(coachDetailIntent);
	}

	private void openGymDetail() {
		// Same guard as the coach case: the company id comes from the loaded course.
		if (course == null) {
			return;
		}
		Intent gymDetailIntent = new Intent();
		gymDetailIntent.putExtra("fromnotification", true);
		gymDetailIntent.putExtra("contentid", course.getCompanyId() + "");
		gymDetailIntent.setClass(this, GymResultActivity.class);
		startActivity(gymDetailIntent);
		morePopup.dismiss();
	}

	private void openMessage() {
		// Page 0 is stored before the broadcast, and then the activity leaves ActivityStack and
		// finishes so that the message page is shown.
		PrefsUtil.putInt(getApplicationContext(), "currentpage", 0);
		// Sent through sendBroadcast on the activity context, not through localBroadcastManager.
		sendBroadcast(new Intent("cn.taldatec.yooefit.changepage.tomessage"));
		morePopup.dismiss();
		ActivityStack.remove(this);
	}

	private void toggleMorePopup(View v) {
		// One button both opens the popup under itself and closes it when already showing.
		if (morePopup.isShowing()) {
			morePopup.dismiss();
		} else {
			morePopup.showAsDropDown(v);
		}
	}

	/**
	 * 提交预约课程，使用当前课程与选中的会员卡
	 */
	final void submitReservation() {
		JSONObject reservationJsonObject = null;
		try {
			// CourseId, MemberId and StatusId go as strings; MemberCardId comes from the card at
			// the adapter's selected position in memberCards.
			reservationJsonObject = new JSONObject()
					.put("CourseId", course.getCourseId() + "")
					.put("MemberId", PrefsUtil.getInt(getApplicationContext(), "member_id") + "")
					.put("ReservationStartTime", course.getStartTime())
					.put("MemberCardId", ((MemberCardsBean) memberCards.get(adapter.getSelectedPosition()))
							.getMemberCardId()).put("StatusId", 1001 + "");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The JSON body is posted to reserve_url, and CallithenicsReserveCallback receives this
		// activity to handle the answer.
		HttpUtil.postJsonString(Request.Method.POST, getApplicationContext(), getResources().getString(
				R.string.reserve_url), reservationJsonObject.toString(), new CallithenicsReserveCallback(
				this));
	}

	/**
	 * 给更多功能框指定按钮并设置
	 * 
	 * @param root
	 */
	private void bindPopupItems(View root) {
		TextView coachDetail = (TextView) root.findViewById(R.id.tv_pop_more_coachdetail);
		TextView gymDetail = (TextView) root.findViewById(R.id.tv_pop_more_gymdetail);
		TextView message = (TextView) root.findViewById(R.id.tv_pop_more_message);
		// Labels are set in code, replacing whatever text the inflated popwin_more layout holds.
		coachDetail.setText("教练详情");
		gymDetail.setText("健身房详情");
		message.setText("消息");
		// Each item's click returns to onClick, which dispatches on these three ids.
		coachDetail.setOnClickListener(this);
		gymDetail.setOnClickListener(this);
		message.setOnClickListener(this);
	}
}
