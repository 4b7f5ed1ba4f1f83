/*
 * Shows a coach's profile and lets the member follow or unfollow that coach. The coach arrives
 * either as a Parcelable extra or, when fromnotification is set, through a GET handled by
 * CoachInfoCallback; both paths end in fillCoachInfo, which draws the profile and asks for the
 * follow relation, after which CoachRelationCallback shows the follow or the more button.
 * Following posts through AttentionCallback; unfollowing goes from popup to confirmation dialog to
 * UnfollowConfirmListener, unfollowCoach and UnfollowCallback, which all reach the package-private
 * views and coachInfo directly.
 */
package cn.taldatec.yooefit.zxing.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.bean.CoachInformationBean;
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.android.volley.Request;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class CoachResultActivity extends Activity implements OnClickListener {

	private TextView titleText;
	private ImageView backButton;
	/**
	 * Package-private so AttentionCallback, CoachRelationCallback and UnfollowCallback can hide,
	 * show or re-enable it.
	 */
	ImageView attentionButton;
	private ImageView avatarImage;
	private TextView nameText;
	private TextView signatureText;

    /**
     * Drop-down holding the unfollow entry; built once in onCreate and toggled by the more button.
     */
    private PopupWindow morePopup;

    ImageView moreButton;

    /**
     * Set from the intent extra or by CoachInfoCallback; fillCoachInfo, followCoach and
     * unfollowCoach all read its coach id, so it must be non-null before they run.
     */
    CoachInformationBean coachInfo;

	Gson gson=new GsonBuilder().serializeNulls().create();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_result);

		// Views are looked up first because loadCoachInfo may call fillCoachInfo at once, which
		// writes to them.
		findViews();
		loadCoachInfo();
		bindListeners();
        initPopupWindow();
	}

    private void initPopupWindow() {
        View popupView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.popwin_unfollow, null);
        morePopup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        morePopup.setFocusable(true);
        // A background drawable is set so that, with outside touch enabled, tapping outside the
        // popup dismisses it.
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        morePopup.setOutsideTouchable(true);

        bindPopupClick(popupView);
    }

	private void findViews() {
		titleText=(TextView) findViewById(R.id.tv_scan_result_title);
		backButton=(ImageView) findViewById(R.id.iv_scan_result_back);
        moreButton=(ImageView) findViewById(R.id.iv_scan_result_more);
		avatarImage=(ImageView) findViewById(R.id.iv_scan_result_img);
		nameText=(TextView) findViewById(R.id.tv_scan_result_name);
		signatureText=(TextView) findViewById(R.id.tv_scan_result_signature);
		attentionButton=(ImageView) findViewById(R.id.iv_scan_result_attention);

	}

	/**
	 * 获取教练信息
	 */
	private void loadCoachInfo() {
		if(getIntent().getBooleanExtra("fromnotification", false)){
			// contentid is the coach id carried by the scanned or notified text; it is appended to
			// coach_url and fetched with GET.
			String url=getString(R.string.coach_url)+getIntent().getStringExtra("contentid");
			Log.d("ZxingResultActivity", "获取教练信息"+url);
			HttpUtil.postJsonString(Request.Method.GET, getApplicationContext(), url, null, new CoachInfoCallback(this));
		}else{
			Bundle bundle = getIntent().getExtras();
			// Without fromnotification the caller must supply a CoachInformationBean under the
			// coachinformationbean key.
			coachInfo = bundle.getParcelable("coachinformationbean");
			fillCoachInfo();
		}

	}


	/**
	 * Package-private and final so CoachInfoCallback can call it after parsing. It first requests
	 * the relation, so the follow or more button appears later, asynchronously, and then fills
	 * title, name, signature and avatar.
	 */
	final void fillCoachInfo() {
		// search_coach_related_url is a format string that takes the coach id and then the stored
		// member_id.
		String url=String.format(getString(R.string.search_coach_related_url), coachInfo.getCoachId(),PrefsUtil.getInt(getApplicationContext(), "member_id"));
		HttpUtil.postStringBody(Request.Method.GET, getApplicationContext(), url, null, new CoachRelationCallback(this));

		titleText.setText(coachInfo.getCoachName());
		// With no image id the bundled default user image loads; otherwise the id is appended to
		// server_url plus api/Resource/Get/. Both are cropped to 96 by 96 and made round by
		// CircleTransform.
		if(TextUtils.isEmpty(coachInfo.getImageUrl())){
			Picasso.with(getApplicationContext()).load(R.drawable.userimg).resize(96, 96)
					.transform(new CircleTransform()).placeholder(R.drawable.result_img)
					.error(R.drawable.result_img).centerCrop().into(avatarImage);
		}else{
			Picasso.with(getApplicationContext()).load(getString(R.string.server_url)+"api/Resource/Get/"+coachInfo.getImageUrl())
					.placeholder(R.drawable.result_img).transform(new CircleTransform())
					.error(R.drawable.result_img).error(R.drawable.result_img)
					.resize(96, 96).centerCrop().into(avatarImage);
		}
		signatureText.setText(coachInfo.getSignature());
		nameText.setText(coachInfo.getCoachName());
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
		attentionButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.iv_scan_result_back:
                super.onBackPressed();
			    ActivityStack.remove(this);
                break;
            case R.id.iv_scan_result_more:
                if(morePopup.isShowing()){
                    morePopup.dismiss();
                }else{
                    morePopup.showAsDropDown(v);
                }
                break;
            case R.id.iv_scan_result_attention:
                // Stays unclickable until the request returns: AttentionCallback hides it on
                // success or re-enables it on error, so double taps cannot post twice.
                attentionButton.setClickable(false);
                followCoach();
                break;

            // This id belongs to the text inside the popup, not the main layout; the popup closes
            // before the dialog appears.
            case R.id.tv_pop_unfollow:
                morePopup.dismiss();
                showUnfollowDialog();
                break;
		}
	}

    private void showUnfollowDialog() {
        // Confirm runs unfollowCoach through UnfollowConfirmListener; cancel and outside taps only
        // close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        builder.setMessage("确认取消关注？");
        builder.setPositiveButton("确认", new UnfollowConfirmListener(this));
        builder.setNegativeButton("取消",new CancelDialogListener(this));

        AlertDialog dialog =builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * Not private, because UnfollowConfirmListener calls it. It sends Status false with a PUT
     * to coach_follow_url.
     */
    protected void unfollowCoach() {
        // Same fields as the follow payload, with Status false.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("CoachId", coachInfo.getCoachId()); // 教练ID
            jsonObject.put("MemberId",
                    PrefsUtil.getInt(getApplicationContext(), "member_id"));
            jsonObject.put("Status", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("ZxingResultActivity", jsonObject.toString());
        HttpUtil.postJsonString(Request.Method.PUT, getApplicationContext(),
                getString(R.string.coach_follow_url), jsonObject.toString(), new UnfollowCallback(this));
    }
    /**
     * 关注教练
     */
	private void followCoach() {
        // Sends Status true with a POST to coach_attention_url, using the JSON-object
        // variant of the request.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("CoachId", coachInfo.getCoachId()); // 教练ID
            jsonObject.put("MemberId",
                    PrefsUtil.getInt(getApplicationContext(), "member_id"));
            jsonObject.put("Status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("ZxingResultActivity", "jsonObject.toString()\n" + jsonObject.toString());
        HttpUtil.postJsonObject(Request.Method.POST, getApplicationContext(),
                getString(R.string.coach_attention_url), jsonObject.toString(),
                new AttentionCallback(this));
	}

    private void bindPopupClick(View popupView) {
        TextView unfollowText=(TextView) popupView.findViewById(R.id.tv_pop_unfollow);

        unfollowText.setOnClickListener(this);
    }

}
