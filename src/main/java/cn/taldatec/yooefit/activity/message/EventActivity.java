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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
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
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Some details or interactions within the activity are described as follow,
 * 1. when you enter this activity, the server is asked to mark the messages of this push type as read,
 *    and the messages loaded from the local database are updated to the PushStatus value 2 and their notifications are cancelled.
 * 2. the messages displayed in this activity are those whose PushTypeId equals 1210.
 * 3. long press on the corresponding item that you want to delete, a dialog asks you to confirm.
 */
public class EventActivity extends Activity implements OnClickListener, OnItemClickListener, OnItemLongClickListener {
    /**
     * Closes the screen through backAndRefresh when clicked.
     */
    private ImageView backButton;
	
	// the PullToRefreshListView you see in the activity.
    PullToRefreshListView listView;
    
    // the list that all the messages accommodated in.
    List<PushBean> messages;
    
    // the adapter for the listview.
    EventAdapter adapter;      
    
    // receiver for the push message broadcasts.
    private EventPushReceiver receiver;
    
    // the object for the database.
    DbUtils db;

    
    /**
     * Number of stored messages of this push type, read fresh on every loadFromDb call.
     */
    private long totalCount;
    /**
     * Rows read for the current page. It is null when pageIndex is past the stored rows, and then
     * nothing is added to the list.
     */
    private List pageItems;
    
    // the size of each request.
    private int pageSize = 20;
    
    // index for each request
    int pageIndex = 0;
    
    // gson that serializes null values.
    Gson gson = new GsonBuilder().serializeNulls().create();;
    
	/**
	 * ActivityStack.push runs before super.onCreate, so this screen is on the stack even while its
	 * layout is being built. backAndRefresh and onBackPressed take it off again.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    ActivityStack.push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_event);
		initViews();
		initData();
		setListeners();
	}
	
	// get the objects in the layout.
	private void initViews() {
	    backButton = (ImageView) findViewById(R.id.iv_event_back);
		listView = (PullToRefreshListView) findViewById(R.id.lv_event );
	}
	
	// initialize all the data.
	private void initData() {
        // Every screen in this package opens the same "YooeFit" database.
        db = DbUtils.create(getApplicationContext(), "YooeFit");
        // The receiver is created only once; later calls to initData reuse it.
        if(receiver == null) {
            receiver = new EventPushReceiver(this);
        }
        IntentFilter filter = new IntentFilter("cn.taldatec.yooefit.broadcast.pushmessage.tomessageactivity");
        // Registered with the local broadcast manager, so only broadcasts sent in-process through
        // it with this exact action reach the receiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                receiver, filter);
        // The list must exist before markRead and loadData, because their callbacks and loadFromDb
        // add to it.
        messages = new ArrayList();
        // Sends push type 1210, the same type this screen lists, so the read mark and the shown
        // messages stay in step.
        markRead();
        loadData();
	}
	
	// Request the server to mark the messages of this push type as read.
    private void markRead() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PushTypeId", 1210).put("UserId", 
                    PrefsUtil.getInt(getApplicationContext(), "member_id")).put("PhoneType", 0);
            HttpUtil.postJsonObject(Request.Method.PUT, getApplicationContext(), 
                    getString(R.string.message_setread_type_url), jsonObject.toString(), 
                    new EventMarkReadCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Requests the current page of messages from the server.
	 */
	final void loadData()  {
	    // Only the server request is started here. Local rows are read later by loadFromDb, which
	    // updates the list.
	    requestPage();
    }
	
