/*
 * Shows a member card's usage summary and a paged list of its consumption records. initData reads
 * the card id from the "temp" extra, sets up an empty record list and adapter, and requests the
 * card summary, which showCardInfo renders. loadRecordPage fetches the records for the current
 * pageIndex. showRecords appends each page to the same list, so records accumulate rather than
 * being replaced. Pulling up at the end of the list goes to the refresh listener.
 */
package cn.taldatec.yooefit.activity.cards;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.CardConsumeBean;
import cn.taldatec.yooefit.bean.CardInfoBean;
import cn.taldatec.yooefit.util.HttpUtil;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录
 */
public class CardConsumeActivity extends Activity {

	private ImageView backButton;
	private LinearLayout typeLayout;
	private TextView numText;
	private TextView typeText;
	private TextView limitText;
	private TextView unconfirmedText;
	private TextView confirmedText;
	private TextView cancelText;
	PullToRefreshListView recordsList;

	List<CardConsumeBean> records;
	CardInfoBean cardInfo;
	CardConsumeRecordAdapter adapter;
	Gson gson = new GsonBuilder().serializeNulls().create();

	private int memberCardId;
	/**
	 * Page number sent with the records URL; it starts at 1.
	 */
	int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_consume);
	
		bindViews();
		initData();
		setListeners();
	}
	
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.iv_consume_records_back);
		typeLayout = (LinearLayout) findViewById(R.id.ll_card_consume_type_1);
		numText = (TextView) findViewById(R.id.tv_card_consume_num);
		typeText = (TextView) findViewById(R.id.tv_card_consume_type_2);
		limitText = (TextView) findViewById(R.id.tv_card_consume_limit);
		unconfirmedText = (TextView) findViewById(R.id.tv_card_consume_unconfirmed);
		confirmedText = (TextView) findViewById(R.id.tv_card_consume_confirmed);
		cancelText = (TextView) findViewById(R.id.tv_card_consume_cancle);
		recordsList = (PullToRefreshListView) findViewById(R.id.lv_consume_records);
	}

	private void initData() {
		memberCardId = getIntent().getIntExtra("temp", 0);

		records = new ArrayList();
		adapter = new CardConsumeRecordAdapter(this);
		recordsList.setAdapter(adapter);

		loadCardInfo(memberCardId);
	}
	
	private void loadCardInfo(int memberCardId){
		HttpUtil.postJsonString(Request.Method.GET, getApplicationContext(),
				getString(R.string.member_card_consume_get_url) + memberCardId, null,
				new CardConsumeInfoCallback(this));
	}

	protected void showRecords(List records) {
		this.records.addAll(records);
		// The check runs after appending, so the empty-state background shows only while no page
		// so far has returned a record. Once one record arrives, the plain #f8f8f8 color stays.
		if (this.records.size() == 0) {
			this.recordsList.setBackgroundResource(R.drawable.card_consume_bg);
		} else {
			this.recordsList.setBackgroundColor(Color.parseColor("#f8f8f8"));
		}
		this.adapter.notifyDataSetChanged();
	}
	
	protected void showCardInfo(CardInfoBean cardInfo) {
		// A null remaining count swaps the count row for the alternate type label. Otherwise the
		// count is shown, so 5 becomes "5".
		if (cardInfo.getRemainNumber() == null) {
			typeLayout.setVisibility(View.GONE);
			typeText.setVisibility(View.VISIBLE);
		} else {
			typeLayout.setVisibility(View.VISIBLE);
			typeText.setVisibility(View.GONE);
			numText.setText("" + cardInfo.getRemainNumber());
		}
		limitText.setText(cardInfo.getEffectiveEndTime());
		// The "" + prefix turns each number into text, so a null value would show as "null".
		unconfirmedText.setText("" + cardInfo.getPaymentNumber());
		confirmedText.setText("" + cardInfo.getConsumedNumber());
		cancelText.setText("" + cardInfo.getRefundedNumber());
	}
	
	private void setListeners() {
		backButton.setOnClickListener(new CardConsumeBackListener(this));
		// PULL_FROM_END limits the refresh gesture to pulling up from the bottom of the list.
		recordsList.setMode(Mode.PULL_FROM_END);
		recordsList.setOnRefreshListener(new CardConsumeRefreshListener(this));
	}
	
	//快捷键-返回
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	public void loadRecordPage() {
		HttpUtil.postStringBody(Request.Method.GET, getApplicationContext(),
				String.format(getString(R.string.member_card_consume_get_data_url), memberCardId, pageIndex), null,
				new ConsumeRecordsCallback(this));
	}

}
