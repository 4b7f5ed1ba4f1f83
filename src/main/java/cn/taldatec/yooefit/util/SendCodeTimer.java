/*
 * Counts down 60 seconds in 1-second ticks on a TextView, showing the seconds left with the view
 * disabled. On finish it restores the default label and re-enables the view. Nothing runs until
 * start() is called.
 */
package cn.taldatec.yooefit.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.taldatec.yooefit.R;

public class SendCodeTimer extends CountDownTimer{
	
	private int normalTextRes;
	private int finishTextColor;
	private int tickTextColor;
	private TextView tView;

	public SendCodeTimer(TextView textView) {
		super(60 * 1000, 1 * 1000);
		this.tView = textView;
		this.normalTextRes = R.string.registration_send_identifycode;
	}

	public SendCodeTimer(TextView textView, int finishTextColor, int tickTextColor) {
		this(textView);
		this.finishTextColor = finishTextColor;
		this.tickTextColor = tickTextColor;
	}

	@Override
	public void onFinish() {
		// A colour of 0 means none is set; opaque colours have negative int values.
		if(finishTextColor != 0) {
			tView.setTextColor(finishTextColor);
		}
		tView.setText(normalTextRes);
		tView.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if(tickTextColor != 0) {
			tView.setTextColor(tickTextColor);
		}
		tView.setEnabled(false);
		// Integer division truncates, so 42999 ms left shows 42s.
		tView.setText(millisUntilFinished / 1000 + "s");
	}
}
