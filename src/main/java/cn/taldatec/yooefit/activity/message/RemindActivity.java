/*
 * Shows reminder push messages of types 1201 and 1202 in a pull-to-refresh list backed by the
 * local xUtils database. Setup registers a local broadcast receiver, tells the server that type
 * 1201 is read and requests the current page from the server. loadLocalPushes pages through the
 * stored rows with the shared pageIndex and pageSize, marks each row read, prepends it to messages
 * and cancels its notification. Tapping a row opens CourseActivity for that message, a long press
 * asks before a delete request is sent, and leaving sends global broadcasts to hide push messages
 * and refresh the message list.
 */
package cn.taldatec.yooefit.activity.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.schedule.CourseActivity;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RemindActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	PullToRefreshListView listView;
	/**
	 * Rows shown by the list; loadLocalPushes inserts each loaded bean at index 0, and the click
	 * handlers read it with position - 1.
	 */
	List<PushBean> messages;
	RemindAdapter adapter;
	private ImageView backButton;
	// 消息接收类
	private RemindPushReceiver receiver;
	private List pageItems;
	// 数据库
	com.lidroid.xutils.DbUtils database;
	// 每页加载的数量 总数量
	private int pageSize = 20;
	/**
	 * Rows of type 1201 or 1202 in the database, recounted on every loadLocalPushes call and
	 * compared with pageSize * pageIndex to choose which page, if any, to read.
	 */
	private long totalCount;
	// 分页加载
	int pageIndex = 0;
	// json解析
	Gson gson = new GsonBuilder().serializeNulls().create();
	// 时间格式
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 把当前activity添加到stack
		ActivityStack.push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_remind);
		initViews();
		// initData sends its requests before initListeners creates the adapter; loadLocalPushes
		// dereferences adapter, so it must not run until initListeners has finished.
		initData();
		initListeners();
	}

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_remind);
		backButton = (ImageView) findViewById(R.id.iv_remind_back);
	}

	private void initData() {
		messages = new ArrayList();
		pageItems = new ArrayList();
		messages.clear();
		if (receiver == null) {
			receiver = new RemindPushReceiver(this);
		}
		IntentFilter filter = new IntentFilter(
				"cn.taldatec.yooefit.broadcast.pushmessage.tomessageactivity");
		// Registered on the LocalBroadcastManager, so only in-process local broadcasts reach it;
		// onDestroy unregisters the same instance.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(receiver, filter);
		// 获取数据库对象
		database = com.lidroid.xutils.DbUtils.create(getApplicationContext(), "YooeFit");

		// 提醒类消息标记为已读
		markAsRead();

		reloadList();
	}

	private void initListeners() {
		adapter = new RemindAdapter(this);
		listView.setAdapter(adapter);
		listView.getRefreshableView().setSelection(messages
				.size() - 1);
		listView.getRefreshableView().setOnItemClickListener(this);
		listView.getRefreshableView()
				.setOnItemLongClickListener(this);
		backButton.setOnClickListener(this);
		listView.setMode(Mode.PULL_FROM_START);
		listView.getRefreshableView().setDivider(null);
		listView.getRefreshableView()
				.setSelector(android.R.color.transparent);
		listView.setOnRefreshListener(new RemindRefreshListener(this));
	}

	/**
	 * Only asks the server for the current page; the local list is not touched here.
	 */
	final void reloadList() {
		fetchFromServer();
	}

	/** 加载当前页数据 */
	final void loadLocalPushes() {
		try {
			// 总数量
			this.totalCount = this.database.count(com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class)
					.where("PushTypeId", "=", 1201)
					.or(com.lidroid.xutils.db.sqlite.WhereBuilder.b("PushTypeId", "=", 1202)));

			// Rows left from this page's offset: with pageSize 20, pageIndex 1 and 35 rows, 35 -
			// 20 = 15 > 0, so rows 20 to 34 are read; with exactly 20 rows the result is 0 and, as
			// pageIndex > 0, nothing is read. The last branch is reached only on page 0 when the
			// count is zero.
			if ((this.totalCount - this.pageSize * this.pageIndex) > 0) {
				Log.d("RemindActivity", "---读取数据1");
				// This query chains the second type with .or(...), while the count and the
				// first-page query use .or(WhereBuilder.b(...)).
				this.pageItems = this.database.findAll(com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class)
						.where("PushTypeId", "=", 1201)
						.or("PushTypeId", "=", 1202)
						.limit(this.pageSize).offset((this.pageSize * this.pageIndex))
						.orderBy("PushMessageId", true));
			} else if (this.pageIndex > 0) {
				// Past the last page: null skips the loop below, so messages stays unchanged and
				// only the adapter is notified.
				this.pageItems = null;
			} else {
				Log.d("RemindActivity", "---读取数据2");
				this.pageItems = this.database.findAll(com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class)
						.where("PushTypeId", "=", 1201)
						.or(com.lidroid.xutils.db.sqlite.WhereBuilder.b("PushTypeId", "=", 1202))
						.orderBy("PushMessageId", true));
			}
			if (this.pageItems != null) {
				for (PushBean bean : (List<PushBean>) pageItems) {
					// Status 2 is stored by updating only the PushStatus column of the row with
					// the same PushMessageId, so no other column is written.
					bean.setPushStatus(2);
					this.database.update(bean,
							com.lidroid.xutils.db.sqlite.WhereBuilder.b("PushMessageId", "=", bean.getPushMessageId()),
							"PushStatus");
					// Inserting at index 0 reverses the query order within a page and puts each
					// later page above the rows already shown.
					messages.add(0, bean);
					// 移除通知
					NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					// Cancels any notification shown under the id equal to this message's
					// PushMessageId.
					nm.cancel(bean.getPushMessageId());
				}
			}

			adapter.notifyDataSetChanged();
			// 加载第一页时滚动到最后一条
			if (this.pageIndex == 0) {
				// Only the first page jumps to the last row; later pages are prepended and the
				// scroll position is left as it is.
				this.listView.getRefreshableView()
						.setSelection(messages.size() - 1);
			}

		} catch (com.lidroid.xutils.exception.DbException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 从服务端获取分页数据
	 */
	private void fetchFromServer() {
		// 打印请求地址
		Log.d("RemindActivity", String.format(
				getString(R.string.message_get_url), 0,
				PrefsUtil.getValue(getApplicationContext(), "member_id"),
				this.pageIndex + 1, this.pageSize, 1201));

		// The page argument is pageIndex + 1, so pageIndex 0 requests page 1; the URL template
		// also takes 0, the stored member_id, pageSize and type 1201, and RemindLoadCallback
		// handles the reply.
		HttpUtil.postStringBody(Request.Method.GET, getApplicationContext(),
				String.format(getString(R.string.message_get_url), 0,
						PrefsUtil.getValue(getApplicationContext(),
								"member_id"), this.pageIndex + 1,
						this.pageSize, 1201), "", new RemindLoadCallback(this));
	}

	// 通知服务器将提醒类消息标记为已读
	private void markAsRead() {
		// The PUT body carries PushTypeId 1201, the stored member_id as UserId and PhoneType 0; a
		// JSONException prints the trace and no request is sent.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("PushTypeId", 1201)
					.put("UserId",
							PrefsUtil.getValue(getApplicationContext(),
									"member_id")).put("PhoneType", 0);
			HttpUtil.postJsonObject(Request.Method.PUT, getApplicationContext(),
					getString(R.string.message_setread_type_url),
					jsonObject.toString(), new MarkRemindReadCallback(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The list position counts one row before the first message, so tapping the first message
		// gives position 1 and messages.get(0).
		PushBean bean = messages.get(position-1);
		Intent intent = new Intent(RemindActivity.this, CourseActivity.class);
		intent.putExtra("fromnotification", true);
		// Type 1201 maps to remind_type 3; any other type, such as 1202, maps to 6.
		intent.putExtra("remind_type", bean.getPushTypeId() == 1201 ? 3 : 6);
		intent.putExtra("contentid", bean.getContentId());
		intent.putExtra("pushbean_id", bean.getPushMessageId());
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			exitWithBroadcast();
		}
	}

	private void exitWithBroadcast() {
		// Calls the superclass onBackPressed directly, so the override below does not also run and
		// the two broadcasts go out once.
		super.onBackPressed();
		// 发送两个广播, 一个用来隐藏推送消息, 一个用来刷新消息
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.pushmessage.hide"));
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.message"));
		finish();
	}

	@Override
	public void onBackPressed() {
		// 发送两个广播, 一个用来隐藏推送消息, 一个用来刷新消息
		super.onBackPressed();
		// Sent with sendBroadcast as global broadcasts, not through the local manager the receiver
		// uses.
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.pushmessage.hide"));
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.message"));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
	}

	// 长按点击事件触发
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		showDeleteDialog("确定删除消息？", position);
		// Returning true consumes the long press so no item click is delivered after it.
		return true;
	}

	private void showDeleteDialog(String message, int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(message);
		builder.setPositiveButton("确认", new RemindItemClickListener(this,
				position));
		builder.setNegativeButton("取消", new RemindDismissListener(this));
		AlertDialog dialog = builder.create();
		// Touching outside closes the dialog without deleting anything.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * position is the list position from the long click, so the message is messages[position - 1] for
	 * the same reason as in onItemClick.
	 */
	protected void deleteMessage(int position) {
		// 上传删除消息
		HttpUtil.postJsonObject(Request.Method.DELETE, getApplicationContext(),
				getString(R.string.message_delete_url)
						+ messages.get(position - 1)
								.getPushMessageId(), null,
				new RemindDeleteCallback(this, position));
	}
}
