/*
 * Shows a lettered contact list: seven fixed entries for the message screens plus coaches fetched
 * for the stored member id. initViews registers a context receiver for the refresh-message and
 * refresh-contact actions. initData binds the adapter to coachList, sends the contacts GET with
 * its reply going to ContactsSyncCallback, then creates the pinyin parser and comparator and adds
 * the fixed entries. prepareContacts gives each coach a sort letter and sorts the list, while the
 * two section methods convert between sort letters and list positions. The first seven rows open
 * their screens; any later row opens the coach screen.
 */
package cn.taldatec.yooefit.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.CoachInformationBean;
import cn.taldatec.yooefit.sortlistview.CharacterParser;
import cn.taldatec.yooefit.sortlistview.CoachInformationComparator;
import cn.taldatec.yooefit.sortlistview.CoachListAdapter;
import cn.taldatec.yooefit.sortlistview.SideBar;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.zxing.activity.CoachResultActivity;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsActivity extends Activity implements OnClickListener,
		OnItemClickListener {
	private ImageView backButton;
	ListView listView;
	private TextView dialogText;
	LinearLayout titleLayout;
	private SideBar sideBar;
	TextView catalogText;

	CoachListAdapter adapter;
	private CharacterParser characterParser;
	/**
	 * Cleared before each fetch; coachList, not this list, is the one given to the adapter.
	 */
	List contactList;
	List coachList;
	private CoachInformationComparator pinyinComparator;

	Gson gson = new GsonBuilder().serializeNulls().create();

	private ContactsReceiver receiver;
	private IntentFilter filter;
	int lastFirstVisible = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_contacts);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_contacts_back);
		listView = (ListView) findViewById(R.id.lv_contacts);
		dialogText = (TextView) findViewById(R.id.tv_contacts_dialog);
		titleLayout = (LinearLayout) findViewById(R.id.ll_contacts_layout);
		catalogText = (TextView) findViewById(R.id.tv_contacts_catalog);
		sideBar = (SideBar) findViewById(R.id.sidrbar_contacts);
		sideBar.setTextView(dialogText);

		if (receiver == null)
			receiver = new ContactsReceiver(this);
		filter = new IntentFilter();
		filter.addAction("cn.taldatec.yooefit.broadcast.refresh.message");
		filter.addAction("cn.taldatec.yooefit.broadcast.refresh.contact");
		// Registered on the context, not through a local manager, so it must be unregistered in
		// onDestroy.
		registerReceiver(receiver, filter);
	}

	private void initData() {
		contactList = new ArrayList();
		coachList = new ArrayList();

		adapter = new CoachListAdapter(this, coachList);
		listView.setAdapter(adapter);
		// The request goes out before the parser and comparator exist; the callback must not run
		// prepareContacts first.
		fetchContacts();
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new CoachInformationComparator();
		fillDefaultContacts();
	}

	/**
	 * Each fixed entry gets the sort letter "↑" and takes positions 0–6 in this order, which the
	 * cases in onItemClick follow.
	 */
	final void fillDefaultContacts() {
		coachList.add(new CoachInformationBean(null, "课程提醒", null, null, "↑"));
		coachList.add(new CoachInformationBean(null, "YooeFit活动", null, null, "↑"));
		coachList.add(new CoachInformationBean(null, "体测评估", null, null, "↑"));
		coachList.add(new CoachInformationBean(null, "通知消息", null, null, "↑"));
		coachList.add(new CoachInformationBean(null, "订阅号", null, null, "↑"));
		coachList.add(new CoachInformationBean(null, "添加提醒", null, null, "↑"));
		coachList.add(new CoachInformationBean(null, "支付助手", null, null, "↑"));
	}

	/**
	 * The URL is contacts_url with the member id appended directly, and the GET has a null body.
	 */
	final void fetchContacts() {
		contactList.clear();
		String url = getString(R.string.contacts_url)
				+ PrefsUtil.getInt(getApplicationContext(), "member_id");
		HttpUtil.postStringBody(Request.Method.GET, getApplicationContext(), url, null,
				new ContactsSyncCallback(this));
	}

	/**
	 * Takes the upper-cased first pinyin letter of each coach name, for example "Z" for a pinyin
	 * starting with "z", or "#" when that character is not A–Z, then sorts in place and returns
	 * the same list. Needs characterParser and pinyinComparator, which exist only after initData
	 * has passed fetchContacts.
	 */
	List prepareContacts(List coachList) {

		for (int i = 0; i < coachList.size(); i += 1) {
			CoachInformationBean coach = (CoachInformationBean) coachList
					.get(i);
			String pinyin = characterParser.convertToPinyin(
					coach.getCoachName()).substring(0, 1).toUpperCase();
			if (pinyin.matches("[A-Z]")) {
				coach.setSortLetters(pinyin.toUpperCase());
			} else {
				coach.setSortLetters("#");
			}
		}
		Collections.sort(coachList, pinyinComparator);
		return coachList;
	}

	private void initListeners() {
		backButton.setOnClickListener(this);
		sideBar.setOnTouchingLetterChangedListener(new ContactsSectionListener(
				this));
		listView.setOnScrollListener(new ContactsScrollListener(this));
		listView.setOnItemClickListener(this);
	}

	/**
	 * Returns the char code of the entry's first sort letter, so "A" gives 65 and each fixed entry
	 * gives the code of "↑".
	 */
	public int getSectionForPosition(int position) {
		return ((CoachInformationBean) coachList.get(position))
				.getSortLetters().charAt(0);
	}

	/**
	 * Linear scan for the first entry whose upper-cased sort letter equals the char code; section
	 * 65 finds the first "A" row, and -1 means no row has that letter.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < coachList.size(); i++) {
			String sortStr = ((CoachInformationBean) coachList.get(i))
					.getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_contacts_back:
			goBack();
			break;

		default:
			break;
		}
	}

	private void goBack() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * Positions 0–6 open the fixed screens in the order fillDefaultContacts added them; any other
	 * position sends that coachList entry as the "coachinformationbean" extra, cast to Parcelable.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();

		switch (position) {
		case 0:
			intent.setClass(ContactsActivity.this, RemindActivity.class);
			startActivity(intent);
			break;
		case 1:
			intent.setClass(ContactsActivity.this, EventActivity.class);
			startActivity(intent);
			break;
		case 2:
			intent.setClass(ContactsActivity.this, AssessActivity.class);
			startActivity(intent);
			break;
		case 3:
			intent.setClass(ContactsActivity.this, NotificationActivity.class);
			startActivity(intent);
			break;
		case 4:
			intent.setClass(ContactsActivity.this, SubscripeListActivity.class);
			startActivity(intent);
			break;
		case 5:
			intent.setClass(ContactsActivity.this, AddActivity.class);
			startActivity(intent);
			break;
		case 6:
			intent.setClass(ContactsActivity.this, HelperActivity.class);
			startActivity(intent);
			break;
		default:
			intent.setClass(ContactsActivity.this, CoachResultActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("coachinformationbean", (Parcelable) coachList.get(position));
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}

	}
}
