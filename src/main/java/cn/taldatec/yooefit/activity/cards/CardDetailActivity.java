/*
 * Shows one member card's details and links to its records, stores, notes and leave screens.
 * initData reads the card id from the "temp" extra, registers a receiver for the card refresh
 * broadcast and requests the detail. showCardDetail renders that detail into the card header and
 * rows. onClick routes taps to the four open methods, and each of them passes the card id on under
 * the same "temp" key.
 */
package cn.taldatec.yooefit.activity.cards;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.MemberCardsBean;
import cn.taldatec.yooefit.util.HttpUtil;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 卡片详情
 */
public class CardDetailActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView consumeButton;
	private LinearLayout cardLayout;
	private ImageView cardImage;
	private TextView nameText;
	private TextView addressText;
	private TextView typeText;
	private TextView noText;
	private ImageView statusIcon;
	private ImageView vipIcon;
	private TextView limitText;
	private LinearLayout numLayout;
	private TextView numText;
	private LinearLayout companyLayout;
	private TextView companyText;
	private LinearLayout notesLayout;
	private TextView notesText;
	private LinearLayout leaveLayout;
	private TextView leaveText;

	MemberCardsBean cardBean;
	Gson gson = new GsonBuilder().serializeNulls().create();
	/**
	 * Registered in initData and unregistered in onDestroy.
	 */
	private DetailRefreshReceiver refreshReceiver;
	int cardId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_detail);
		
		bindViews();
		initData();
		setListeners();
	}
	
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.iv_cards_detail_back);
		consumeButton = (TextView) findViewById(R.id.tv_cards_detail_consume);
		cardLayout = (LinearLayout) findViewById(R.id.ll_card_detail_card);
		cardImage = (ImageView) findViewById(R.id.iv_cards_detail_img);
		nameText = (TextView) findViewById(R.id.tv_cards_detail_name);
		addressText = (TextView) findViewById(R.id.tv_cards_detail_address);
		typeText = (TextView) findViewById(R.id.tv_cards_detail_type);
		noText = (TextView) findViewById(R.id.tv_cards_detail_no);
		statusIcon = (ImageView) findViewById(R.id.iv_cards_detail_status);
		vipIcon = (ImageView) findViewById(R.id.iv_cards_detail_vip);
		limitText = (TextView) findViewById(R.id.tv_cards_deatil_limit);
		numLayout = (LinearLayout) findViewById(R.id.ll_cards_detail_num);
		numText = (TextView) findViewById(R.id.tv_cards_deatil_num);
		companyLayout = (LinearLayout) findViewById(R.id.ll_cards_detail_company);
		companyText = (TextView) findViewById(R.id.tv_cards_deatil_company);
		notesLayout = (LinearLayout) findViewById(R.id.ll_cards_detail_notes);
		notesText = (TextView) findViewById(R.id.tv_cards_detail_notes);
		leaveLayout = (LinearLayout) findViewById(R.id.ll_cards_detail_leave);
		leaveText = (TextView) findViewById(R.id.tv_cards_detail_leave);
	}

	private void initData() {
		cardId = getIntent().getIntExtra("temp", 0);
	
		// An existing receiver object is reused, and the filter matches only the card refresh
		// action.
		if (refreshReceiver == null) {
			refreshReceiver = new DetailRefreshReceiver(this);
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.taldatec.yooefit.broadcast.refresh.card");
		registerReceiver(refreshReceiver, intentFilter);

		loadCardDetail(cardId);
	}

	/**
	 * The id is appended straight onto the detail URL resource.
	 */
	void loadCardDetail(int id) {
		HttpUtil.postJsonString(Request.Method.GET, getApplicationContext(),
				getString(R.string.member_card_detail_get_url) + id, null,
				new CardDetailCallback(this));
	}

	protected void showCardDetail(MemberCardsBean cardDetailBean) {
		// Each base type from 401 to 406 picks its own VIP icon, card image and background, and
		// any other value leaves the layout's defaults. Type 405 also shows the primary or
		// secondary label, chosen by card type 1. Type 406 hides the leave row.
		switch (cardDetailBean.getMainBaseType()) {
		case 401:
			vipIcon.setImageResource(R.drawable.cards_vip_401);
			cardImage.setImageResource(R.drawable.card_detail_img_401);
			cardLayout.setBackgroundResource(R.drawable.card_detail_bg_401);
			break;

		case 402:
			vipIcon.setImageResource(R.drawable.cards_vip_402);
			cardImage.setImageResource(R.drawable.card_detail_img_402);
			cardLayout.setBackgroundResource(R.drawable.card_detail_bg_402);
			break;

		case 403:
			vipIcon.setImageResource(R.drawable.cards_vip_403);
			cardImage.setImageResource(R.drawable.card_detail_img_403);
			cardLayout.setBackgroundResource(R.drawable.card_detail_bg_403);
			break;

		case 404:
			vipIcon.setImageResource(R.drawable.cards_vip_404);
			cardImage.setImageResource(R.drawable.card_detail_img_404);
			cardLayout.setBackgroundResource(R.drawable.card_detail_bg_404);
			break;

		case 405:
			typeText.setVisibility(View.VISIBLE);
			typeText.setText(cardDetailBean.getCardType() == 1 ? "（主卡）"
					: "（副卡）");
			vipIcon.setImageResource(R.drawable.cards_vip_405);
			cardImage.setImageResource(R.drawable.card_detail_img_405);
			cardLayout.setBackgroundResource(R.drawable.card_detail_bg_405);
			break;

		case 406:
			vipIcon.setImageResource(R.drawable.cards_vip_406);
			cardImage.setImageResource(R.drawable.card_detail_img_406);
			cardLayout.setBackgroundResource(R.drawable.card_detail_bg_406);
			leaveLayout.setVisibility(View.GONE);
			break;
		}

		// Any status other than 1 shows the status icon, using the cards_leave drawable for 2 and
		// cards_invalid otherwise.
		if (cardDetailBean.getStatus() != 1) {
			statusIcon.setVisibility(View.VISIBLE);
			statusIcon
					.setImageResource(cardDetailBean.getStatus() == 2 ? R.drawable.cards_leave
							: R.drawable.cards_invalid);
			// The leave row is only ever narrowed here, never reopened. If it is visible, status 2
			// keeps it and any other non-1 status hides it. A row already hidden, as for type 406,
			// stays hidden, and status 1 leaves the row as it is.
			if (leaveLayout.getVisibility() == View.VISIBLE) {
				leaveLayout.setVisibility(cardDetailBean.getStatus() == 2 ? View.VISIBLE
						: View.GONE);
			}
		} else {
			this.statusIcon.setVisibility(View.GONE);
		}

		nameText.setText(cardDetailBean.getMemberCardName());
		addressText.setText(cardDetailBean.getCompanyName());
		noText.setText("NO：" + cardDetailBean.getMemberCardNo());
		// The VIP icon chosen in the switch is only shown when the branch limit is 2.
		vipIcon.setVisibility(cardDetailBean.getBranchLimit() == 2 ? View.VISIBLE
				: View.GONE);
		limitText.setText(cardDetailBean.getEffectiveEndTime());
		// The text is set even when the remaining count is null, giving "null次", but the next step
		// hides the row in that case. A count of 8 shows "8次".
		numText.setText(cardDetailBean.getRemainNumber() + "次");
		numLayout
				.setVisibility(cardDetailBean.getRemainNumber() != null ? View.VISIBLE
						: View.GONE);
		companyText
				.setText(cardDetailBean.getUseFormLimit() == 2 ? "通用"
						: cardDetailBean.getCompanyName());
	}
	
	private void setListeners() {
		companyLayout.setOnClickListener(this);
		notesLayout.setOnClickListener(this);
		leaveLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		consumeButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// All five listeners attached in setListeners end here, and any other id is ignored.
		switch (v.getId()) {
		case R.id.iv_cards_detail_back:
			finish();
			break;

		case R.id.tv_cards_detail_consume:
			openConsume();
			break;

		case R.id.ll_cards_detail_company:
			openCompany();
			break;

		case R.id.ll_cards_detail_notes:
			openNotes();
			break;

		case R.id.ll_cards_detail_leave:
			openLeave();
			break;

		default:
			break;
		}
	}

	private void openConsume() {
		Intent intent = new Intent(this, CardConsumeActivity.class);
		// The card id comes from cardBean, which must hold the loaded card before any open method
		// runs.
		intent.putExtra("temp", cardBean.getMemberCardId());
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	private void openLeave() {
		Intent intent = new Intent(this, CardLeaveActivity.class);
		intent.putExtra("temp", cardBean.getMemberCardId());
		intent.putExtra("cardname", cardBean.getMemberCardName());
		// The flag is true only for a type 405 card with card type 2, and the leave screen then
		// hides its toggle.
		intent.putExtra("flag", cardBean.getMainBaseType() == 405
				&& cardBean.getCardType() == 2);
		startActivity(intent);
	}

	private void openNotes() {
		Intent intent = new Intent(this, CardNotesActivity.class);
		intent.putExtra("temp", cardBean.getMemberCardId());
		startActivity(intent);
	}

	private void openCompany() {
		Intent intent = new Intent(this, CardCompanyActivity.class);
		intent.putExtra("temp", cardBean.getMemberCardId());
		startActivity(intent);
	}

}
