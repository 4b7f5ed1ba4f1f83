/*
 * Shows a title taken from the launching intent and closes on the back button.
 */
package cn.taldatec.yooefit.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.base.ActivityStack;

public class DetailActivity extends Activity implements OnClickListener  {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Pushed onto ActivityStack before the superclass onCreate runs.
		ActivityStack.push(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_html5_detail);
		initViews();
		initData();
		initListeners();
	}

	private TextView titleText;
	private ImageView backButton;

	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_detail_title);
		backButton = (ImageView) findViewById(R.id.iv_detail_back);
	}

	private void initData() {
		Intent intent = getIntent();
		String address = intent.getStringExtra("coach_address");
		// Without a coach_name extra the title is coach_address; otherwise it is coach_name minus
		// its first three characters, so "abcYoga" shows "Yoga".
		if (intent.getStringExtra("coach_name") == null) {
			titleText.setText(address);
		} else {
			titleText.setText(intent.getStringExtra("coach_name").substring(3));
		}
	}

	private void initListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the back button has this listener; it takes the ordinary back path.
		if (view == backButton) {
			super.onBackPressed();
		}
	}
}
