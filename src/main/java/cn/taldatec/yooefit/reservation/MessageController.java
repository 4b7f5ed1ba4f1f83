package cn.taldatec.yooefit.reservation;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.activity.message.AssessActivity;
import cn.taldatec.yooefit.activity.message.ContactsActivity;
import cn.taldatec.yooefit.activity.message.EventActivity;
import cn.taldatec.yooefit.activity.message.HelperActivity;
import cn.taldatec.yooefit.activity.message.NotificationActivity;
import cn.taldatec.yooefit.activity.message.RemindActivity;
import cn.taldatec.yooefit.activity.message.SubscribeActivity;
import cn.taldatec.yooefit.activity.search.SearchActivity;
import cn.taldatec.yooefit.base.BaseView;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.PushMessageUtils;
import cn.taldatec.yooefit.zxing.activity.ZxingCaptureActivity;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面
 * 
 * @ClassName: MessageController
 */
public class MessageController extends BaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ListView messageList;
	private ImageView contactsButton;
	private ImageView searchButton;
	MessageAdapter messageAdapter;
	private DbUtils db;
	static String[] TITLES = { "订阅号", "课程提醒", "体测评估", "通知消息", "YooeFit活动",
			"支付助手" };
	static int[] ICONS = { R.drawable.message_subscription,
			R.drawable.message_remind, R.drawable.message_assess,
			R.drawable.message_notification, R.drawable.message_event,
			R.drawable.message_helper };

	Context viewContext;

	private MessageReceiver receiver;

	private IntentFilter filter;

	TextView addCountView;

	private PopupWindow popupWindow;

	List pushBeans;

	/**
	 * The view is built through createView, which stores the context and registers the receiver.
	 */
	public MessageController(Context context) {
		super(context);
	}

	@Override
	protected View createView(Context context) {
		this.viewContext = context;
		View messageView = View.inflate(context, R.layout.ui_message, null);
		bindViews(messageView);
		// The receiver is reused if one exists, but the filter is rebuilt and registered again on
		// each createView call.
		if (receiver == null) {
			receiver = new MessageReceiver(this);
		}
		filter = new IntentFilter();
		// All three actions lead to the same reload in MessageReceiver.
		filter.addAction("cn.taldatec.yooefit.broadcast.pushmessage.show");
		filter.addAction("cn.taldatec.yooefit.broadcast.refresh.message");
		filter.addAction("cn.taldatec.yooefit.broadcast.pushmessage.hide");
		viewContext.registerReceiver(receiver, filter);
		// The search and course screens send the same actions through LocalBroadcastManager.
		LocalBroadcastManager.getInstance(viewContext).registerReceiver(receiver, filter);
		initPopupWindow();
		return messageView;
	}

	private void initPopupWindow() {
		// 一个自定义的布局，作为显示的内容
		View contentView = LayoutInflater.from(viewContext).inflate(
				R.layout.popwin_add, null);
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Focusable plus a background drawable lets a touch outside the popup or the back key
		// dismiss it.
		popupWindow.setFocusable(true);
		// 点击其他地方消失需要设置背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		bindPopupClicks(contentView);
		popupWindow.setOutsideTouchable(true);
	}

	/**
	 * 绑定弹窗中的点击事件
	 * 
	 * @param contentView
	 */
	private void bindPopupClicks(View contentView) {
		TextView searchView = (TextView) contentView
				.findViewById(R.id.tv_pop_add_search);
		TextView scanView = (TextView) contentView
				.findViewById(R.id.tv_pop_add_scan);
		searchView.setOnClickListener(this);
		scanView.setOnClickListener(this);
	}

	private void bindViews(View messageView) {
		contactsButton = (ImageView) messageView
				.findViewById(R.id.iv_message_contacts);
		searchButton = (ImageView) messageView
				.findViewById(R.id.iv_message_search);
		addCountView = (TextView) messageView.findViewById(R.id.tv_add_count);
		messageList = (ListView) messageView.findViewById(R.id.lv_message);
		messageList.setFocusable(true);
		messageList.requestFocus();
		messageList.setFocusableInTouchMode(true);
		pushBeans = new ArrayList<PushBean>();
		messageAdapter = new MessageAdapter(this);
		messageList.setAdapter(messageAdapter);
		db = DbUtils.create(viewContext, "YooeFit");
	}

	@Override
	public void onShow() {
		// Index 5 of the unread counts is the count for the add badge; the count list is fetched
		// three times here.
		Log.d("MessageController",
				"pager读取数据----添加消息数量"
						+ PushMessageUtils.getUnreadPushCounts(viewContext).get(5));
		addCountView.setText(""
				+ PushMessageUtils.getUnreadPushCounts(viewContext).get(5));
		addCountView.setVisibility(((Integer) PushMessageUtils
				.getUnreadPushCounts(viewContext).get(5)).intValue() == 0 ? View.GONE
				: View.VISIBLE);
		loadPushBeans();
		bindListeners();
	}

	/**
	 * 查询不同类型数据库的最后一条数据
	 */
	void loadPushBeans() {
		// Cleared first so repeated calls from onShow and the receiver do not pile up duplicate
		// rows.
		pushBeans.clear();
		/** 课程提醒 (1201, 1202) */
		try {
			// Type 1201 or 1202, sorted by PushMessageId with the flag true, and the first match
			// taken.
			PushBean remindBean = db.findFirst(Selector.from(PushBean.class)
					.where("PushTypeId", "=", 1201)
					.or(WhereBuilder.b("PushTypeId", "=", 1202))
					.orderBy("PushMessageId", true));
			if (remindBean != null) {
				pushBeans.add(remindBean);
			}
			/** 通知消息 (1205, 1218) */
			PushBean notificationBean = db.findFirst(Selector.from(PushBean.class)
					.where("PushTypeId", "=", 1205)
					.or(WhereBuilder.b("PushTypeId", "=", 1218))
					.orderBy("PushMessageId", true));
			if (notificationBean != null) {
				pushBeans.add(notificationBean);
			}
			/** 订阅号 */
			PushBean subscribeBean = db.findFirst(Selector.from(PushBean.class)
					.where("PushTypeId", "=", 1207).orderBy("PushMessageId", true));
			if (subscribeBean != null) {
				pushBeans.add(subscribeBean);
			}
			/** 体测评估 */
			PushBean assessBean = db.findFirst(Selector.from(PushBean.class)
					.where("PushTypeId", "=", 1209).orderBy("PushMessageId", true));
			if (assessBean != null) {
				pushBeans.add(assessBean);
			}
			/** YooeFit活动 */
			PushBean eventBean = db.findFirst(Selector.from(PushBean.class)
					.where("PushTypeId", "=", 1210).orderBy("PushMessageId", true));
			if (eventBean != null) {
				pushBeans.add(eventBean);
			}
			/** 支付助手 */
			PushBean helperBean = db.findFirst(Selector.from(PushBean.class)
					.where("PushTypeId", "=", 1217).orderBy("PushMessageId", true));
			if (helperBean != null) {
				pushBeans.add(helperBean);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// A fresh adapter is set each time, so the list is fully rebuilt from pushBeans.
		messageAdapter = new MessageAdapter(this);
		messageList.setAdapter(messageAdapter);

	}

	private void bindListeners() {
		messageList.setOnItemClickListener(this);
		contactsButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	@Override
	public void onHide() {
		// Pairs with both registrations in createView.
		viewContext.unregisterReceiver(receiver);
		LocalBroadcastManager.getInstance(viewContext).unregisterReceiver(receiver);
	}

	/**
	 * 点击不同类型的消息卡片即可跳转到相应页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes pushBeans directly, matching the order built in loadPushBeans.
		PushBean pushBean = (PushBean) pushBeans.get(position);
		int pushTypeId = pushBean.getPushTypeId();
		Intent intent = new Intent();
		switch (pushTypeId) {
		case 1201:
			intent.setClass(viewContext, RemindActivity.class);
			// Both remind types open the same page; only remind_type differs, 3 for 1201 and 6 for
			// 1202.
			intent.putExtra("remind_type", 3);
			intent.putExtra("fromnotification", true);
			break;
		case 1202:
			intent.setClass(viewContext, RemindActivity.class);
			intent.putExtra("remind_type", 6);
			intent.putExtra("fromnotification", true);
			break;
		case 1209:
			intent.setClass(viewContext, AssessActivity.class);
			break;
		case 1217:
			intent.setClass(viewContext, HelperActivity.class);
			break;
		case 1205:
			intent.setClass(viewContext, NotificationActivity.class);
			break;
		case 1218:
			intent.setClass(viewContext, NotificationActivity.class);
			break;
		case 1207:
			intent.setClass(viewContext, SubscribeActivity.class);
			break;
		case 1210:
			intent.setClass(viewContext, EventActivity.class);
			break;
		// An unknown type leaves the intent without a target class, yet it is still started below.
		default:
			break;
		}
		//将pushBean传给对应页面
		Bundle bundle = new Bundle();
		bundle.putParcelable("pushbean", pushBean);
		intent.putExtras(bundle);
		viewContext.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_message_contacts:
			openContacts();
			break;
		case R.id.iv_message_search:
			togglePopup(v);
			break;
		case R.id.tv_pop_add_search:
			openSearch();
			break;
		case R.id.tv_pop_add_scan:
			openScanner();
			break;
		}
	}

	private void openScanner() {
		popupWindow.dismiss();
		Intent intent = new Intent (viewContext, ZxingCaptureActivity.class);
		// The result comes back to MainActivity with request code 111, so viewContext must be a
		// MainActivity here.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		((MainActivity)viewContext).startActivityForResult(intent, 111);
	}

	private void openSearch() {
		popupWindow.dismiss();
		Intent intent = new Intent(viewContext, SearchActivity.class);
		viewContext.startActivity(intent);
	}

	private void togglePopup(View anchor) {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			popupWindow.showAsDropDown(anchor);
		}
	}

	private void openContacts() {
		Intent intent = new Intent(viewContext, ContactsActivity.class);
		viewContext.startActivity(intent);
	}

}
