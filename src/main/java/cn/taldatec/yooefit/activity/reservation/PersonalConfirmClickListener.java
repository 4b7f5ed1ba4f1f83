/*
 * Handles the confirm tap on the personal-training screen. If a time slot is chosen, the confirm
 * dialog for that slot opens; otherwise the button is turned back on and the user is asked to
 * choose a time.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.util.Log;
import android.view.View;

import cn.taldatec.yooefit.bean.ReservationTimeItemBean;
import cn.taldatec.yooefit.util.ToastUtils;

class PersonalConfirmClickListener implements View.OnClickListener
{
	final PersonalTraineesDetailActivity activity;

	PersonalConfirmClickListener(PersonalTraineesDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Disabling the button first blocks repeated taps; every path that ends without a booking
		// has to turn it back on, as the else branch does.
		this.activity.confirmButton.setEnabled(false);
		Log.d("PersonalTraineesDetailActivity", "----------点击了确定");
		// -1 means no slot is chosen: the time adapter starts at -1 and goes back to it when a
		// booked slot is picked.
		if (this.activity.timeAdapter.getSelectedPosition() != -1) {
			this.activity.showConfirmDialog((ReservationTimeItemBean)this.activity.timeSlots.get(this.activity.timeAdapter.getSelectedPosition()));
		} else {
			this.activity.confirmButton.setEnabled(true);ToastUtils.showToast(this.activity.getApplicationContext(), "请选择预约时间");
		}
	}
}
