/*
 * Shows the stores where one member card can be used. onCreate binds the views, then loadCompanies
 * sets up an empty list and adapter and sends a GET request for the card id taken from the "temp"
 * extra (0 if absent). CompanyLoadCallback later appends each returned store to companies and
 * notifies the adapter.
 */
package cn.taldatec.yooefit.activity.cards;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.AddressItemBean;
import cn.taldatec.yooefit.util.HttpUtil;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片可用门店
 */
public class CardCompanyActivity extends Activity {

	private ImageView backButton;
	private ListView listView;
	
	List<AddressItemBean> companies;
	CardCompanyAdapter adapter;
	Gson gson = new GsonBuilder().serializeNulls().create();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_company);
		
		bindViews();
		loadCompanies();
		setListeners();
	}
	
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.iv_card_company_back);
		listView = (ListView) findViewById(R.id.lv_card_company);
	}
	
	private void loadCompanies() {
		// The list and adapter must exist before the request goes out, because the callback writes
		// into both.
		companies = new ArrayList();
		adapter = new CardCompanyAdapter(this);
		listView.setAdapter(adapter);
	
		companies.clear();
		// The card id is appended straight after the URL resource, so card 12 produces the
		// resource text followed by "12".
		String url = getString(R.string.member_card_company_get_url) + getIntent().getIntExtra("temp", 0);
		HttpUtil.postStringBody(Request.Method.GET, getApplicationContext(), url, null,
				new CompanyLoadCallback(this));
	}

	private void setListeners() {
		backButton.setOnClickListener(new CompanyBackListener(this));
	}

	//快捷键-返回
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
}
