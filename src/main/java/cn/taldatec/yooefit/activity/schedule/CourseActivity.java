/*
 * Shows one booked course and lets the member pay for, cancel or confirm it. initData reads the
 * content id from the launching intent and loadCourseStatus fetches it; CourseStatusCallback
 * stores the parsed ReserveStatusBean in reserveStatus and calls showCourse, which fills the texts
 * and picks the visible buttons by course type and status code. The pay, cancel and confirm
 * buttons open a dialog whose ConfirmDialogClickListener calls submitPayment, cancelReservation or
 * confirmCourseStatus; the unpay button sends its request directly. reserveStatus stays null until
 * the first reply, and the package-visible fields are shared with the helper classes.
 */
package cn.taldatec.yooefit.activity.schedule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.search.GymResultActivity;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.bean.MemberCardsBean;
import cn.taldatec.yooefit.bean.PlanItemBean;
import cn.taldatec.yooefit.bean.ReserveStatusBean;
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.DensityUtil;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.ImageLoadListener;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.view.NoScrollListView;
import cn.taldatec.yooefit.view.SpringProgressView;
import cn.taldatec.yooefit.zxing.activity.CoachResultActivity;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseActivity extends Activity implements View.OnClickListener {
	/**
	 * Drop-down menu with coach, gym and message entries, built once in initPopupWindow and
	 * toggled by the more button.
	 */
	private PopupWindow morePopup;
	
	private ImageView backButton;
	private ImageView moreButton;
	private LinearLayout contentDetailLayout;
	
	private ImageView courseImage;
	private TextView courseNameText;
	private TextView addressText;
	private TextView coachText;
	private TextView timeText;
	TextView alreadyNumText;
	private ImageView introductionArrow;
	private RelativeLayout introductionTitleLayout;
	private LinearLayout introductionLayout;
	private TextView introductionText;
	
	Button cancelButton;
	Button confirmButton;
	private Button evaluateButton;
	Button payButton;
	Button unpayButton;
	private LinearLayout payLayout;
	private NoScrollListView cardsListView;
	private LinearLayout planLayout;
	ImageView statusImage;
	private NoScrollListView planListView;
	
	private SpringProgressView progressView;
	private TextView strengthText;
	private TextView startTimeText;
	private TextView endTimeText;
	private TextView remarkText;
	
	private int contentId;
	/**
	 * Set by CourseStatusCallback on each reply and null before the first one, so the actions that
	 * read it rely on the page having loaded.
	 */
	ReserveStatusBean reserveStatus;
	/**
	 * Replaced together with memberCards by showMemberCards; submitPayment takes the card at this
	 * adapter's selected position from memberCards, so the two must stay in step.
	 */
	MemberCardAdapter cardsAdapter;
	/**
	 * serializeNulls only changes what toJson writes; the use shown here is fromJson in
	 * CourseStatusCallback.
	 */
	Gson gson = new GsonBuilder().serializeNulls().create();
	List<MemberCardsBean> memberCards;
	/**
	 * Created in initData before the first request, so setPlanItems can clear and refill it in
	 * place.
	 */
	List<PlanItemBean> planItems;
	private boolean fromNotification;
	
	private PlanItemAdapter planAdapter;
	
	/**
	 * Index order follows the status switch in showCourse: codes 1001 to 1006 map to 0 to 5 and
	 * 1008 maps to 6. CancelReservationCallback uses index 1, the same icon as 1002.
	 */
	int[] statusIcons={
			R.drawable.schedule_item_already,
			R.drawable.schedule_item_countermand,
			R.drawable.schedule_item_coursecomplete,
			R.drawable.schedule_item_complete,
			R.drawable.schedule_item_confirm,
			R.drawable.schedule_item_cancle,
			R.drawable.schedule_item_obligation
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The activity is pushed here and removed from ActivityStack on both back paths and when
		// openMessage closes it.
		ActivityStack.push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_course);
		
		// bindViews must run first, because initData sets the plan adapter on a bound list view
		// and starts the request whose reply writes into the views.
		bindViews();
		initData();
		bindClickListeners();
	}
		
	private void bindViews() {
		backButton=(ImageView) findViewById(R.id.iv_course_back);
		moreButton=(ImageView) findViewById(R.id.iv_course_more);
		
		contentDetailLayout=(LinearLayout) findViewById(R.id.ll_course_content_detail);
		courseImage=(ImageView) findViewById(R.id.iv_course_img);
		alreadyNumText=(TextView) findViewById(R.id.tv_course_alreadynum);
		courseNameText=(TextView) findViewById(R.id.tv_course_name);
		addressText=(TextView) findViewById(R.id.tv_course_address);
		coachText=(TextView) findViewById(R.id.tv_course_coach);
		timeText=(TextView) findViewById(R.id.tv_course_time);
		introductionArrow=(ImageView) findViewById(R.id.iv_course_introduction_arrow);
		introductionTitleLayout=(RelativeLayout) findViewById(R.id.rl_course_introduction_title);
		introductionLayout=(LinearLayout) findViewById(R.id.ll_course_introduction_content);
		introductionText=(TextView) findViewById(R.id.tv_course_introdution_detail);
		payLayout=(LinearLayout) findViewById(R.id.ll_course_content_pay);
		cardsListView=(NoScrollListView) findViewById(R.id.lv_course_content_cards);
		planLayout=(LinearLayout) findViewById(R.id.ll_course_content_plan);
		planListView=(NoScrollListView) findViewById(R.id.lv_course_plan);
		cancelButton=(Button) findViewById(R.id.iv_course_cancle);
		confirmButton=(Button) findViewById(R.id.iv_course_confirm);
		evaluateButton=(Button) findViewById(R.id.iv_course_evaluate);
		payButton=(Button) findViewById(R.id.iv_course_pay);
		unpayButton=(Button) findViewById(R.id.iv_course_unpay);
		statusImage=(ImageView) findViewById(R.id.iv_course_status);
		
		progressView=(SpringProgressView) findViewById(R.id.pb_callithenics);
		strengthText=(TextView) findViewById(R.id.tv_course_strength);
		startTimeText=(TextView) findViewById(R.id.tv_callithenics_time_start);
		endTimeText=(TextView) findViewById(R.id.tv_callithenics_time_end);
		remarkText=(TextView) findViewById(R.id.tv_callithenics_remark);
		
		// Building the popup here ensures it exists before any tap on the more button.
		initPopupWindow();
	}

	private void initData() {
		planAdapter = new PlanItemAdapter(this);
		planListView.setAdapter(planAdapter);
		
		Intent intent = getIntent();
		planItems=new ArrayList<>();
		fromNotification=intent.getBooleanExtra("fromnotification", false);
		// A missing contentid extra gives 0, which is still sent to the server.
		contentId = intent.getIntExtra("contentid", 0);
		// Both branches load the course; a launch from a notification also marks the pushed
		// message, pushbean_id with default 0, as read.
		if(!fromNotification){
			loadCourseStatus(Integer.valueOf(contentId));
		}else{
			markMessageRead(intent.getIntExtra("pushbean_id", 0));
			loadCourseStatus(Integer.valueOf(contentId));
		}
	}
	
	private void markMessageRead(int messageId) {
		// PUT with an empty body to the set-read URL with the message id appended; SetReadCallback
		// then updates the local copy.
		String url = getString(R.string.message_setread_url)+messageId;
		String json = "";
		HttpUtil.postJsonObject(Request.Method.PUT, getApplicationContext(), url, json, new SetReadCallback(this, messageId));
	}

	void loadCourseStatus(Integer contentId) {
		// The id is appended by string concatenation, so a null Integer becomes the text null.
		// Called from initData with the content id and from CancelReservationCallback with the
		// course record id.
		String url=getResources().getString(R.string.course_getstatus_url)+contentId;
		HttpUtil.postJsonString(Request.Method.GET, getApplicationContext(), url, null, new CourseStatusCallback(this));
	}

	private void setPlanItems(List items) {
		// Refills the list created in initData instead of replacing it; a null items list throws
		// in addAll.
		planItems.clear();
		planItems.addAll(items);
		planAdapter.notifyDataSetInvalidated();
	}

	/**
	 * The parameter shadows the field, but showCourseRecord reads the field, so the caller must
	 * assign reserveStatus first, as CourseStatusCallback does.
	 */
	void showCourse(ReserveStatusBean reserveStatus) {
		// 加载课程数据
		addressText.setText(reserveStatus.getCompanyName()+"  "+reserveStatus.getAddress());
		// Booked places over capacity: 3 booked of 10 shows 3/10.
		alreadyNumText.setText(reserveStatus.getReservedNumber()+"/"+reserveStatus.getReservationNumber());
		coachText.setText(reserveStatus.getCoachName());
		timeText.setText(reserveStatus.getDate()+" "+reserveStatus.getReservationStartTime());
		courseNameText.setText(reserveStatus.getCourseName());
		introductionText.setText(TextUtils.isEmpty(reserveStatus.getCourseTypeIntroduction())?"暂无介绍":reserveStatus.getCourseTypeIntroduction());
		
		// 显示不同课程的数据
		if(reserveStatus.getTypeId()==6){ // 私教
			// Type 6 hides the count and shows the coach photo as a circle plus the plan list;
			// type 3 hides confirm and plan and shows the count; other types change neither.
			alreadyNumText.setVisibility(View.GONE);
			// resize gives centerCrop its 60 dp target size; the placeholder also serves as the
			// error image.
			Picasso.with(getApplicationContext())
				.load(getString(R.string.server_url)+"api/Resource/Get/"+reserveStatus.getCoachImageUrl())
				.centerCrop()
				.resize(DensityUtil.dpToPx(getApplicationContext(), 60), DensityUtil.dpToPx(getApplicationContext(), 60))
				.transform(new CircleTransform())
				.placeholder(R.drawable.course_personaltrainees_img)
				.error(R.drawable.course_personaltrainees_img)
				.into(courseImage);
			setPlanItems(reserveStatus.getItems());
		}else if(reserveStatus.getTypeId()==3){ // 健身操
			confirmButton.setVisibility(View.GONE);
			planLayout.setVisibility(View.GONE);
			alreadyNumText.setVisibility(View.VISIBLE);
			Picasso.with(getApplicationContext())
				.load(getString(R.string.server_url)+"api/Resource/Get/"+reserveStatus.getCourseImageUrl())
				.centerCrop()
				.resize(DensityUtil.dpToPx(getApplicationContext(), 60), DensityUtil.dpToPx(getApplicationContext(), 60))
				.transform(new ImageLoadListener())
				.placeholder(R.drawable.course_callithenics_img)
				.error(R.drawable.course_callithenics_img)
				.into(courseImage);
		}
		// Each status branch only shows or hides the views it names. Any other view keeps its
		// layout default or the state left by an earlier call, since showCourse runs again after
		// each reload.
		if(reserveStatus.getStatusId()==1001){ // 已预约
			cancelButton.setVisibility(View.VISIBLE);
			payLayout.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			unpayButton.setVisibility(View.GONE);
		}else if(reserveStatus.getStatusId()==1003){ // 待确认
			confirmButton.setVisibility(View.VISIBLE);
			// Codes 1003 and 1004 both fill the workout record; only 1003 shows the confirm
			// button.
			showCourseRecord();
		}else if(reserveStatus.getStatusId()==1004){ // 已完成
			showCourseRecord();
		}else if(reserveStatus.getStatusId()==1008){ // 待支付
			unpayButton.setVisibility(View.VISIBLE);
			payButton.setVisibility(View.VISIBLE);
			// Pending payment lists the member's cards so one can be picked before paying.
			showMemberCards(reserveStatus.getMemberCards());
		}else if(reserveStatus.getStatusId()==1002){ // 已取消
			payLayout.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			unpayButton.setVisibility(View.GONE);
		}
		// Codes without a case, such as 1007 and 1009, leave the status image unchanged.
		switch(reserveStatus.getStatusId()){
		case 1001:
			statusImage.setImageResource(statusIcons[0]);
			break;
		case 1002:
			statusImage.setImageResource(statusIcons[1]);
			break;
		case 1003:
			statusImage.setImageResource(statusIcons[2]);
			break;
		case 1004:
			statusImage.setImageResource(statusIcons[3]);
			break;
		case 1005:
			statusImage.setImageResource(statusIcons[4]);
			break;
		case 1006:
			statusImage.setImageResource(statusIcons[5]);
			break;
		case 1008:
			statusImage.setImageResource(statusIcons[6]);
			break;
		}
	}
	
	private void showMemberCards(List cards) {
		// A fresh list and adapter are made on each call, so a reload drops the previously
		// selected card.
		memberCards=new ArrayList<MemberCardsBean>();
		memberCards.addAll(cards);
		cardsAdapter=new MemberCardAdapter(this);
		payLayout.setVisibility(View.VISIBLE);
		cardsListView.setAdapter(cardsAdapter);
		cardsListView.setOnItemClickListener(new PlanItemClickListener(this)); // 设置选中会员卡
	}

	private void showCourseRecord() {
		// 显示与锻炼相关数据
		contentDetailLayout.setVisibility(View.VISIBLE);
		// Reads this.reserveStatus, not the argument given to showCourse.
		startTimeText.setText(reserveStatus.getRealStartTime());
		endTimeText.setText(reserveStatus.getRealEndTime());
		remarkText.setText(TextUtils.isEmpty(reserveStatus.getCourseRecordRemark())?"暂无备注":reserveStatus.getCourseRecordRemark());
		
		// Strength uses a 6 to 20 scale: 13 shows 有点吃力 and fills the bar to 13 of 20. Values
		// outside 6 to 20 leave the label unchanged, and null skips both the label and the bar.
		if(this.reserveStatus.getRealStrength()!=null){
		switch(this.reserveStatus.getRealStrength()){
		case 6:
			strengthText.setText("安静，不费力");
			break;
		case 7:
		case 8:
			strengthText.setText("极其轻松");
			break;
		case 9:
			strengthText.setText("很轻松");
			break;
		case 10:
		case 11:
			strengthText.setText("轻松");
			break;
		case 12:
		case 13:
		case 14:
			strengthText.setText("有点吃力");
			break;
		case 15:
			strengthText.setText("吃力");
			break;
		case 16:
		case 17:
		case 18:
			strengthText.setText("非常吃力");
			break;
		case 19:
			strengthText.setText("极其吃力");
			break;
		case 20:
			strengthText.setText("精疲力竭");
			break;
		}
		}
		// The maximum is set even when strength is null, leaving the bar's current count as it
		// was.
		progressView.setMaxCount(20);
		if(this.reserveStatus.getRealStrength()!=null){
			progressView.setCurrentCount(this.reserveStatus.getRealStrength());
		}
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		introductionTitleLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		evaluateButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		unpayButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Popup entries also arrive here, because bindPopupItems registers this activity as their
		// listener.
		switch(v.getId()){
		case R.id.iv_course_back:
			finishWithBroadcast();
			break;
		case R.id.iv_course_more:
			toggleMorePopup(v);
			break;
		case R.id.rl_course_introduction_title:
			toggleIntroduction();
			break;
		case R.id.iv_course_cancle:
			cancelCourse();
			break;
		case R.id.iv_course_confirm:
			confirmCourse();
			break;
		case R.id.iv_course_evaluate:
			evaluate();
			break;
		case R.id.iv_course_pay:
			confirmPay();
			break;
		case R.id.iv_course_unpay:
			cancelPaid();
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
	
	/**
	 * Sent straight from the unpay button with no dialog: a PUT setting status 1009, with 1103 as
	 * canceller role and the stored member_id as canceller. Its JSON matches
	 * cancelReservation(1009); only the reply handler differs, since CancelReservationCallback
	 * updates the page itself.
	 */
	private void cancelPaid() {
		Log.d("CourseActivity", "取消支付操作");
		JSONObject object = null;
		try {
			object = new JSONObject()
					.put("CourseRecordId", reserveStatus.getCourseRecordId())
					.put("StatusId", 1009)
					.put("CancelReservationRoleId", 1103)
					.put("CancelReservationId", PrefsUtil.get(getApplicationContext(), "member_id"))
					.put("CancelReservationRemark", "")
					.put("ReservationStartTime", reserveStatus.getReservationStartTime())
					.put("CourseId", reserveStatus.getCourseId())
					.put("MemberId", reserveStatus.getMemberId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String url = getResources().getString(R.string.course_putstatus_url);
		String json = object.toString();
		Log.d("CourseActivity", "========================="+json);
		HttpUtil.postJsonString(Request.Method.PUT, getApplicationContext(), url, json, new CancelReservationCallback(this));
	}

	/**
	 * 确认支付
	 */
	private void confirmPay() {
		// 1008 makes the dialog's confirm button call submitPayment.
		showConfirmDialog("确认支付？", 1008);
	}

	/**
	 * 打开教练详情
	 */
	private void openCoachDetail() {
		Intent intent = new Intent();
		intent.putExtra("fromnotification", true);
		// The id is passed as a String, unlike the int contentid this activity reads.
		intent.putExtra("contentid", ""+reserveStatus.getCoachId());
		intent.setClass(this, CoachResultActivity.class);
		startActivity(intent);
		// Dismissing after the new activity starts means the menu is gone on return.
		morePopup.dismiss();
	}

	/**
	 * 打开健身房详情
	 */
	private void openGymDetail() {
		Intent intent = new Intent();
		intent.putExtra("fromnotification", true);
		intent.putExtra("contentid", ""+reserveStatus.getCompanyId());
		intent.setClass(this, GymResultActivity.class);
		startActivity(intent);
		morePopup.dismiss();
	}

	/**
	 * 打开消息列表
	 */
	private void openMessage() {
		// currentpage is written before the broadcast, so a receiver that reads it sees 0.
		PrefsUtil.put(getApplicationContext(), "currentpage", 0);
		// Uses the global sendBroadcast rather than LocalBroadcastManager, so receivers registered
		// only with LocalBroadcastManager do not get it.
		sendBroadcast(new Intent("cn.taldatec.yooefit.changepage.tomessage"));
		morePopup.dismiss();
		ActivityStack.remove(this);
	}

	/**
	 * 评价
	 */
	private void evaluate() {
	}

	/**
	 * 确认课程
	 */
	private void confirmCourse() {
		// 1004 makes the dialog's confirm button call confirmCourseStatus.
		showConfirmDialog("确认课程？", 1004);
	}

	/**
	 * 取消课程
	 */
	private void cancelCourse() {
		// 1002 makes the dialog's confirm button call cancelReservation(1002).
		showConfirmDialog("确认取消课程？", 1002);
	}
	
	private void showConfirmDialog(String message, Integer status) {
		// The confirm button runs ConfirmDialogClickListener with this status. Cancel, back or a
		// touch outside only close the dialog and leave the action's button enabled, since only
		// the confirm path disables it.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		dialog.setMessage(message);
		dialog.setPositiveButton("确认", new ConfirmDialogClickListener(this, status));
		dialog.setNegativeButton("取消", new DismissDialogListener());
		AlertDialog alertDialog=dialog.create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	/**
	 * 提交支付
	 * @param status
	 */
	protected void submitPayment(Integer status) {
		JSONObject reserveParams = null;
		try {
			// Every value here is sent as a string built with ""+, unlike the raw getter values in
			// the PUT requests. MemberCardId needs showMemberCards to have run, meaning status
			// 1008, and a valid selected position in the card adapter.
			reserveParams=new JSONObject()
					.put("CourseRecordId", ""+reserveStatus.getCourseRecordId())
						.put("MemberId", ""+PrefsUtil.get(getApplicationContext(), "member_id"))
						.put("MemberCardId", ""+memberCards.get(cardsAdapter.getSelectedPosition()).getMemberCardId())
						.put("StatusId", ""+status)
						.put("ReservationStartTime", reserveStatus.getReservationStartTime())
						.put("CourseId", reserveStatus.getCourseId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("CourseActivity", "发送私教预约信息:"+reserveParams.toString());
		// 发送给服务器
		HttpUtil.postJsonString(
				Request.Method.POST,
				getApplicationContext(), 
				getResources().getString(R.string.reserve_url), 
				reserveParams.toString(),
				new ReserveCourseCallback(this));
	}
	
	/**
	 * 确认课程
	 */
	final void confirmCourseStatus() {
		JSONObject object = null;
		// 构造JSON
		try {
			// Status 1004 is fixed; the other values are sent as the getters return them.
			object = new JSONObject()
					.put("CourseRecordId", reserveStatus.getCourseRecordId())
					.put("StatusId", 1004)
					.put("ReservationStartTime", reserveStatus.getReservationStartTime())
					.put("CourseId", reserveStatus.getCourseId())
					.put("MemberId", reserveStatus.getMemberId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 发送至服务器
		String url = getResources().getString(R.string.course_putstatus_url);
		String json = object.toString();
		Log.d("CourseActivity", "-----------------"+json);
		HttpUtil.postJsonString(Request.Method.PUT, getApplicationContext(), url, json, new ConfirmCourseCallback(this));
	}

	/**
	 * 取消预约
	 */
	final void cancelReservation(Integer status) {
		Log.d("CourseActivity", "取消预约操作");
		JSONObject object = null;
		try {
			// status comes from the dialog. Role 1103 and the stored member_id record who
			// cancelled, and the remark is left empty.
			object = new JSONObject()
					.put("CourseRecordId", reserveStatus.getCourseRecordId())
					.put("StatusId", status)
					.put("CancelReservationRoleId", 1103)
					.put("CancelReservationId", PrefsUtil.get(getApplicationContext(), "member_id"))
					.put("CancelReservationRemark", "")
					.put("ReservationStartTime", reserveStatus.getReservationStartTime())
					.put("CourseId", reserveStatus.getCourseId())
					.put("MemberId", reserveStatus.getMemberId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String url = getResources().getString(R.string.course_putstatus_url);
		String json = object.toString();
		Log.d("CourseActivity", "========================="+json);
		HttpUtil.postJsonString(Request.Method.PUT, getApplicationContext(), url, json, new CancelCourseCallback(this, status));
	}
	
	private void toggleIntroduction() {
		// Collapsing shows the up arrow and expanding shows the down arrow.
		if(introductionLayout.getVisibility()==View.VISIBLE){
			introductionLayout.setVisibility(View.GONE);
			introductionArrow.setImageResource(R.drawable.callithenics_introduction_up);
		}else{
			introductionLayout.setVisibility(View.VISIBLE);
			introductionArrow.setImageResource(R.drawable.callithenics_introduction_down);
		}		
	}
	
	private void finishWithBroadcast() {
		// Calls super.onBackPressed rather than onBackPressed, since the override below would send
		// both broadcasts a second time.
		super.onBackPressed();
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.pushmessage.hide"));
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.message"));
		ActivityStack.remove(this);
	}

	@Override
	public void onBackPressed() {
		// Finishes through the framework, then sends the pushmessage.hide and refresh.message
		// local broadcasts and drops this activity from ActivityStack.
		super.onBackPressed();
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.pushmessage.hide"));
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.message"));
		ActivityStack.remove(this);
	}

	private void toggleMorePopup(View v) {
		// showAsDropDown anchors the menu under the tapped more button.
		if (morePopup.isShowing())
			morePopup.dismiss();
		else
			morePopup.showAsDropDown(v);
	}
	
	private void initPopupWindow() {
		LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
		View contentView = layoutInflater.inflate(R.layout.popwin_more, null);
		morePopup = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable with a background set, so a tap outside or back closes
		// the menu.
		morePopup.setFocusable(true);
		morePopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.pop_personaltrainees_more));
		bindPopupItems(contentView);
		morePopup.setOutsideTouchable(true);
	}
	
	private void bindPopupItems(View contentView) {
		TextView coachDetail= (TextView)contentView.findViewById(R.id.tv_pop_more_coachdetail);
		TextView gymDetail = (TextView)contentView.findViewById(R.id.tv_pop_more_gymdetail);
		TextView message = (TextView)contentView.findViewById(R.id.tv_pop_more_message);
		// Labels are set from code, overriding any text in the popup layout.
		coachDetail.setText("教练详情");
		gymDetail.setText("健身房详情");
		message.setText("消息");
		coachDetail.setOnClickListener(this);
		gymDetail.setOnClickListener(this);
		message.setOnClickListener(this);
	}
}
