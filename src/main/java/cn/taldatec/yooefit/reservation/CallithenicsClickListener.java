/*
 * Starts a group class reservation when a row's reserve image is tapped, showing the controller's
 * loading layout and then passing the row's bean and image to the controller.
 */
package cn.taldatec.yooefit.reservation;

import android.view.View;

import cn.taldatec.yooefit.bean.CallithenicsBean;

class CallithenicsClickListener implements View.OnClickListener {

	CallithenicsClickListener(CallithenicsAdapter callithenicsadapter, CallithenicsViewHolder callithenicsviewholder, CallithenicsBean callithenicsbean) {
		adapter = callithenicsadapter;
		holder = callithenicsviewholder;
		bean = callithenicsbean;
	}

	@Override
	public void onClick(View view) {
		// A selected image marks a class that is full, running or over, so taps on it do nothing.
		if (view == holder.reserveImage && !holder.reserveImage.isSelected()) {
			holder.reserveImage.setEnabled(true);
			adapter.controller.reserveLoadingLayout.setVisibility(View.VISIBLE);
			adapter.controller.reserveCallisthenics(bean, holder.reserveImage);
		}
	}

	final CallithenicsAdapter adapter;
	private final CallithenicsViewHolder holder;
	private final CallithenicsBean bean;
}
