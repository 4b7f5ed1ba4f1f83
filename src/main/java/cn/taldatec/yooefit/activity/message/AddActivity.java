/*
 * Lists stored push messages of types 1212 and 1213 and opens a coach or gym screen for the tapped
 * entry. On create it registers a local broadcast receiver, opens the "YooeFit" database and sends
 * a mark-read PUT. Each onResume empties the list and sends a GET for the current page, whose
 * reply goes to AddLoadCallback. loadPushMessages reads only the database: it prepends a page of
 * rows, writes status 2 back and cancels their notifications. A long press asks for confirmation
 * before a DELETE is sent, and leaving broadcasts hide and refresh intents.
 */
package cn.taldatec.yooefit.activity.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.search.GymResultActivity;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.zxing.activity.CoachResultActivity;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddActivity extends Activity implements OnClickListener, OnItemClickListener,
		OnItemLongClickListener {

	private ImageView backButton;
	PullToRefreshListView listView;

	/**
	 * Shared by the server request and the database query; the request sends pageIndex + 1, so
	 * page 0 is asked for as page 1.
	 */
	int pageSize = 20;
	int pageIndex = 0;

	DbUtils database;

	Gson gson = new GsonBuilder().serializeNulls().create();
	AddAdapter adapter;

	private List pushBeans;
	private long totalCount;
	AddPushReceiver pushReceiver;
	/**
	 * Item clicks and deletes index into this list; it is kept oldest first, with the newest
	 * message last.
	 */
	List<PushBean> messages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_add);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_add_back);
		listView = (PullToRefreshListView) findViewById(R.id.lv_add);

		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(getApplicationContext());
		// The receiver is created once and registered with the local broadcast manager for the
		// show, refresh and pushed-to-this-screen actions.
		if (pushReceiver == null) {
			pushReceiver = new AddPushReceiver(this);
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.taldatec.yooefit.broadcast.pushmessage.show");
		intentFilter.addAction("cn.taldatec.yooefit.broadcast.refresh.message");
		intentFilter.addAction("cn.taldatec.yooefit.broadcast.pushmessage.tomessageactivity");
		localBroadcastManager.registerReceiver(pushReceiver, intentFilter);

		database = DbUtils.create(getApplicationContext(), "YooeFit");

	}

	private void initData() {
		messages = new ArrayList();
		adapter = new AddAdapter(this);
		// Marking type 1213 as read is sent before the first fetch, which onResume starts.
		markAsRead();
	}

	private void initListeners() {
		listView.setAdapter(adapter);
		backButton.setOnClickListener(this);
		listView.getRefreshableView()
				.setOnItemLongClickListener(this);
		listView.getRefreshableView()
				.setOnItemClickListener(this);
		listView.getRefreshableView().setSelection(messages
				.size() - 1);
		listView.getRefreshableView()
				.setDivider(null);

		listView.getRefreshableView()
				.setSelector(android.R.color.transparent);

		listView.setOnRefreshListener(new AddActivityRefreshListener(this));
	}

	final void refreshData() {
		requestMessages();
	}

	/**
	 * Formats message_get_url with 0, the stored member id, the one-based page, the page size and
	 * type 1213, so pageIndex 1 asks for page 2 of 20 rows. Only sends the request; the list does
	 * not change here.
	 */
	private void requestMessages() {
		String url = String.format(getString(R.string.message_get_url), 0,
				PrefsUtil.getInt(getApplicationContext(), "member_id"),
				pageIndex + 1, pageSize,
				1213);
		HttpUtil.postStringBody(Request.Method.GET, getApplicationContext(), url, "",
				new AddLoadCallback(this));
	}

	/**
	 * Example with 45 stored rows and pageSize 20: pageIndex 0 reads rows 0–19, pageIndex 2 reads
	 * rows 40–44, and pageIndex 3 gives 45 − 60 ≤ 0 and so null, adding nothing.
	 */
	protected void loadPushMessages() {
		try {
			totalCount = database
					.count(Selector
							.from(PushBean.class)
							.where("PushTypeId", "=",
									1212)
							.or(WhereBuilder
									.b("PushTypeId", "=",
											1213)));

			if (totalCount - pageSize * pageIndex > 0) {

				pushBeans = database
						.findAll(Selector
								.from(PushBean.class)
								.where("PushTypeId", "=",
										1212)
								.or(WhereBuilder
										.b("PushTypeId", "=",
												1213))
								.orderBy("PushMessageId", true).limit(pageSize)
								.offset(pageSize * pageIndex));
			} else if (pageIndex > 0) {
				// Past the end on a later page nothing is added, so rows already loaded stay.
				pushBeans = null;
			} else {
				// Reached only with pageIndex 0 and a count of zero, so the unlimited query finds
				// no rows either.
				pushBeans = database.findAll(Selector
						.from(PushBean.class)
						.where("PushTypeId", "=",
								1213)
						.or(WhereBuilder
								.b("PushTypeId",
										"=",
										1212))
						.orderBy("PushMessageId", true));
			}

			if (pushBeans != null) {
				// Rows come sorted by PushMessageId descending and each is inserted at index 0, so
				// ids 50, 49, 48 end up as 48, 49, 50; an older page later goes in front of them.
				for (PushBean pushBean : (List<PushBean>) pushBeans) {
					// Only the PushStatus column of the row with this PushMessageId is written,
					// and the notification whose id equals that message id is removed.
					pushBean
							.setPushStatus(2);
					Log.e("AddActivity",
							"pushBean的Id" + pushBean.getPushMessageId());
					database.update(pushBean,
							WhereBuilder.b("PushMessageId", "=",
									pushBean.getPushMessageId()), "PushStatus");
					messages.add(0, pushBean);
					((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
							.cancel(pushBean.getPushMessageId());
				}
			}
			adapter.notifyDataSetChanged();
			if (pageIndex == 0)
				listView.getRefreshableView()
						.setSelection(messages.size() - 1);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			goBack();
		}
	}

	/**
	 * The hide and refresh intents go out as global broadcasts on the context, not through the
	 * local manager the receiver listens on.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.pushmessage.hide"));
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.message"));
		ActivityStack.remove(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		messages.clear();
		refreshData();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(pushReceiver);
	}

	/**
	 * Repeats onBackPressed's steps but calls the superclass method directly, so the broadcasts go
	 * out once.
	 */
	private void goBack() {
		super.onBackPressed();
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.pushmessage.hide"));
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.message"));
		ActivityStack.remove(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions are one higher than indices into messages, so position 1 reads
		// messages.get(0). Type 1213 opens the coach screen, every other type the gym screen, and
		// the content id goes as a String.
		PushBean pushBean = messages.get(position - 1);
		Intent intent = new Intent();
		if (pushBean.getPushTypeId().intValue() == 1213) {
			intent.setClass(getApplicationContext(), CoachResultActivity.class);
		} else {
			intent.setClass(getApplicationContext(), GymResultActivity.class);
		}
		intent.putExtra("fromnotification", true);
		intent.putExtra("contentid", "" + pushBean.getContentId());
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		showDeleteDialog("确定删除消息？", position);
		return true;
	}

	private void showDeleteDialog(String string, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(string);
		builder.setPositiveButton("确认", new AddDeleteClickListener(this,
				position));
		builder.setNegativeButton("取消", new AddDismissListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Runs after confirmation with the same raw position; the message id is appended to
	 * message_delete_url and sent as a DELETE with no body, and AddDeleteCallback gets the
	 * position.
	 */
	protected void deleteMessage(int position) {
		HttpUtil.postJsonObject(
				Request.Method.DELETE,
				getApplicationContext(),
				getString(R.string.message_delete_url)
						+ messages.get(position - 1)
								.getPushMessageId(), null, new AddDeleteCallback(this, position));
	}

	/**
	 * The PUT body carries PushTypeId 1213, the member id as UserId and PhoneType 0; a
	 * JSONException only prints its trace, and then no request is sent.
	 */
	private void markAsRead() {
		JSONObject params = new JSONObject();
		try {
			params.put("PushTypeId",
					1213)
					.put("UserId",
							PrefsUtil.getInt(getApplicationContext(),
									"member_id"))
					.put("PhoneType", 0);
			HttpUtil.postJsonObject(Request.Method.PUT, getApplicationContext(),
					getString(R.string.message_setread_type_url),
					params.toString(), new AddMarkReadCallback(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
