/*
 * Submits a personal trainer booking for one row when its confirm button is tapped, showing the
 * controller's loading layout first.
 */
package cn.taldatec.yooefit.reservation;

import android.util.Log;
import android.view.View;

import cn.taldatec.yooefit.bean.CallithenicsBean;
import cn.taldatec.yooefit.bean.ReservationTimeItemBean;

class ConfirmClickListener implements View.OnClickListener {

	ConfirmClickListener(PersonalTrainerAdapter personaltraineradapter, int i, CallithenicsBean callithenicsbean, PersonalTrainerViewHolder holder) {
		adapter = personaltraineradapter;
		position = i;
		bean = callithenicsbean;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		Log.d("ReservationController", "----------点击了确定");
		adapter.controller.reserveLoadingLayout.setVisibility(View.VISIBLE);
		// The chosen slot is read from controller.reserveItems at the time adapter's selected
		// index, or passed as null when that index is -1, meaning no slot was picked; the row's
		// bookable text and confirm button go along so the controller can update them.
		adapter.controller.reservePersonal(position, adapter.controller.reserveItems, adapter.controller.timeAdapter, adapter.controller.timeAdapter.getSelectedPosition() == -1 ? null : (ReservationTimeItemBean)adapter.controller.reserveItems.get(adapter.controller.timeAdapter.getSelectedPosition()), bean, holder.bookableText, holder.confirmButton);
	}

	final PersonalTrainerAdapter adapter;
	private final int position;
	private final CallithenicsBean bean;
	private final PersonalTrainerViewHolder holder;
}
