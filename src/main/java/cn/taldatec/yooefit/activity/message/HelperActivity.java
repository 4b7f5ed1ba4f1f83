/*
 * Shows the helper message list. On creation it asks the server to mark push type 1217 as read,
 * starts HelperRefreshTask to fill the list, and hooks the pull-to-refresh list to
 * HelperRefreshListener. messages backs HelperAdapter, and pageIndex with pageSize pick the page
 * that requestPage asks for, with HelperLoadCallback getting the reply. Tapping a row opens
 * CourseActivity for that row's course record.
 */
package cn.taldatec.yooefit.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.schedule.CourseActivity;
import cn.taldatec.yooefit.bean.HelperBean;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HelperActivity extends Activity implements OnItemClickListener, OnItemLongClickListener{
    private ImageView backButton;
	
    PullToRefreshListView listView;
    List<HelperBean> messages;
	HelperAdapter adapter;      
	
	DbUtils db;

	/**
	 * pageSize and pageIndex go straight into the helper URL; with pageIndex 0 and pageSize 20 the
	 * format gets member id, 0 and 20.
	 */
	int pageSize = 20;
	
	int pageIndex = 0;
	
	Gson gson = new GsonBuilder().serializeNulls().create();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_helper);
		initViews();
		initData();
		setListeners();
	}
	
	private void initViews() {
	    backButton = (ImageView) findViewById(R.id.iv_helper_back);
		listView = (PullToRefreshListView) findViewById(R.id.lv_helper );
	}
	
	private void initData() {
		messages = new ArrayList();
		adapter = new HelperAdapter(this);
        listView.setAdapter(adapter);
        db = DbUtils.create(getApplicationContext(), "YooeFit");
        markRead();
        listView.setAdapter(adapter);
		new HelperRefreshTask(this).execute();
	}
	
	/**
	 * Package-visible and final, so other classes in this package can ask for a page; the reply
	 * goes to a HelperLoadCallback bound to this activity.
	 */
	final void requestPage() {
		HttpUtil.postStringBody(Request.Method.GET, getApplicationContext(), 
				String.format(this.getString(R.string.message_helper_get_url), 
						PrefsUtil.getInt(getApplicationContext(), "member_id"),
						pageIndex, pageSize), "", new HelperLoadCallback(this));
	}
	
	private void markRead() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PushTypeId", 1217).put("UserId", 
                    PrefsUtil.getInt(getApplicationContext(), "member_id")).put("PhoneType", 0);
            HttpUtil.postJsonObject(Request.Method.PUT, getApplicationContext(),
                    getString(R.string.message_setread_type_url), jsonObject.toString(),
                    new HelperMarkReadCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	
	// close this activity when back button is pressed.
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.pushmessage.hide"));
		sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.message"));
		// The two broadcasts go out through sendBroadcast, not the local manager that the other
		// message screens use for their receivers.
		finish();
	}
	
	private void setListeners() {
	    backButton.setOnClickListener(new HelperCloseListener(this));
	    listView.getRefreshableView().setOnItemLongClickListener(this);		
		listView.getRefreshableView().setOnItemClickListener(this);
		listView.getRefreshableView().setSelection(messages.size() - 1);
		listView.getRefreshableView().setDivider(null);
		listView.getRefreshableView().setSelector(android.R.color.transparent);
		listView.setOnRefreshListener(new HelperRefreshListener(this));
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	Intent intent = new Intent(this,CourseActivity.class);
        intent.putExtra("fromnotification", true);
        // Row positions run one ahead of messages indexes, so position 1 reads messages[0]; its
        // course record id is sent as contentid, with fromnotification set to true.
        intent.putExtra("contentid", messages.get(position - 1 ).getCourseRecordId());
        startActivity(intent);
    }

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning false leaves long presses unconsumed, so this screen has no delete dialog.
		return false;
	}

}
