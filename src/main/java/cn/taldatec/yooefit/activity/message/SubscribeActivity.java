/*
 * Shows subscription push messages of type 1207 in a pull-to-refresh list backed by the local
 * xUtils database. Setup registers a local broadcast receiver in initViews, creates the adapter
 * and database, tells the server that type 1207 is read and then requests the current page from
 * the server. loadLocalPushes pages through stored 1207 rows with the shared pageIndex and
 * pageSize, marks each row read, prepends it to messages and cancels its notification. A tap only
 * logs the content, a long press opens a delete confirmation dialog, and leaving sends broadcasts
 * to hide push messages and refresh the message list.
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
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	// 返回
	private ImageView backButton;
	// 列表
	PullToRefreshListView listView;
	/**
	 * Rows shown by the list; loaded beans are inserted at index 0 and the item handlers read them
	 * with position - 1.
	 */
	List<PushBean> messages;
	SubscribeAdapter adapter;
	// 消息接收类
	private SubscribeReceiver receiver;
	private List pageItems;
	// 数据库
	com.lidroid.xutils.DbUtils database;
	// 每页加载的数量 总数量
	private int pageSize = 20;
	/**
	 * Count of type 1207 rows, refreshed on each loadLocalPushes call.
	 */
	private long totalCount;
	// 分页加载
	int pageIndex = 0;
	// json解析
	Gson gson = new GsonBuilder().serializeNulls().create();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 把当前activity添加到stack
		ActivityStack.push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_subscribe);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_subscribe_back);
		listView = (PullToRefreshListView) findViewById(R.id.lv_subscribe);

		// 注册器
		if (receiver == null) {
			receiver = new SubscribeReceiver(this);
		}
		IntentFilter filter = new IntentFilter(
				"cn.taldatec.yooefit.broadcast.pushmessage.tomessageactivity");
		// Registered on the LocalBroadcastManager; onDestroy unregisters the same instance.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(receiver, filter);

	}

	private void initData() {
		messages = new ArrayList();
		messages.clear();
		// 适配器
		adapter = new SubscribeAdapter(this);
		// 获取数据库对象
		database = com.lidroid.xutils.DbUtils.create(getApplicationContext(), "YooeFit");
		// 告知服务器消息标记为已读
		markTypeAsRead();

		// The adapter is created above before this request, so loadLocalPushes can notify it;
		// initListeners later attaches it to the list view.
		refresh();
	}

	/** 告知服务器消息标记为已读 */
	private void markTypeAsRead() {
		JSONObject jsonObject = new JSONObject();
		try {
			// The PUT body carries PushTypeId 1207, the stored member_id as UserId and PhoneType
			// 0; a JSONException prints the trace and nothing is sent.
			jsonObject.put("PushTypeId", 1207)
					.put("UserId",
							PrefsUtil.getValue(getApplicationContext(),
									"member_id")).put("PhoneType", 0);
			HttpUtil.postJsonObject(Request.Method.PUT, getApplicationContext(),
					getString(R.string.message_setread_type_url),
					jsonObject.toString(), new SubscribeMarkReadCallback(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void refresh() {
		fetchFromServer();
	}

	/**
	 * 从服务端获取分页数据
	 */
	private void fetchFromServer() {
		// The page sent is pageIndex + 1, so pageIndex 0 asks for page 1 of type 1207;
		// SubscribeSyncCallback handles the reply.
		HttpUtil.postStringBody(Request.Method.GET, getApplicationContext(),
				String.format(getString(R.string.message_get_url), 0,
						PrefsUtil.getValue(getApplicationContext(),
								"member_id"), this.pageIndex + 1,
						this.pageSize, 1207), "", new SubscribeSyncCallback(
						this));
	}

	/** 加载当前页数据 */
	protected void loadLocalPushes() {
		try {
			// 总数量
			this.totalCount = this.database.count(com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class).where(
					"PushTypeId", "=", 1207));
			// With 45 rows, pageSize 20 and pageIndex 2, 45 - 40 = 5 > 0, so the last 5 rows are
			// read from offset 40; at pageIndex 3 the result is negative and pageItems becomes
			// null. The final branch runs only on page 0 when the count is zero.
			if ((this.totalCount - this.pageSize * this.pageIndex) > 0) {
				this.pageItems = this.database.findAll(com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class)
						.where("PushTypeId", "=", 1207)
						.orderBy("PushMessageId", true)
						.limit(this.pageSize)
						.offset(this.pageSize * this.pageIndex));
			} else if (this.pageIndex > 0) {
				this.pageItems = null;
			} else {
				this.pageItems = this.database.findAll(com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class)
						.where("PushTypeId", "=", 1207)
						.orderBy("PushMessageId", true));
			}
			if (this.pageItems != null) {
				for (PushBean bean : (List<PushBean>) pageItems) {
					// Status 2 is stored by updating just the PushStatus column of the row with
					// the same PushMessageId.
					bean.setPushStatus(2);
					// 更新消息为已读
					this.database.update(bean,
							com.lidroid.xutils.db.sqlite.WhereBuilder.b("PushMessageId", "=", bean.getPushMessageId()),
							"PushStatus");
					// Prepending reverses the query order within the page and places each later
					// page above the rows already shown.
					messages.add(0, bean);
					// 移除通知
					NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					nm.cancel(bean.getPushMessageId());
				}
			}

			adapter.notifyDataSetChanged();
			// 加载第一页时滚动到最后一条
			if (this.pageIndex == 0) {
				// Only the first page scrolls to the bottom row; later pages keep the current
				// position.
				this.listView.getRefreshableView()
						.setSelection(messages.size() - 1);
			}

		} catch (com.lidroid.xutils.exception.DbException ex) {
			ex.printStackTrace();
		}
	}

	private void initListeners() {
		listView.setAdapter(adapter);
		backButton.setOnClickListener(this);
		listView.getRefreshableView().setOnItemClickListener(this);
		listView.getRefreshableView()
				.setOnItemLongClickListener(this);
		listView.getRefreshableView().setSelection(messages
				.size() - 1);
		listView.setMode(Mode.PULL_FROM_START);
		listView.getRefreshableView().setDivider(null);
		listView.getRefreshableView()
				.setSelector(android.R.color.transparent);
		listView.setOnRefreshListener(new SubscribeRefreshListener(this));
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			exitWithBroadcast();
		}
	}

	private void exitWithBroadcast() {
		// Calls the superclass directly, so the onBackPressed override does not run and the
		// broadcasts go out once.
		super.onBackPressed();
		ActivityStack.remove(this);
		// 发送两个广播, 一个用来隐藏推送消息, 一个用来刷新消息
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.pushmessage.hide"));
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.message"));
		ActivityStack.remove(this);
	}

	@Override
	public void onBackPressed() {
		// 发送两个广播, 一个用来隐藏推送消息, 一个用来刷新消息
		super.onBackPressed();
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.pushmessage.hide"));
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.message"));
		ActivityStack.remove(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position - 1 because the list position counts one row ahead of messages; the first
		// message arrives as position 1.
		Log.d("SubscribeActivity", "------------------点击了订阅号消息"+messages.get(position-1).getPushContent());
	}

	// 长按点击事件触发
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		showDeleteDialog("确定删除消息？", position);
		// true consumes the long press so no item click follows it.
		return true;
	}
	
	private void showDeleteDialog(String message, int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(message);
		builder.setPositiveButton("确认", new SubscribeDeleteClickListener(this,
				position));
		builder.setNegativeButton("取消", new SubscribeDismissListener(this));
		AlertDialog dialog = builder.create();
		// Tapping outside closes the dialog without deleting anything.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

}
