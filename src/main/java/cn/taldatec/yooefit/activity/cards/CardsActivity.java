/*
 * Lists the member's cards in a pull-to-refresh list and opens the detail screen for a tapped
 * card. initData registers a receiver for the card refresh broadcast, sets up an empty list and
 * adapter, and starts CardsRefreshTask. reloadCards requests the cards of the member whose id is
 * stored under "member_id" and hands the reply to CardsCallback. Tapping a row passes that card's
 * id to CardDetailActivity under the "temp" key.
 */
package cn.taldatec.yooefit.activity.cards;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.MemberCardsBean;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CardsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	PullToRefreshListView listView;
	
	private ImageView backButton;

	List<MemberCardsBean> cards;
	CardsAdapter adapter;
	Gson gson = new GsonBuilder().serializeNulls().create();
	
	private CardsRefreshReceiver refreshReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cards);

		bindViews();
		
		initData();

		setListeners();
	}
	
	// 初始化控件
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.iv_cards_back);
		listView = (PullToRefreshListView) findViewById(R.id.lv_cards);
	}
	
	private void initData() {
		// The receiver is created once, but it is registered every time initData runs. onDestroy
		// unregisters it, however this activity goes away.
		if(null == refreshReceiver){
			refreshReceiver = new CardsRefreshReceiver(this);
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.taldatec.yooefit.broadcast.refresh.card");
		registerReceiver(refreshReceiver, intentFilter);
		
		cards = new ArrayList();
		adapter = new CardsAdapter(this);
		listView.setAdapter(adapter);
		new CardsRefreshTask(this).execute();
	}

	final void reloadCards() {
		// The member id from preferences is appended straight onto the cards URL resource.
		HttpUtil.postStringBody(Request.Method.GET, getApplicationContext(), getString(R.string.member_cards_get_url)+PrefsUtil.getString(
				getApplicationContext(), "member_id"), null, new CardsCallback(this));
	}
	
	private void setListeners() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new CardsRefreshListener(this));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Only the back image is handled here, and it leaves the screen the same way the system
		// back key does.
		case R.id.iv_cards_back:
			super.onBackPressed();
			finish();
			break;
		}
	}

	// 快捷键-返回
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
	
	//卡片详情
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(this,CardDetailActivity.class);
		// The list position is one ahead of the cards index because the pull-to-refresh list
		// counts its header row as position 0, so position 1 opens cards[0].
		intent.putExtra("temp", cards.get(position-1).getMemberCardId());
		startActivity(intent);
	}
	
}
