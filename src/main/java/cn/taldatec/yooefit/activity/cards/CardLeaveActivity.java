/*
 * Shows a card's leave settings and lets the member start or end a leave. loadLeaveInfo reads the
 * card id, card name and flag extras, hides the toggle when the flag is true, and requests the
 * leave info. showLeaveInfo writes that info into the date, period and count rows. A tap on the
 * toggle goes through CardLeaveSubmitListener to toggleLeave, which either ends the current leave
 * or submits a new one using the card's leave dates.
 */
package cn.taldatec.yooefit.activity.cards;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.CardLeaveBean;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假
 */
public class CardLeaveActivity extends Activity {

	private ImageView backButton;
	private TextView cardNameText;
	private TextView startText;
	private TextView endText;
	private TextView limitText;
	private TextView periodText;
	private TextView numText;
	TextView tipText;
	ImageView leaveToggle;

	LinearLayout leaveLayout;
	CardLeaveBean leaveBean;
	Gson gson = new GsonBuilder().serializeNulls().create();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private int cardId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_leave);
		
		bindViews();
		loadLeaveInfo();
		setListeners();
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.iv_card_leave_back);
		leaveLayout = (LinearLayout) findViewById(R.id.ll_card_leave);
		cardNameText = (TextView) findViewById(R.id.tv_card_leave_card);
		startText = (TextView) findViewById(R.id.tv_card_leave_start);
		endText = (TextView) findViewById(R.id.tv_card_leave_end);
		limitText = (TextView) findViewById(R.id.tv_card_leave_limit);
		periodText = (TextView) findViewById(R.id.tv_card_leave_period);
		numText = (TextView) findViewById(R.id.tv_card_leave_num);
		tipText = (TextView) findViewById(R.id.tv_card_leave_tip);
		leaveToggle = (ImageView) findViewById(R.id.iv_card_leave);
	}
	
	final void loadLeaveInfo() {
		cardId = getIntent().getIntExtra("temp", 0);
		String cardname = getIntent().getStringExtra("cardname");
		cardNameText.setText(cardname);
		// CardDetailActivity sets this flag only for a type 405 card with card type 2. A missing
		// extra defaults to false, which keeps the toggle visible.
		leaveToggle.setVisibility(getIntent().getBooleanExtra("flag", false) ? View.GONE : View.VISIBLE);
		
		HttpUtil.postJsonString(Request.Method.GET, getApplicationContext(),
				getString(R.string.member_card_leave_get_url) + cardId, null,
				new CardLeaveInfoCallback(this));
	}

	protected void showLeaveInfo(CardLeaveBean leaveBean) {
		startText.setText(leaveBean.getLeaveStartDate());
		endText.setText(leaveBean.getLeaveEndDate());
		periodText.setText(leaveBean.getLeavePeriod() + "个月");
		limitText.setText(leaveBean.getLeaveNumber() + "次");
		numText.setText(leaveBean.getLeavedNumber() + "次");
		// The tip repeats the leave period in months, so a period of 3 produces "默认请3个月".
		tipText.setText("• 1、默认请" + leaveBean.getLeavePeriod()
				+ "个月，到期系统自动解除请假状态，可提前销假，卡片使用期限自动延长实际请假时长。\n• 2、请假期间不能预约课程支付。");
		// A true status shows the card_leave_back image, and false shows card_leave_leave.
		leaveToggle.setImageResource(leaveBean.isStatus() ? R.drawable.card_leave_back
				: R.drawable.card_leave_leave);
	}
	
	private void setListeners() {
		backButton.setOnClickListener(new CardLeaveBackListener(this));
		leaveToggle.setOnClickListener(new CardLeaveSubmitListener(this));
	}

	protected void toggleLeave(boolean leaved) {
		// True sends a PUT with an empty body to the leave-back URL, with the leave record id
		// appended. False POSTs a new leave request.
		if (leaved) {
			HttpUtil.postJsonObject(
					Request.Method.PUT,
					getApplicationContext(),
					getString(R.string.member_card_leave_back_url)
							+ leaveBean.getMemberCardLeaveId(), "",
					new CardCancelLeaveCallback(this));
		} else {
			JSONObject obj = null;
			try {
				// The body carries the card id, the member id stored in preferences under
				// "member_id", the start and end dates from leaveBean, Status true and an empty
				// remark.
				obj = new JSONObject()
						.put("MemberCardId", cardId)
						.put("MemberId",PrefsUtil.getString(getApplicationContext(),"member_id"))
						.put("LeaveStartDate", leaveBean.getLeaveStartDate())
						.put("LeaveEndDate", leaveBean.getLeaveEndDate())
						.put("Status", true).put("Remark", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Log.d("CardLeaveActivity", obj.toString());
			
			HttpUtil.postJsonObject(
					Request.Method.POST,
					getApplicationContext(),
					getString(R.string.member_card_leave_leave_url),
					obj.toString(), new CardLeaveRequestCallback(this));
		}
	}
	
	//快捷键-返回
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
