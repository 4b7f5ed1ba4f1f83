/*
 * Shows a swipeable guide of three full-screen images and then leads to the login screen. onCreate
 * registers the activity with ActivityStack, binds the pager and button, and fills guideViews
 * before attaching the adapter and page listener, because both read guideViews and guideButton.
 * Pressing the button stores a preference flag, opens LoginActivity and hands this activity to
 * ActivityStack.remove.
 */
package cn.taldatec.yooefit.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements View.OnClickListener {
	private ViewPager viewPager;
	List guideViews;
	Button guideButton;

	/**
	 * Drawable order is page order, and the last entry is the page that shows the button.
	 */
	private int[] guideImages = new int[] { R.drawable.guide1,
			R.drawable.guide2, R.drawable.guide3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityStack.push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initViews();
		initPager();
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_guide);
		guideButton = (Button) findViewById(R.id.btn_guide);
		guideButton.setOnClickListener(this);
	}

	private void initPager() {
		guideViews = new ArrayList();
		for (int i = 0; i < guideImages.length; i++) {
			ImageView guideView = new ImageView(this);
			guideView.setImageResource(guideImages[i]);
			// FIT_XY stretches each image to fill its page without keeping its aspect ratio.
			guideView.setScaleType(ImageView.ScaleType.FIT_XY);
			guideViews.add(guideView);
		}
		// guideViews must be filled before the adapter is set, because getCount and
		// instantiateItem read it.
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

	}

	@Override
	public void onClick(View view) {
		if (view == guideButton) {
			goToLogin();
		}
	}

	private void goToLogin() {
		PrefsUtil.put(this, "isusedfirst", false);
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		ActivityStack.remove(this);
	}

}
