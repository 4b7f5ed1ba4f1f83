/*
 * Lists stored push messages of type 1209 and opens the main screen for the tapped entry. onCreate
 * pushes itself on ActivityStack, sends the GET for the current page with its reply going to
 * AssessSyncCallback, registers a local receiver for the to-message-activity action and sends a
 * mark-read PUT. loadPushMessages reads only the database: it prepends rows, writes status 2 back
 * and cancels their notifications. A long press asks before AssessDeleteListener acts, and both
 * back paths broadcast hide and refresh intents.
 */
package cn.taldatec.yooefit.activity.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessActivity extends Activity implements OnClickListener,
		OnItemClickListener, OnItemLongClickListener {

	int pageSize = 20;
	int pageIndex = 0;

	DbUtils database;

	Gson gson = new GsonBuilder().serializeNulls().create();
	AssessAdapter adapter;

	private List pushBeans;
	private long totalCount;
	AssessPushReceiver pushReceiver;

	int[] icons = { R.drawable.message_assess_1,
			R.drawable.message_assess_2,
			R.drawable.message_assess_3,
			R.drawable.message_assess_4,
			R.drawable.message_assess_5 };

	List messages;
	PullToRefreshListView listView;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The activity is pushed before the superclass onCreate, and both back paths remove it
		// again.
		ActivityStack.push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_assess);
		initViews();
		initData();
		initListeners();

	}

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_message_assess);
		backButton = (ImageView) findViewById(R.id.iv_assess_back);
	}

	private void initData() {
		database = DbUtils.create(getApplicationContext(), "YooeFit");
		messages = new ArrayList();
		adapter = new AssessAdapter(this);
		// The page request goes out before the receiver is registered and before the mark-read
		// request.
		refreshData();

		if (pushReceiver == null) {
			pushReceiver = new AssessPushReceiver(this);
		}
		IntentFilter intentFilter = new IntentFilter(
				"cn.taldatec.yooefit.broadcast.pushmessage.tomessageactivity");
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(pushReceiver, intentFilter);

		markAsRead();
	}

	/**
	 * Unlike AddActivity's version, the body carries only PushTypeId 1209 and UserId, with no
	 * PhoneType.
	 */
	private void markAsRead() {
		JSONObject params = new JSONObject();
		try {
			params.put("PushTypeId",
					1209)
					.put("UserId",
							PrefsUtil.getInt(getApplicationContext(),
									"member_id"));
			HttpUtil.postJsonObject(Request.Method.PUT, getApplicationContext(),
					getString(R.string.message_setread_type_url),
					params.toString(), new AssessMarkReadCallback(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initListeners() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.getRefreshableView()
				.setOnItemLongClickListener(this);
		listView.getRefreshableView().setSelection(messages
				.size() - 1);
		backButton.setOnClickListener(this);
		// Only a pull from the top of the list triggers AssessRefreshListener.
		listView.setMode(Mode.PULL_FROM_START);
		listView.getRefreshableView()
				.setDivider(null);
		listView.getRefreshableView()
				.setSelector(android.R.color.transparent);
		listView.setOnRefreshListener(new AssessRefreshListener(this));
	}

	final void refreshData() {
		requestMessages();
	}

	private void requestMessages() {
		String url = String
				.format(getString(R.string.message_get_url),
						0,
						PrefsUtil.getInt(getApplicationContext(), "member_id"),
						pageIndex + 1, pageSize,
						1209);
		HttpUtil.postStringBody(Request.Method.GET, getApplicationContext(), url, "",
				new AssessSyncCallback(this));
	}

	/**
	 * Same paging rule as AddActivity: with 25 rows and pageSize 20, pageIndex 0 reads rows 0–19,
	 * pageIndex 1 rows 20–24 and pageIndex 2 gives null. Here limit and offset come before orderBy
	 * in the builder chain.
	 */
	protected void loadPushMessages() {
		try {

			totalCount = database.count(Selector.from(PushBean.class).where("PushTypeId", "=",
					1209));

			if (totalCount - pageSize * pageIndex > 0) {

				pushBeans = database.findAll(Selector.from(PushBean.class)
						.where("PushTypeId", "=",
								1209)
						.limit(pageSize).offset(pageSize * pageIndex)
						.orderBy("PushMessageId", true));
			} else if (pageIndex > 0) {
				pushBeans = null;
			} else {
				pushBeans = database.findAll(Selector.from(PushBean.class).where("PushTypeId", "=",
						1209)
						.orderBy("PushMessageId", true));
			}

			if (pushBeans != null) {
				// Descending ids inserted at index 0 leave messages oldest first. Unlike
				// AddActivity, the adapter is notified and page 0 scrolled to the last item once
				// per row, not once per load.
				for (PushBean pushBean : (List<PushBean>) pushBeans) {
					pushBean
							.setPushStatus(2);
					database.update(pushBean,
							WhereBuilder.b("PushMessageId", "=",
									pushBean.getPushMessageId()), "PushStatus");
					messages.add(0, pushBean);
					((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
							.cancel(pushBean.getPushMessageId());
					adapter.notifyDataSetChanged();
					if (pageIndex == 0)
						listView.getRefreshableView()
								.setSelection(messages.size() - 1);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position is one higher than the index into messages. "currentpage" is stored as 3 before
		// MainActivity starts, and the content id is passed in its own type, not as a String.
		PushBean pushBean = (PushBean) messages.get(position - 1);
		PrefsUtil.putInt(getApplicationContext(),
				"currentpage", 3);
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("fromnotification", true);
		intent.putExtra("contentid", pushBean.getContentId());
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		// Only the back button is given this listener, so no id check is made before closing.
		super.onBackPressed();
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.pushmessage.hide"));
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.message"));
		ActivityStack.remove(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.pushmessage.hide"));
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.message"));
		ActivityStack.remove(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(pushReceiver);
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		showDeleteDialog("确定删除消息？", position);
		return true;
	}

	private void showDeleteDialog(String string, final int position) {
		// Positive button hands the raw position to AssessDeleteListener; tapping outside cancels
		// the dialog without deleting.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(string);
		builder.setPositiveButton("确认",
				new AssessDeleteListener(AssessActivity.this, position));
		builder.setNegativeButton("取消",
				new DismissDialogListener(AssessActivity.this));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

}
