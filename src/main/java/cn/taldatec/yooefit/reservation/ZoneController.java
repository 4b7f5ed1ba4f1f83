/*
 * Shows the member profile screen, with the portrait, name, phone and gender icon, plus entries
 * that open the InformationActivity, DimensionActivity, CollectionsActivity, CardsActivity,
 * IntegrationActivity, HelpActivity and SettingActivity screens. createView inflates ui_zone,
 * binds the views and registers a ZoneReceiver for two local broadcasts, and onHide unregisters
 * it. Each onShow first paints values cached in PrefsUtil, then requests the profile from the
 * server; ZoneInfoCallback stores the parsed UserBean in user, rewrites the cache and repaints
 * through showUser. ZoneReceiver and ZoneInfoCallback read viewContext, user and iv_zone_portrait
 * directly, which is why those members are package-visible.
 */
package cn.taldatec.yooefit.reservation;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.cards.CardsActivity;
import cn.taldatec.yooefit.activity.zone.CollectionsActivity;
import cn.taldatec.yooefit.activity.zone.DimensionActivity;
import cn.taldatec.yooefit.activity.zone.HelpActivity;
import cn.taldatec.yooefit.activity.zone.InformationActivity;
import cn.taldatec.yooefit.activity.zone.IntegrationActivity;
import cn.taldatec.yooefit.activity.zone.SettingActivity;
import cn.taldatec.yooefit.base.BaseView;
import cn.taldatec.yooefit.bean.UserBean;
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.util.ResultCallback;

