/*
 * Settings screen that shows the stored phone number and sends each row to ZoneDetailActivity with
 * the user and a zone_fragment_type from 10 to 14, expecting a result only for phone and password.
 * The logout text opens a confirm dialog whose buttons are separate listener classes. logout sends
 * the PUT request, and clearTempPortrait, stopPush, clearPreferences and clearDatabase each remove
 * one piece of local state. These helpers are protected, so other classes in this package can call
 * them.
 */
package cn.taldatec.yooefit.activity.zone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.volley.Request;

import cn.jpush.android.api.JPushInterface;
import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.bean.UserBean;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;

import java.io.File;

public class SettingActivity extends Activity implements OnClickListener {
    
    static final String TAG = null;

    private ImageView backView;
	private RelativeLayout phoneLayout;
	private RelativeLayout passwordLayout;
	private RelativeLayout notificationLayout;
	private RelativeLayout commonLayout;
	private RelativeLayout aboutLayout;
	private TextView logoutView;
	private TextView phoneText;
	/**
	 * Taken from the userbean extra and passed to each row; replaced on a RESULT_OK return.
	 */
	private UserBean user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityStack.push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zone_setting);
		initViews();
		loadUser();
		bindClickListeners();
	}
	
	private void initViews(){
		backView = (ImageView)findViewById(R.id.iv_setting_back);
		phoneLayout = (RelativeLayout)findViewById(R.id.rl_setting_phone);
		passwordLayout = (RelativeLayout)findViewById(R.id.rl_setting_password);
		notificationLayout = (RelativeLayout)findViewById(R.id.rl_setting_notification);
		commonLayout = (RelativeLayout)findViewById(R.id.rl_setting_common);
		aboutLayout = (RelativeLayout)findViewById(R.id.rl_setting_about);
		logoutView = (TextView)findViewById(R.id.tv_setting_logout);
		phoneText = (TextView)findViewById(R.id.tv_setting_phone);
	}
	
	private void loadUser(){
		user = getIntent().getParcelableExtra("userbean");
		showPhone();
	}
	
	private void showPhone(){
		// The phone comes from the phone preference, not from user, so after an edit the new
		// number shows only if that preference was rewritten.
		phoneText.setText(PrefsUtil.getString(getApplicationContext(), "phone"));
	}
	
	private void bindClickListeners(){
		backView.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		notificationLayout.setOnClickListener(this);
		commonLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		logoutView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(this, ZoneDetailActivity.class);
		Bundle bundle = new Bundle(); 
		bundle.putParcelable("userbean", user);
        i.putExtras(bundle);
        
		switch (v.getId()) {
		case R.id.iv_setting_back:
			goBack();
			break;
		case R.id.rl_setting_phone:
			i.putExtra("zone_fragment_type", 10);
			// Phone and password share this request code, and onActivityResult does not check it.
			startActivityForResult(i, 123456);
			break;
		case R.id.rl_setting_password:
			i.putExtra("zone_fragment_type", 11);
			startActivityForResult(i, 123456);
			break;
		case R.id.rl_setting_notification:
			i.putExtra("zone_fragment_type", 12);
			// The notification, common and about screens are started without expecting a result.
			startActivity(i);
			break;
		case R.id.rl_setting_common:
			i.putExtra("zone_fragment_type", 13);
			startActivity(i);
			break;
		case R.id.rl_setting_about:
			i.putExtra("zone_fragment_type", 14);
			startActivity(i);
			break;
		case R.id.tv_setting_logout:
			confirmLogout();
			break;

		default:
			break;
		}
	}
	
	private void confirmLogout(){
		showConfirmDialog("确认退出？");
	}

	private void showConfirmDialog(String text){
        // Holo light dialog: confirm goes to LogoutConfirmListener and cancel to
        // CancelDialogListener, both given this activity, and touching outside also closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setMessage(text);
        builder.setPositiveButton("确认", new LogoutConfirmListener(SettingActivity.this));
        builder.setNegativeButton("取消", new CancelDialogListener(SettingActivity.this));

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
	}

	protected void logout(){
		// member_id is read from preferences when the URL is built, so it must still be stored
		// when this runs.
		String url = getString(R.string.zone_logout_url) + PrefsUtil.getInt(getApplicationContext(), "member_id");
		// The body is an empty JSON object, and the outcome reaches LogoutStatusListener.
		HttpUtil.postJsonObject(Request.Method.PUT, SettingActivity.this, url, "{}",
				new LogoutStatusListener(SettingActivity.this));
	}
	
	protected void clearTempPortrait(){
		// The temp portrait is in yooefit/portrait on external storage; it is deleted only when it
		// exists as a regular file, and the result of the delete is not checked.
		File portraitFile = new File(Environment.getExternalStorageDirectory()+"/yooefit/portrait", "temp.png");
        Log.e(TAG, "------------"+portraitFile.getAbsolutePath());
		if(portraitFile.isFile()){
			portraitFile.delete();
		}
	}
	
	protected void stopPush(){
		// Stops JPush delivery for this app.
		JPushInterface.stopPush(getApplicationContext());
	}
	
	protected void clearPreferences(){
		SharedPreferences.Editor editor = PrefsUtil.getPreferences(
				getApplicationContext()).edit();
		// Removes every key in the preferences that PrefsUtil.getPreferences returns; commit
		// writes the change before returning.
		editor.clear();
		editor.commit();
	}

	protected void clearDatabase(){
		// Opens the YooeFit database through xUtils and removes every PushBean row; a DbException
		// is only printed, so the caller sees no failure.
		com.lidroid.xutils.DbUtils mDb = com.lidroid.xutils.DbUtils.create(getApplicationContext(), "YooeFit");
        try {
            mDb.deleteAll(PushBean.class);
        } catch (com.lidroid.xutils.exception.DbException exception ){
			exception.printStackTrace();
		}
	}
	
	/**
	 * The back icon and system back behave the same: the activity finishes with no result set,
	 * then leaves ActivityStack.
	 */
	private void goBack(){
        super.onBackPressed();
        ActivityStack.remove(this);
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityStack.remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "----------------------activityresult");
        if(resultCode == RESULT_OK){
			// The returned user replaces the current one, the phone text is redrawn, and other
			// screens are told by local broadcast to reload.
			user = data.getParcelableExtra("userbean");
			showPhone();
            Intent i = new Intent("cn.taldatec.yooefit.informationactivity_zonecontroller.update.information");
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
         }
    }
}
