/*
 * Shows one gym's details and lets the member follow it, unfollow it, or star and unstar it. The
 * gym comes from the launching intent's parcel; when launched from a notification, it comes from a
 * GET whose callback fills aitem and calls loadGymInfo. loadGymInfo fills the views and requests
 * the member's relation to the gym. RelatedStatusCallback stores that relation in relaStatus and
 * decides whether the follow button or the more menu shows. Callbacks in this package write the
 * package-private fields directly, and each request takes member_id from preferences.
 */
package cn.taldatec.yooefit.activity.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.bean.AddressItemBean;
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.android.volley.Request;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class GymResultActivity extends Activity implements View.OnClickListener {

	/**
	 * CompanyInfoCallback uses this instance to parse company replies.
	 */
	Gson gson = new GsonBuilder().serializeNulls().create();
	ImageView btnAttention;
	PopupWindow popupWindow;
	private ImageView ivBack;
	ImageView ivMore;
	ImageView ivStar;
	private ImageView ivImage;
	private TextView tvTitle;
	private TextView tvName;
	private TextView tvIntroduction;
	private TextView tvPhone;
	private TextView tvAddress;
	/**
	 * Relation from the server: 1 means followed, 2 means followed and starred, and other values
	 * count as not followed. It is 0 until RelatedStatusCallback sets it.
	 */
	int relaStatus;
	TextView tvPopTop;
	/**
	 * Must be set before loadGymInfo or any follow or star request runs, since each one reads the
	 * company id from it.
	 */
	AddressItemBean aitem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityStack.push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);

		// initViews must run first, because loadIntentData may call loadGymInfo, which writes to
		// the views at once.
		initViews();
		loadIntentData();
		bindClickListeners();

	}

	private void initViews() {
		ivStar = (ImageView) findViewById(R.id.iv_search_result_star);
		tvTitle = (TextView) findViewById(R.id.tv_search_result_title);
		ivBack = (ImageView) findViewById(R.id.iv_search_result_back);
		ivMore = (ImageView) findViewById(R.id.iv_search_result_more);
		ivImage = (ImageView) findViewById(R.id.iv_search_result_img);
		tvName = (TextView) findViewById(R.id.tv_search_result_name);
		tvIntroduction = (TextView) findViewById(R.id.tv_search_result_introduction);
		tvPhone = (TextView) findViewById(R.id.tv_search_result_phone);
		tvAddress = (TextView) findViewById(R.id.tv_search_result_address);
		btnAttention = (ImageView) findViewById(R.id.iv_search_result_attention);
		initPopupWindow();

	}

	private void initPopupWindow() {

		View popupView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.popwin_gym_unfollow, null);

		popupWindow = new PopupWindow(popupView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		// A background drawable, together with outside touch, lets a tap outside the popup dismiss
		// it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);

		bindPopupViews(popupView);
	}

	private void loadIntentData() {

		Log.d("SearchResultActivity",
				getString(R.string.company_url)
						+ getIntent().getStringExtra("contentid"));

		// A notification launch carries only the company id under "contentid", so the details are
		// fetched. Otherwise a full AddressItemBean parcel is expected under "addressitembean".
		if (getIntent().getBooleanExtra("fromnotification", false)) {

			HttpUtil.postJsonString(
					Request.Method.GET,
					getApplicationContext(),
					getString(R.string.company_url)
							+ getIntent().getStringExtra("contentid"), null,
					new CompanyInfoCallback(GymResultActivity.this));

		} else {
			// Needs an extras bundle holding the parcel, because loadGymInfo reads aitem straight
			// away.
			aitem = getIntent().getExtras().getParcelable(
					"addressitembean");
			loadGymInfo();
		}
	}

	/**
	 * Formats the related-status URL with the company id and the member id, then sends that
	 * request. It then fills the title, image and text views from aitem; the reply updates the
	 * follow and menu controls separately.
	 */
	final void loadGymInfo() {

		Log.d("SearchResultActivity", String.format(
				getString(R.string.search_company_related_url),
				aitem.getCompanyId(),
				PrefsUtil.getInt(getApplicationContext(), "member_id")));

		HttpUtil.postJsonString(Request.Method.GET, getApplicationContext(),
				String.format(getString(R.string.search_company_related_url),
						aitem.getCompanyId(),
						PrefsUtil.getInt(getApplicationContext(), "member_id")),
				null, new RelatedStatusCallback(GymResultActivity.this));

		tvTitle.setText(aitem.getCompanyName());

		// With an image id, the image loads from the server's resource path, resized to 96x96,
		// center-cropped and made round. Otherwise the bundled placeholder is shown the same way.
		if (!TextUtils.isEmpty(aitem.getImageUrl())) {
			Picasso.with(getApplicationContext())
					.load(getString(R.string.server_url) + "api/Resource/Get/" + aitem.getImageUrl())
					.placeholder(R.drawable.result_img).transform(new CircleTransform())
					.error(R.drawable.result_img).resize(96, 96).centerCrop().into(ivImage);
		} else {
			Picasso.with(getApplicationContext()).load(R.drawable.result_img)
					.error(R.drawable.result_img).placeholder(R.drawable.result_img)
					.resize(96, 96).transform(new CircleTransform()).centerCrop().into(ivImage);
		}

		tvAddress.setText(aitem.getAddress());
		tvIntroduction.setText(aitem.getIntroduction());
		tvName.setText(aitem.getCompanyName());
		tvPhone.setText(aitem.getTelephone());
	}

	private void bindClickListeners() {
		ivBack.setOnClickListener(this);
		ivMore.setOnClickListener(this);
		btnAttention.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// The two popup items also arrive here, since bindPopupViews registers this activity as
		// their listener.
		switch (v.getId()) {
		case R.id.iv_search_result_back:
			// Runs the base back handling, then removes this activity from ActivityStack.
			super.onBackPressed();
			ActivityStack.remove(this);
			break;
		case R.id.iv_search_result_more:
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				popupWindow.showAsDropDown(v);
			}
			break;
		case R.id.iv_search_result_attention:
			// Disabled before the request, so repeated taps send only one follow request.
			btnAttention.setClickable(false);
			followGym();
			break;
		case R.id.tv_pop_top:
			onTopClick();
			break;
		case R.id.tv_pop_gym_unfollow:
			showUnfollowDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Toggles the star by relaStatus: 2 unstars, 1 stars, and any other value, such as 0 before
	 * the status reply, only closes the popup.
	 */
	private void onTopClick() {
		popupWindow.dismiss();

		if (relaStatus == 2) {
			cancelTop();
		} else if (relaStatus == 1) {
			setTop();

		}
	}

	/**
	 * Sends a PUT with an empty body; the member id and company id go into the URL in that order.
	 */
	private void setTop() {

		HttpUtil.postJsonObject(
				Request.Method.PUT,
				getApplicationContext(),
				String.format(
						getString(R.string.company_set_top_url),
						PrefsUtil.getInt(GymResultActivity.this, "member_id"),
						aitem.getCompanyId()), "", new SetTopCallback(
						GymResultActivity.this));
	}

	/**
	 * Same as setTop but with the cancel URL; StarCancelCallback handles the reply.
	 */
	private void cancelTop() {

		HttpUtil.postJsonObject(
				Request.Method.PUT,
				getApplicationContext(),
				String.format(
						getString(R.string.company_cancle_top_url),
						PrefsUtil.getInt(GymResultActivity.this, "member_id"),
						aitem.getCompanyId()), "",
				new StarCancelCallback(GymResultActivity.this));
	}

	private void showUnfollowDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(GymResultActivity.this,
				android.app.AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage("确认取消关注？");
		builder.setPositiveButton("确认", new ConfirmClickListener(GymResultActivity.this));
		builder.setNegativeButton("取消", new DismissClickListener(GymResultActivity.this));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Sends RelatedStatus 0 as a JSON string body with a PUT, while followGym sends 1 with a POST
	 * through postJsonObject.
	 */
	protected void unfollowGym() {

		JSONObject json = new JSONObject();
		try {
			json.put("CompanyId", aitem.getCompanyId());
			json.put("MemberId",
					PrefsUtil.getInt(getApplicationContext(), "member_id"));
			json.put("RelatedStatus", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.d("SearchResultActivity",
				"-----" + json.toString() + "\n" + getString(R.string.company_unfollow_url));

		HttpUtil.postJsonString(Request.Method.PUT, getApplicationContext(),
				getString(R.string.company_unfollow_url), json.toString(),
				new UnfollowCallback(GymResultActivity.this));
	}

	private void followGym() {
		JSONObject json = new JSONObject();

		try {
			json.put("CompanyId", aitem.getCompanyId());
			json.put("MemberId",
					PrefsUtil.getInt(getApplicationContext(), "member_id"));
			json.put("RelatedStatus", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpUtil.postJsonObject(Request.Method.POST, getApplicationContext(),
				getString(R.string.company_attention_url), json.toString(),
				new FollowCallback(GymResultActivity.this));

	}

	/**
	 * tvPopTop is kept in a field because the status and star callbacks rewrite its text.
	 */
	private void bindPopupViews(View popupView) {
		tvPopTop= (TextView) popupView.findViewById(R.id.tv_pop_top);
		tvPopTop.setOnClickListener(this);
		((TextView) popupView.findViewById(R.id.tv_pop_gym_unfollow)).setOnClickListener(this);
	}
}
