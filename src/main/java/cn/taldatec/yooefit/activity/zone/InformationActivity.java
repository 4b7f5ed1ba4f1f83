/*
 * Profile screen that shows the user passed in as the userbean extra. Each row tap opens
 * ZoneDetailActivity with that user and a row-specific zone_fragment_type. Edits come back through
 * onActivityResult, which replaces user, redraws the text and broadcasts locally so other screens
 * reload. The portrait is handled separately: loadPortrait records the stored portrait path, and
 * onResume spots a change by comparing paths, shows the new file and uploads it through Volley.
 * The activity joins ActivityStack when created and leaves it when closed by back.
 */
package cn.taldatec.yooefit.activity.zone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.base.VolleyController;
import cn.taldatec.yooefit.bean.UserBean;
import cn.taldatec.yooefit.portraitselect.ChoosePortraitActivity;
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.DensityUtil;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.util.ToastUtils;
import cn.taldatec.yooefit.util.UploadRequest;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class InformationActivity extends Activity implements OnClickListener {
	private ImageView backView;
	private LinearLayout portraitLayout;
	private LinearLayout nameLayout;
	private LinearLayout dimensionCodeLayout;
	private LinearLayout sexLayout;
	private LinearLayout birthdayLayout;
	private LinearLayout professionLayout;
	private LinearLayout addressLayout;
	private LinearLayout homeLayout;
	private LinearLayout signatureLayout;
	
	private ImageView portraitView;
	private TextView nameText;
	private TextView sexText;
	private TextView birthdayText;
	private TextView professionText;
	private TextView addressText;
	private TextView homeText;
	private TextView signatureText;
	/**
	 * The portrait path stored in preferences when the portrait was loaded; onResume compares
	 * against it to detect a new pick.
	 */
	private String portraitPath;
	/**
	 * Replaced whole on each RESULT_OK return, and passed along with every row tap.
	 */
	public UserBean user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityStack.push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zone_information);
		// Views must be found before loadUserInfo writes into them, and listeners are bound last,
		// after user is loaded.
		initViews();
		loadUserInfo();
		bindClickListeners();
	}
	
	private void initViews(){
		backView = (ImageView)findViewById(R.id.iv_information_back);
		portraitLayout = (LinearLayout)findViewById(R.id.ll_information_portrait);
		nameLayout = (LinearLayout)findViewById(R.id.ll_information_name);
		dimensionCodeLayout = (LinearLayout)findViewById(R.id.ll_information_dimensioncode);
		sexLayout = (LinearLayout)findViewById(R.id.ll_information_sex);
		birthdayLayout = (LinearLayout)findViewById(R.id.ll_information_birthday);
		professionLayout = (LinearLayout)findViewById(R.id.ll_information_profession);
		addressLayout = (LinearLayout)findViewById(R.id.ll_information_address);
		homeLayout = (LinearLayout)findViewById(R.id.ll_information_home);
		signatureLayout = (LinearLayout)findViewById(R.id.ll_information_signature);
		portraitView = (ImageView)findViewById(R.id.iv_information_portrait);
		nameText = (TextView)findViewById(R.id.tv_information_name);
		sexText = (TextView)findViewById(R.id.tv_information_sex);
		birthdayText = (TextView)findViewById(R.id.tv_information_birthday);
		professionText = (TextView)findViewById(R.id.tv_information_profession);
		addressText = (TextView)findViewById(R.id.tv_information_address);
		homeText = (TextView)findViewById(R.id.tv_information_home);
		signatureText = (TextView)findViewById(R.id.tv_information_signature);
	}
	
	private void loadUserInfo(){
		// Null when the extra is missing; refreshUserInfo then only shows an error toast and the
		// fields stay blank.
		user = getIntent().getParcelableExtra("userbean");
		refreshUserInfo();
		loadPortrait();
	}
	
	private void refreshUserInfo(){
	    if(user==null){
            ToastUtils.showToast(getApplicationContext(),"获取个人信息失败。。。");
        }else {
            nameText.setText(user.getMemberName());
            // Sex is a boolean: true shows 男 and false shows 女.
            sexText.setText(user.getSex()?"男":"女");
            // A non-empty age is cut to its first 10 characters; an empty or null one is set as it
            // is.
            if(!TextUtils.isEmpty(user.getAge()))
                birthdayText.setText(user.getAge().substring(0, 10));
            else
                birthdayText.setText(user.getAge());

            professionText.setText(user.getOccupation());
            Log.e("InformationActivity","------------------SHOWADDRSSS"+user.getAddress() );
            // Commas are removed, so a stored "A,B,C" shows as "ABC"; a null address is set as
            // null.
            addressText.setText(user.getAddress()!=null?user.getAddress().replace(",",""):user.getAddress());
            homeText.setText(user.getHometown());
            signatureText.setText(user.getSignature());
        }
	}
	
	private void loadPortrait(){
		// Keeps the current path as the baseline that onResume checks against.
		portraitPath = PrefsUtil.getString(getApplicationContext(), "portrait_path");
        // Loads the server copy named by member_imgurl, sized to 60dp each side through dp2px and
        // made round; the default portrait shows while loading and on error.
        Picasso.with(getApplicationContext()).load(getString(R.string.server_url) + "api/Resource/Get/"
                        + PrefsUtil.getString(getApplicationContext(),"member_imgurl"))
                .transform(new CircleTransform()).resize(DensityUtil.dp2px(this, 60), DensityUtil.dp2px(this, 60)).centerCrop()
                .placeholder(R.drawable.information_portrait).error(R.drawable.information_portrait).into(portraitView);
	}
	
	private void bindClickListeners(){
		backView.setOnClickListener(this);
		portraitLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		dimensionCodeLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		professionLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		homeLayout.setOnClickListener(this);
		signatureLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	    // The intent and its user bundle are built on every tap, though the back and portrait taps
	    // don't use them.
	    Intent i = new Intent(this, ZoneDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userbean",user);
        i.putExtras(bundle);

        switch (v.getId()) {
            case R.id.iv_information_back:
                finishWithResult();
                break;
            case R.id.ll_information_portrait:
                openPortraitChooser();
                break;
            case R.id.ll_information_name:
                i.putExtra("zone_fragment_type", 2);
                // Every editable row uses the same request code, and onActivityResult does not
                // check it, so any RESULT_OK return is handled the same way.
                startActivityForResult(i, 123456);
                break;
            case R.id.ll_information_dimensioncode:
                i.putExtra("zone_fragment_type", 3);
                // The dimension code row is started without expecting a result, so nothing is
                // refreshed when it closes.
                startActivity(i);
                break;
            case R.id.ll_information_sex:
                i.putExtra("zone_fragment_type", 4);
                startActivityForResult(i, 123456);
                break;
            case R.id.ll_information_birthday:
                i.putExtra("zone_fragment_type", 5);
                startActivityForResult(i, 123456);
                break;
            case R.id.ll_information_profession:
                i.putExtra("zone_fragment_type", 6);
                startActivityForResult(i, 123456);
                break;
            case R.id.ll_information_address:
                i.putExtra("zone_fragment_type", 7);
                startActivityForResult(i, 123456);
                break;
            case R.id.ll_information_home:
                i.putExtra("zone_fragment_type", 8);
                startActivityForResult(i, 123456);
                break;
            case R.id.ll_information_signature:
                i.putExtra("zone_fragment_type", 9);
                startActivityForResult(i, 123456);
                break;
        }
	}

	/**
	 * Started without a result; a new portrait is picked up in onResume from the portrait_path
	 * preference.
	 */
	private void openPortraitChooser(){
		startActivity(new Intent(InformationActivity.this,
				ChoosePortraitActivity.class));
	}
	
	private void finishWithResult(){
		// RESULT_OK is set before super.onBackPressed finishes, so the caller receives it.
		setResult(RESULT_OK);
		super.onBackPressed();
        ActivityStack.remove(InformationActivity.this);
	}
	
	/**
	 * System back sets no result, so the caller gets RESULT_CANCELED, while the back icon sets
	 * RESULT_OK first; both remove this activity from ActivityStack.
	 */
	@Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityStack.remove(InformationActivity.this);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("InformationActivity", "---resume");
		// Nothing happens when no path is stored; the work runs only when the stored path differs
		// from the one recorded in loadPortrait.
		if(TextUtils.isEmpty(PrefsUtil.getString( getApplicationContext(), "portrait_path"))){
		}else if(!PrefsUtil.getString(getApplicationContext(), "portrait_path").equals(portraitPath)){
			Log.d("InformationActivity", "portraitpath更新");
			// Tells screens listening locally that the portrait changed.
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(new Intent("cn.taldatec.yooefit.changeportrait"));
			refreshUserInfo();
			// Shows the new local file at once, at 120 by 120 pixels and round, before the upload
			// finishes; temp.png is the fallback file name.
			Picasso.with(getApplicationContext())
					.load(new File(PrefsUtil.getStringWithDefault(getApplicationContext(), "portrait_path", "temp.png")))
					.transform(new CircleTransform()).resize(120,120).centerCrop()
					.placeholder(R.drawable.information_portrait).into(portraitView);
			uploadPortrait(new File(PrefsUtil.getStringWithDefault(getApplicationContext(), 
					"portrait_path", "temp.png")));
		}
	}
	
	private void uploadPortrait(File file){
		String url = getString(R.string.uploadimg_url);
		// MemberId is the int member_id preference turned into text, and it is the only form field
		// sent with the file.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("MemberId", PrefsUtil.getInt(getApplicationContext(),
						"member_id") + "");
		// The error and success listeners both get this activity; the request goes on the shared
		// Volley queue, so the reply arrives later.
		UploadRequest request = new UploadRequest(url,
                new AvatarUploadErrorListener(this),
                new AvatarUploadSuccessListener(this),
				"---------------------------acebdf13572468--", file, params);
		VolleyController.getInstance(getApplicationContext())
				.addToRequestQueue(request);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
        Log.d("InformationActivity", "----------------------activityresult");
        if(resultCode == RESULT_OK){
            // The returned userbean replaces the shown user, whichever row was edited.
            user = data.getParcelableExtra("userbean");
            refreshUserInfo();
            // A local broadcast, so other screens reload the user's information.
            Intent i = new Intent("cn.taldatec.yooefit.informationactivity_zonecontroller.update.information");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
        }
    }

}