import com.android.volley.Request;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ZoneController extends BaseView implements View.OnClickListener {

	public ZoneController(Context context) {
		super(context);
	}

	private LinearLayout ll_zone_detail;

	private LinearLayout ll_zone_collections;

	private LinearLayout ll_zone_cards;
	
	private LinearLayout ll_zone_integration;

	private LinearLayout ll_zone_help;

	private LinearLayout ll_zone_setting;


	ImageView iv_zone_portrait;
	private TextView tv_zone_name;
	private ImageView iv_zone_sex;
	private TextView tv_zone_phone;
	private TextView tv_zone_tag;
	private ImageView iv_zone_dimensioncode;
	
	
	/**
	 * The context given to createView. It is used for every preference read, string lookup, image
	 * load and activity start.
	 */
	Context viewContext;

	/**
	 * Created only once, so registerReceiver and onHide's unregisterReceiver always deal with the
	 * same instance.
	 */
	private ZoneReceiver receiver;

	private LocalBroadcastManager localBroadcastManager;
	@Override
	protected View createView(Context context) {
		// This has to be stored before bindViews runs, because bindViews passes it to
		// LocalBroadcastManager.getInstance.
		viewContext = context;
		
		View view = View.inflate(context, R.layout.ui_zone, null);
		bindViews(view);
		return view;
	}
	private void bindViews(View view){
		ll_zone_detail =(LinearLayout) view.findViewById(R.id.ll_zone_detail);
		iv_zone_portrait = (ImageView) view.findViewById(R.id.iv_zone_portrait);
		tv_zone_name = (TextView) view.findViewById(R.id.tv_zone_name);
		iv_zone_sex = (ImageView) view.findViewById(R.id.iv_zone_sex);
		tv_zone_phone= (TextView)view.findViewById(R.id.tv_zone_phone);
		tv_zone_tag= (TextView)view.findViewById(R.id.tv_zone_tag);
		iv_zone_dimensioncode = (ImageView) view.findViewById(R.id.iv_zone_dimensioncode);
		ll_zone_collections =(LinearLayout) view.findViewById(R.id.ll_zone_collections);
		ll_zone_cards = (LinearLayout) view.findViewById(R.id.ll_zone_cards);
		ll_zone_integration = (LinearLayout) view.findViewById(R.id.ll_zone_integration);
		ll_zone_help = (LinearLayout)view.findViewById(R.id.ll_zone_help);
		ll_zone_setting = (LinearLayout) view.findViewById(R.id.ll_zone_setting);
		// One action reloads the portrait from the local file; the other repaints the whole
		// profile and fetches it again. Both are handled in ZoneReceiver.onReceive.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.taldatec.yooefit.changeportrait");//更改头像
		intentFilter.addAction("cn.taldatec.yooefit.informationactivity_zonecontroller.update.information"); //更新个人资料
		localBroadcastManager = LocalBroadcastManager.getInstance(viewContext);
		if(receiver == null){
			receiver = new ZoneReceiver(this);
		}
		localBroadcastManager.registerReceiver(receiver, intentFilter);
	}

	@Override
	public void onShow() {
		
		// The cached values are painted before the click listeners are attached. Setting the same
		// listener again replaces the old one, so repeated onShow calls do not stack handlers.
		showUserInfo();
		setClickListeners();
	}
   /**
    * Stays null until a server fetch succeeds in ZoneInfoCallback. Until then, openInformation and
    * openSettings pass a null "userbean" extra.
    */
   UserBean user;
	/**
	 * Paints straight from the PrefsUtil cache so the screen is filled at once. fetchUserInfo then
	 * requests fresh data, and its callback overwrites these views through showUser. ZoneReceiver
	 * also calls this method on a profile-update broadcast.
	 */
	final void showUserInfo() {
		loadPortrait(PrefsUtil.getString(viewContext,
				"member_imgurl"));
		tv_zone_name.setText(PrefsUtil.getString(viewContext, "member_name"));
		tv_zone_phone.setText(PrefsUtil.getString(viewContext, "phone"));
		
		// A stored gender value of true selects the male icon; any other value, including false,
		// selects the female icon.
		iv_zone_sex.setImageResource(PrefsUtil.getBoolean(viewContext, "member_gender")?R.drawable.zone_sex_male:R.drawable.zone_sex_female);
		fetchUserInfo();
	}

	/**
	 * Same fields as showUserInfo, but read from the fetched UserBean instead of the cache.
	 */
	void showUser(UserBean info){
		loadPortrait(info.getImageUrl());
		tv_zone_name.setText(info.getMemberName());
		tv_zone_phone.setText(info.getTelephone());
		iv_zone_sex.setImageResource(info.getSex()?R.drawable.zone_sex_male:R.drawable.zone_sex_female);
		
	}
	private void fetchUserInfo() {

		String url = viewContext.getString(R.string.zone_loadinformation_url);
		// The member id is appended directly to the end of the configured URL, for example a base
		// ending in "/" plus id 42 gives ".../42". The request is sent with method GET and a null
		// body.
		url =url+ PrefsUtil.getInt(viewContext, "member_id");
		ResultCallback callback = new ZoneInfoCallback(this);
		HttpUtil.postJsonString(Request.Method.GET, viewContext, url, null, callback);
	}

	/**
	 * 头像：优先服务器图片，其次本地文件，否则默认图
	 */
	private void loadPortrait(String imageUrl) {
		// The portrait source is chosen in order: the server image when imageUrl is non-empty,
		// otherwise the local file at "portrait_path" when that preference is non-null, otherwise
		// the bundled default. All three are drawn through CircleTransform at 120×120 with
		// centerCrop.
		final String portraitServer = viewContext.getString(R.string.server_url) + "api/Resource/Get/";
			if (!TextUtils.isEmpty(imageUrl)) {
				Log.d("ZoneController", "=======2");
				Picasso.with(viewContext)
						.load(portraitServer + imageUrl)
						.transform(new CircleTransform()).resize(120, 120).centerCrop()
						.placeholder(R.drawable.information_portrait)
						.into(iv_zone_portrait);
			} else {
				// Only a null preference value skips the local file, so an empty path string still
				// reaches the File branch.
				if (PrefsUtil.getString(viewContext,
						"portrait_path") != null) {
					Log.d("ZoneController", "=======1");

					Picasso.with(viewContext)
							.load(new File(
									PrefsUtil
											.getString(viewContext,
													"portrait_path")))
							.transform(new CircleTransform()).resize(120, 120).centerCrop()
							.placeholder(R.drawable.information_portrait)
							.into(iv_zone_portrait);
				} else {
					Log.d("ZoneController", "=======3");
					Picasso.with(viewContext)
							.load(R.drawable.information_portrait)
							.transform(new CircleTransform()).resize(120, 120).centerCrop()
							.into(iv_zone_portrait);
				}
			}
		

	}

	/**
	 * Attached in onShow rather than bindViews, so the rows respond to taps only after the first
	 * onShow.
	 */
	private void setClickListeners() {
		ll_zone_detail.setOnClickListener(this);
		iv_zone_portrait.setOnClickListener(this);
		iv_zone_dimensioncode.setOnClickListener(this);
		ll_zone_collections.setOnClickListener(this);
		ll_zone_cards.setOnClickListener(this);
		ll_zone_integration.setOnClickListener(this);
		ll_zone_help.setOnClickListener(this);
		ll_zone_setting.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_zone_detail:
			openInformation();
			break;
		case R.id.iv_zone_portrait:
			onPortraitClick();
			break;
		case R.id.iv_zone_dimensioncode:
			openDimensionCode();
			break;
		case R.id.ll_zone_collections:
			openCollections();
			break;
		case R.id.ll_zone_cards:
			openCards();
			break;
		case R.id.ll_zone_integration:
			openIntegration();
			break;
		case R.id.ll_zone_help:
			openHelp();
			break;
		case R.id.ll_zone_setting:
			openSettings();
			break;	
		default:
			break;
		}
	}

	/**
	 * 我的收藏
	 */
	private void openCollections() {
		Intent intent = new Intent(viewContext, CollectionsActivity.class);
		viewContext.startActivity(intent);
	}

	/**
	 * 个人详细资料编辑
	 */
	private void openInformation() {
		Intent intent = new Intent(viewContext, InformationActivity.class);
		Bundle b=new Bundle();
		// The fetched UserBean goes to the editor as a Parcelable under the key "userbean".
		b.putParcelable("userbean", user);
		intent.putExtras(b);
		viewContext.startActivity(intent);
	}

	private void onPortraitClick() {

	}

	/**
	 * 打开二维码
	 */
	private void openDimensionCode() {
		// The dimensioncode_url pattern is filled with the member id and the fixed value 1401. The
		// resulting string is passed as the "zxing_result" extra.
		String url = String.format(
				viewContext.getString(R.string.dimensioncode_url), PrefsUtil.getInt(
						viewContext, "member_id"), 1401);
		Intent intent = new Intent(viewContext, DimensionActivity.class);
		intent.putExtra("zxing_result", url);
		viewContext.startActivity(intent);
	}

	/**
	 * 卡券中心
	 */
	private void openCards() {
		Intent intent = new Intent(viewContext, CardsActivity.class);
		viewContext.startActivity(intent);
	}
	
	/**
	 * 积分中心
	 */
	private void openIntegration(){
		Intent intent = new Intent(viewContext,IntegrationActivity.class);
		viewContext.startActivity(intent);
	}

	/**
	 * 帮助
	 */
	private void openHelp() {
		Intent intent = new Intent(viewContext, HelpActivity.class);
		viewContext.startActivity(intent);
	}

	/**
	 * 设置
	 */
	private void openSettings() {
		Intent intent = new Intent(viewContext, SettingActivity.class);
		Bundle b=new Bundle();
		b.putParcelable("userbean", user);
		intent.putExtras(b);
		viewContext.startActivity(intent);
	}
	
	
		@Override
	public void onHide() {
		super.onHide();
		// This balances the registration made in bindViews during createView.
		localBroadcastManager.unregisterReceiver(receiver);
	}
}
