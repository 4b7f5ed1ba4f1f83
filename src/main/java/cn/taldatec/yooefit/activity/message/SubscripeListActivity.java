/*
 * Lists companies in alphabetical order by the pinyin initial of each name, with a letter side bar
 * and a section header layout that sits over the top of the list. loadAddresses empties both lists
 * and requests the data; sortAndMark assigns sort letters, sorts the companies, puts starred
 * copies of those with related status 2 at the top and appends the result to sourceList. On each
 * scroll, getSectionAt and findPositionOfLetter over sourceList set the header's letter and push
 * the header up as the next section arrives. A global receiver for the contact refresh action
 * lives from initData to onDestroy, and tapping a company opens GymResultActivity.
 */
package cn.taldatec.yooefit.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.android.volley.Request;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.search.GymResultActivity;
import cn.taldatec.yooefit.activity.search.SearchActivity;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.bean.CompanyRelationBean;
import cn.taldatec.yooefit.sortlistview.CharacterParser;
import cn.taldatec.yooefit.sortlistview.CompanyRelationAdapter;
import cn.taldatec.yooefit.sortlistview.CompanyRelationComparator;
import cn.taldatec.yooefit.sortlistview.OnChangeListener;
import cn.taldatec.yooefit.sortlistview.SideBar2;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubscripeListActivity extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, OnChangeListener {
	// 控件
	private ImageView backButton, moreButton;
	private ListView listView;
	private SideBar2 sideBar;
	private TextView dialogText;

	private LinearLayout titleLayout;
	private TextView catalogText;
	// 适配器
	CompanyRelationAdapter adapter;
	/** 汉字转换成拼音的类 */
	private CharacterParser characterParser;
	List sourceList;
	/** 根据拼音来排列ListView里面的数据类 */
	private CompanyRelationComparator pinyinComparator;
	List headerList;
	// 接收器
	private IntentFilter intentFilter;
	private SubscripeReceiver receiver;
	// holder滑动用的参数
	private int lastFirstVisible = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.push(this);
		setContentView(R.layout.activity_message_subscription);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_subscription_back);
		moreButton = (ImageView) findViewById(R.id.iv_subscription_more);
		listView = (ListView) findViewById(R.id.lv_subscription);
		dialogText = (TextView) findViewById(R.id.tv_subscription_dialog);
		titleLayout = (LinearLayout) findViewById(R.id.ll_subscription_layout);
		catalogText = (TextView) findViewById(R.id.tv_subscription_catalog);
		sideBar = (SideBar2) findViewById(R.id.sidrbar_subscription);
		sideBar.setTextView(dialogText);
	}

	private void initData() {
		headerList = new ArrayList();
		sourceList = new ArrayList();
		adapter = new CompanyRelationAdapter(this, sourceList);
		listView.setAdapter(adapter);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new CompanyRelationComparator();
		// 广播接收
		if (receiver == null) {
			receiver = new SubscripeReceiver(this);
		}
		intentFilter = new IntentFilter();
		intentFilter.addAction("cn.taldatec.yooefit.broadcast.refresh.contact");
		// Registered on the context, not the local broadcast manager, so it receives global
		// broadcasts; onDestroy unregisters it.
		registerReceiver(receiver, intentFilter);
		// 加载地址
		loadAddresses();
	}

	final void loadAddresses() {
		// Both lists are emptied before the request because sortAndMark appends to sourceList
		// rather than replacing it.
		headerList.clear();
		sourceList.clear();
		HttpUtil.postStringBody(Request.Method.GET, this, getString(R.string.reservetion_address_url)
				+ PrefsUtil.getValue(this, "member_id"), null,
				new SubscripeListCallback(this));
	}

	private void initListeners() {
		// 控件监听
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);

		listView.setAdapter(adapter);
		sideBar.setOnTouchingLetterChangedListener(this);

		// ListView设置滚动监听器
		listView.setOnScrollListener(this);
		// 列表项点击
		listView.setOnItemClickListener(this);
	}

	/** 为Source填充数据，并进行整理 */
	List sortAndMark(List companies) {
		List list = new ArrayList();
		for (int i = 0; i < companies.size(); i++) {
			CompanyRelationBean bean = (CompanyRelationBean) companies.get(i);
			// The converted name must be non-empty, or substring(0, 1) throws; a name whose pinyin
			// starts with 'b' gets 'B', while a name starting with a digit or symbol gets '#'.
			String pinyin = characterParser.convert(
					((CompanyRelationBean) companies.get(i)).getCompanyName())
					.substring(0, 1).toUpperCase();
			if (pinyin.matches("[A-Z]")) {
				bean.setSortLetters(pinyin.toUpperCase());
			} else {
				bean.setSortLetters("#");
			}
			if (bean.getRelatedStatus() == 2) {
				// A separate copy is made so the starred entry and the original can carry
				// different sort letters; the original stays in its alphabetical section.
				CompanyRelationBean relatedBean = new CompanyRelationBean();
				relatedBean.setCompanyId(bean.getCompanyId());
				relatedBean.setCompanyImgUrl(bean.getCompanyImgUrl());
				relatedBean.setCompanyName(bean.getCompanyName());
				relatedBean.setCreateDate(bean.getCreateDate());
				relatedBean.setMemberId(bean.getMemberId());
				relatedBean.setMemberNo(bean.getMemberNo());
				relatedBean.setRelatedStatus(bean.getRelatedStatus());
				relatedBean.setSortLetters(bean.getSortLetters());
				relatedBean.setUpdateDate(bean.getUpdateDate());
				list.add(relatedBean);
			}
		}
		// 按顺序排序
		Collections.sort(companies, pinyinComparator);
		Log.d("SubscripeListActivity", companies.toString());
		// The copies are sorted by their original letters, because '☆' is assigned only after this
		// sort.
		Collections.sort(list, pinyinComparator);
		Log.d("SubscripeListActivity", "list:" + list.toString());
		// Walking backwards and inserting at 0 keeps the copies in sorted order at the top: sorted
		// copies [A, C] make companies start with A☆ and C☆, followed by the full sorted list.
		for (int i = list.size() - 1; i >= 0; i--) {
			CompanyRelationBean bean = (CompanyRelationBean) list.get(i);
			bean.setSortLetters("☆");
			companies.add(0, bean);
			Log.d("SubscripeListActivity", companies.toString());
		}
		Log.d("SubscripeListActivity", companies.toString());
		// Appends rather than replaces; the input list is also changed in place and returned.
		sourceList.addAll(companies);
		// 刷新列表
		adapter.notifyDataSetChanged();
		return companies;
	}

	// 点击事件
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 返回按钮
		case R.id.iv_subscription_back:
			goBack();
			break;
		case R.id.iv_subscription_more:
			openSearch();
			break;
		default:
			break;
		}
	}

	private void goBack() {
		// Like onBackPressed, finishes through the superclass and then drops this activity from
		// ActivityStack.
		super.onBackPressed();
		ActivityStack.remove(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ActivityStack.remove(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	private void openSearch() {
		this.startActivity(new Intent(this, SearchActivity.class));
	}

	@Override
	public void onChanged(String s) {
		// '↑' and '☆' jump to the top; the lookup below still runs, and a -1 result leaves the
		// selection as it is.
		if (s.equals("↑") || s.equals("☆")) {
			listView.setSelection(0);
		}
		// 该字母首次出现的位置
		int position = adapter.getPositionForSection(s.charAt(0));
		if (position != -1) {
			listView.setSelection(position);
		}
	}

	// 滚动监听相关

	// 隐藏头
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Section keys are the char codes of sort letters; with zero or one entry both are 0,
		// which matches no letter, so findPositionOfLetter returns -1 and the header is hidden.
		int currentSectionAt = getSectionAt(firstVisibleItem);
		int nextSectionAt = getSectionAt(firstVisibleItem + 1);
		int nextSectionPosition = findPositionOfLetter(nextSectionAt);
		// 首个可见项变化时更新标题
		if (firstVisibleItem != lastFirstVisible) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
					.getLayoutParams();
			// Each time the first visible row changes, the header is reset to margin 0 and shown,
			// then hidden again if its section has no matching row.
			params.topMargin = 0;
			titleLayout.setLayoutParams(params);

			catalogText.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);

			int currentSecionPosition = findPositionOfLetter(currentSectionAt);

			if (currentSecionPosition == -1) {
				// 字母映射中没有此索引
				// 隐藏titleLayout
				titleLayout.setVisibility(View.GONE);
				// 索引文字也隐藏
				catalogText.setVisibility(View.GONE);
			} else {
				// The header shows the letter of the first row of the current section, so any row
				// inside the B group shows 'B'.
				catalogText
						.setText(((CompanyRelationBean) sourceList
								.get(currentSecionPosition)).getSortLetters());
			}
		}

		// The row below the top one starts a new section, so the header slides up by the part it
		// would overlap: a 40 px header with the child's bottom at 25 px gives topMargin -15.
		if (nextSectionPosition == firstVisibleItem + 1) {
			View child = view.getChildAt(0);
			if (child != null) {
				int titleHeight = titleLayout.getHeight();
				int bottom = child.getBottom();
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
						.getLayoutParams();
				if (bottom < titleHeight) {
					params.topMargin = bottom - titleHeight;
					titleLayout.setLayoutParams(params);
				} else if (params.topMargin != 0) {
					params.topMargin = 0;
					titleLayout.setLayoutParams(params);
				}
			}
		}
		// Remembered so the header text is refreshed only when the first visible row changes; it
		// starts at -1, so the first scroll call always refreshes it.
		lastFirstVisible = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public int getSectionAt(int position) {
		Log.d("SubscripeListActivity", "==" + position + "\n"
				+ sourceList.size());
		// Returns 0 for an empty or single-entry list without reading sourceList; otherwise
		// returns the char code of the entry's sort letter.
		return sourceList.size() == 0 ? 0
				: sourceList.size() == 1 ? 0
						: ((CompanyRelationBean) sourceList.get(position))
								.getSortLetters().charAt(0);
	}

	/**
	 * Linear scan for the first row whose upper-cased sort letter starts with the section char;
	 * returns -1 if none matches.
	 */
	public int findPositionOfLetter(int section) {
		for (int i = 0; i < sourceList.size(); i++) {
			if (((CompanyRelationBean) sourceList.get(i)).getSortLetters()
					.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	// ListView的点击事件
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// 进入场馆显示信息界面
		Intent intent = new Intent();
		intent.setClass(this, GymResultActivity.class);
		intent.putExtra("fromnotification", true);
		// position indexes sourceList directly, and the company id is passed as a string extra.
		intent.putExtra("contentid",
				((CompanyRelationBean) sourceList.get(position)).getCompanyId()
						+ "");
		startActivity(intent);
	}
}
