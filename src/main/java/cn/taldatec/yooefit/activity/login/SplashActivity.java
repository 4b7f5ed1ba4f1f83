/*
 * First screen shown: it either goes straight to MainActivity or shows a splash layout and runs
 * SplashRunnable after 1500 ms.
 */
package cn.taldatec.yooefit.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.util.PrefsUtil;

public class SplashActivity extends Activity {
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing "isLoginFirst" value counts as true, so a fresh install sees the splash.
		boolean isLoginFirst = PrefsUtil.getBoolean(getApplicationContext(),
				"isLoginFirst", true);
		if (!isLoginFirst) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			setContentView(R.layout.activity_splash);
			scheduleNavigation();
		}
	}

	private void scheduleNavigation() {
		handler.postDelayed(new SplashRunnable(SplashActivity.this), 1500L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing every pending callback stops SplashRunnable from running after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
	}
}
