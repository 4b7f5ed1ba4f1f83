/*
 * Searches gyms by text and opens the chosen result in GymResultActivity. The search button clears
 * the results list, then sends the trimmed, URL-encoded text in a GET handled by
 * SearchResultCallback. Each result must be Parcelable so it can be passed under
 * "addressitembean". Leaving by the back key or the back icon sends two local broadcasts, one to
 * hide the push message and one to refresh messages.
 */
package cn.taldatec.yooefit.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.util.HttpUtil;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	protected static final String TAG = null;

	Gson gson = new GsonBuilder().serializeNulls().create();

	private ImageView ivBack;

	private TextView tvSearch;
	private ListView lvSearch;
	EditText etSearch;

	/**
	 * Raw list; each clicked item is cast to Parcelable, so it must hold Parcelable beans.
	 */
	List results;
	SearchResultAdapter resultAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		ActivityStack.push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		initViews();
		// initData must run before bindListeners, which attaches resultAdapter to the ListView.
		initData();
		bindListeners();

	}

	private void initViews() {

		ivBack = (ImageView) findViewById(R.id.iv_search_back);
		etSearch = (EditText) findViewById(R.id.et_search);
		lvSearch = (ListView) findViewById(R.id.lv_search);
		tvSearch = (TextView) findViewById(R.id.tv_search);
	}

	private void initData() {
		results = new ArrayList();
		resultAdapter = new SearchResultAdapter(SearchActivity.this);
	}

	private void bindListeners() {

		ivBack.setOnClickListener(this);
		tvSearch.setOnClickListener(this);

		etSearch.setOnEditorActionListener(new SearchEditorActionListener(
				SearchActivity.this));

		lvSearch.setOnItemClickListener(this);

		lvSearch.setAdapter(resultAdapter);
	}

	/**
	 * Uri.encode turns spaces and Chinese characters into percent escapes before they are appended
	 * to the URL.
	 */
	protected void search(String query) {
		HttpUtil.postStringBody(Request.Method.GET, SearchActivity.this,
				getString(R.string.search_url) + Uri.encode(query), null,
				new SearchResultCallback(SearchActivity.this));
	}

	@Override
	public void onClick(View v) {

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (v.getId()) {

		case R.id.iv_search_back:
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			exitSearch();
			break;
		case R.id.tv_search:
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// Old results disappear at once, before the new request is sent.
			results.clear();
			resultAdapter.notifyDataSetChanged();
			// An empty query is still sent.
			search(etSearch.getText().toString().trim());
		default:
			break;
		}
	}

	/**
	 * Unlike exitSearch, the system back key does not remove this activity from ActivityStack.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		LocalBroadcastManager.getInstance(SearchActivity.this
				.getApplicationContext()).sendBroadcast(
				new Intent("cn.taldatec.yooefit.broadcast.pushmessage.hide"));
		LocalBroadcastManager.getInstance(getApplicationContext())
				.sendBroadcast(
						new Intent("cn.taldatec.yooefit.broadcast.refresh.message"));
	}

	/**
	 * Calls super.onBackPressed directly, so the overridden onBackPressed does not send the two
	 * broadcasts a second time.
	 */
	private void exitSearch() {

		super.onBackPressed();
		LocalBroadcastManager.getInstance(SearchActivity.this
				.getApplicationContext()).sendBroadcast(
				new Intent("cn.taldatec.yooefit.broadcast.pushmessage.hide"));
		LocalBroadcastManager.getInstance(getApplicationContext())
				.sendBroadcast(
						new Intent("cn.taldatec.yooefit.broadcast.refresh.message"));
		ActivityStack.remove(SearchActivity.this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(this, GymResultActivity.class);
		Bundle bundle = new Bundle();
		// position indexes results directly, so the list must match the rows the adapter shows.
		bundle.putParcelable("addressitembean", (Parcelable) results.get(position));
		intent.putExtras(bundle);
		startActivity(intent);

	}
}