	private void requestPage() {
	    // The server counts pages from 1, so pageIndex 0 is sent as page 1. The last format
	    // argument, 1210, selects the push type.
	    HttpUtil.postStringBody(Request.Method.GET, getApplicationContext(), 
            String.format(getString(R.string.message_get_url), 0,
                          PrefsUtil.getInt(getApplicationContext(), "member_id"), pageIndex + 1, pageSize,
                          1210), "", new EventSyncCallback(this)); 
	}
    /**
     * Reads one page of stored push type 1210 messages, marks each as read (PushStatus 2), cancels
     * its notification and prepends it to the list. Example: with 45 rows and pageSize 20,
     * pageIndex 2 gives 45 - 40 = 5 > 0, so offset 40 returns the last 5 rows. pageIndex 3 gives
     * -15, so pageItems becomes null.
     */
    protected void loadFromDb() {
        try {
            totalCount = db.count(Selector.from(PushBean.class).where(
                    "PushTypeId", "=", 1210));
            // A positive difference means at least one row exists at or after this page's offset.
            if (totalCount - pageSize * pageIndex > 0) {
                pageItems = db.findAll(Selector.from(PushBean.class).where(
                        "PushTypeId", "=", 1210).orderBy(
                        "PushMessageId", true).limit(pageSize).offset(pageSize * pageIndex));
            } else {
                // When the first page has no rows beyond the offset, all matching rows are read.
                // Later pages with no rows add nothing.
                if (pageIndex > 0) {
                    pageItems = null;
                } else {
                    pageItems = db.findAll(Selector.from(PushBean.class).where(
                            "PushTypeId", "=", 1210).orderBy("PushMessageId", true));
                }
            }
            if (pageItems != null) {
                Iterator iterator = pageItems.iterator();
                while (iterator.hasNext()) {
                    PushBean bean = (PushBean) iterator.next();
                    // Only the PushStatus column is written, matched by PushMessageId, so other
                    // stored fields are left unchanged.
                    bean.setPushStatus(2);
                    db.update(bean,
                            WhereBuilder.b("PushMessageId", "=", bean.getPushMessageId()),
                            "PushStatus");
                    // Each row is inserted at the front, so the order of the query is reversed in
                    // the list. Older pages loaded later end up above the rows already shown.
                    messages.add(0, bean);
                    ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(bean.getPushMessageId());
                }
            }
            // The adapter is created in setListeners, after initData. This line depends on
            // loadFromDb running only after that, from a callback.
            adapter.notifyDataSetChanged();
            // Only the first page scrolls to the last row, so loading an older page keeps the
            // user's place.
            if(pageIndex == 0) {
                listView.getRefreshableView().setSelection(messages.size() - 1);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

	// set the adapter and the listeners for the widgets.
	private void setListeners() {
	    // The adapter is built after initData has created the messages list.
	    adapter = new EventAdapter(this);
        listView.setAdapter(adapter);
        listView.getRefreshableView().setSelection(messages.size() - 1);
	    backButton.setOnClickListener(this);
	    listView.setOnItemClickListener(this);
	    listView.getRefreshableView().setOnItemLongClickListener(this);
	    // Pulling down from the top only, which starts the refresh listener's load of the next
	    // page.
	    listView.setMode(Mode.PULL_FROM_START);
	    listView.getRefreshableView().setDivider(null);	
	    listView.getRefreshableView().setSelector(android.R.color.transparent);
	                                                                 //set selector to make the cursor transparent.
		listView.setOnRefreshListener(new EventActivityRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
	        case R.id.iv_event_back:
	            backAndRefresh();
	            break;
		}
	}
	
	/**
	 * super.onBackPressed finishes the activity, but the broadcasts and stack removal after it
	 * still run in this call.
	 */
	private void backAndRefresh() {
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
	
	/**
	 * Position is offset by 1 because the pull-to-refresh list puts a header row at position 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.d("EventActivity","---------------\u70b9\u51fb\u4e86Yooefit\u6d3b\u52a8" + messages.get(position - 1).getPushContent());
	}

    /**
     * Returning true consumes the long press, so a normal click does not also fire.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        showDeleteDialog("\u786e\u5b9a\u5220\u9664\u6d88\u606f\uff1f", position);
        return true;
    }
	
    private void showDeleteDialog(String messageStr, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        
        builder.setMessage(messageStr);
        
        builder.setPositiveButton("\u786e\u8ba4", new EventDeleteListener(this, position));
        builder.setNegativeButton("\u53d6\u6d88", new EventCancelListener(this));
        AlertDialog dialog = builder.create();
        // Touching outside the dialog closes it without deleting.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
