/*
 * Shows the notification message list, made of locally stored pushes of types 1205 and 1218. On
 * creation it registers a local receiver, asks the server to mark type 1205 as read, and requests
 * page pageIndex + 1 from the server with NotificationLoadCallback. loadFromDb reads the same page
 * from the database into messages, marks each row as status 2 and cancels its system notification.
 * A long press opens a confirm dialog whose NotificationDeleteListener gets the row position, and
 * deleteMessage sends the DELETE. The receiver stays registered until onDestroy.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.cards.CardDetailActivity;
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
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends Activity implements OnClickListener, OnItemClickListener, OnItemLongClickListener{
	
	PullToRefreshListView listView;
	List<PushBean> messages;
	NotificationAdapter adapter;
    private ImageView backButton;
	
	/**
	 * Made once in initViews and registered with the local broadcast manager for the
	 * tomessageactivity action; onDestroy unregisters it.
	 */
	private NotificationPushReceiver receiver;
	DbUtils db;
	
	private long totalCount;
	private List pageItems;
	/**
	 * pageIndex is zero-based here: loadFromDb skips pageSize * pageIndex rows, and requestPage
	 * sends pageIndex + 1 to the server.
	 */
	private int pageSize = 20;
    int pageIndex = 0;
	
	Gson gson = new GsonBuilder().serializeNulls().create();;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    ActivityStack.push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_notification);
		initViews();
		initData();
		setListeners();
	}
	
	private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_notification);
        backButton = (ImageView) findViewById(R.id.iv_notification_back);
        if (receiver == null) {
            receiver = new NotificationPushReceiver(this);
        }
        IntentFilter filter = new IntentFilter("cn.taldatec.yooefit.broadcast.pushmessage.tomessageactivity");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                receiver, filter);
	}

	private void initData() {
	    messages = new ArrayList();
        db = DbUtils.create(getApplicationContext(), "YooeFit");
        adapter = new NotificationAdapter(this);
        markRead();
        loadData();
	}
	
	private void markRead() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PushTypeId", 1205).put("UserId", 
                    PrefsUtil.getInt(getApplicationContext(), "member_id")).put("PhoneType", 0);
            HttpUtil.postJsonObject(Request.Method.PUT, getApplicationContext(), 
                    getString(R.string.message_setread_type_url), jsonObject.toString(), 
                    new NotificationMarkReadCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	
	final void loadData()  {
        requestPage();
    }
	
	/**
	 * The format gets 0, member id, page number, page size and type 1205; for pageIndex 0 and
	 * pageSize 20 that is page 1 of size 20.
	 */
	private void requestPage() {
        HttpUtil.postStringBody(Request.Method.GET, getApplicationContext(), 
            String.format(getString(R.string.message_get_url), 0, 
                          PrefsUtil.getInt(getApplicationContext(), "member_id"), pageIndex + 1, pageSize,
                          1205), "", new NotificationLoadCallback(this));
    }
    
    /**
     * Protected so other classes in this package can call it. It counts rows of type 1205 or 1218,
     * picks this page's rows, and moves them into messages with their status stored as 2.
     */
    protected void loadFromDb() {
        try {
            
            totalCount = db.count(Selector.from(PushBean.class).where(
                    "PushTypeId", "=", 1205).or(
                            WhereBuilder.b("PushTypeId", "=", 1218)));
            
            // With totalCount 45 and pageSize 20, pageIndex 2 leaves 5 > 0, so the limited query
            // from offset 40 returns those 5; pageIndex 3 leaves -15 and falls to the else branch.
            if (totalCount - pageSize * pageIndex > 0) {
                pageItems = db.findAll(Selector.from(PushBean.class).where(
                        "PushTypeId", "=", 1205).or(
                        "PushTypeId", "=", 1218).limit(
                        pageSize).offset(pageSize * pageIndex).orderBy(
                        "PushMessageId", true));
            } else {
                // Past the last page nothing is loaded. On the first page, with no rows counted,
                // the unlimited query runs and returns whatever exists, possibly nothing.
                if (pageIndex > 0) {
                    pageItems = null;
                } else {
                    pageItems = db.findAll(Selector.from(PushBean.class).where(
                    "PushTypeId", "=", 1205).or(
                    WhereBuilder.b("PushTypeId", "=", 1218)).orderBy(
                    "PushMessageId", true));;
                }
            }
            if (pageItems != null) {
                // Each row is stored with status 2 by its PushMessageId, inserted at index 0 of
                // messages, and its system notification, keyed by the same id, is cancelled.
                // Inserting at 0 puts a batch above rows already shown and in reverse of query
                // order.
                Iterator iterator = pageItems.iterator();
                while (iterator.hasNext()) {
                    PushBean bean = (PushBean) iterator.next();
                    bean.setPushStatus(2);
                    db.update(bean,
                            WhereBuilder.b("PushMessageId", "=", bean.getPushMessageId()),
                            "PushStatus");
                    messages.add(0, bean);
                    ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(bean.getPushMessageId());
                }
            }
            adapter.notifyDataSetChanged();
            // Only the first load scrolls to the last row; later pages grow the top of the list
            // and leave the scroll as it is.
            if(pageIndex == 0) {
                listView.getRefreshableView().setSelection(messages.size() - 1);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
	
	private void setListeners() {
		listView.setAdapter(adapter);
		backButton.setOnClickListener(this);
		listView.getRefreshableView().setOnItemClickListener(this);
		listView.getRefreshableView().setOnItemLongClickListener(this);
		listView.getRefreshableView().setSelection(messages.size() - 1);
		listView.setMode(Mode.PULL_FROM_START);
		listView.getRefreshableView().setDivider(null);	
		listView.getRefreshableView().setSelector(android.R.color.transparent);
		                                                                 //set selector to make the cursor transparent.
		listView.setOnRefreshListener(new NotificationRefreshListener(this));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
	        case R.id.iv_notification_back:
	            backAndRefresh();
	            break;
		}
	}
	
	private void backAndRefresh() {
        // Calls super rather than this.onBackPressed, so the two broadcasts and the stack removal
        // happen once per press.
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
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only type 1218 rows open CardDetailActivity, passing their content id as temp; taps on
		// type 1205 rows do nothing.
		if(messages.get(position - 1).getPushTypeId().equals(1218)) {
		    Intent intent = new Intent(this, CardDetailActivity.class);
		    intent.putExtra("temp", messages.get(position - 1).getContentId());
		    startActivity(intent);
		}
	}

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        showDeleteDialog("\u786e\u5b9a\u5220\u9664\u6d88\u606f\uff1f", position);
        return true;
    }
    
    private void showDeleteDialog(String messageStr, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        
        builder.setMessage(messageStr);
        
        builder.setPositiveButton("\u786e\u8ba4", new NotificationDeleteListener(this, position));
        builder.setNegativeButton("\u53d6\u6d88", new NotificationCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    
    /**
     * A DELETE is sent to the delete URL with the message id appended and no body. The
     * callback gets the list position so it can remove that row.
     */
    protected void deleteMessage(int position) {
        // position is the list row, so messages[position - 1] supplies the id appended to the
        // delete URL.
        HttpUtil.postJsonObject(Request.Method.DELETE, getApplicationContext(),
                getString(R.string.message_delete_url) + messages.get(position - 1).getPushMessageId(),
                null,
                new NotificationDeleteCallback(this, position));
    }
}
