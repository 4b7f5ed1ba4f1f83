/*
 * Expands or collapses a personal trainer row when its reserve toggle is tapped, using the image's
 * selected state to tell which.
 */
package cn.taldatec.yooefit.reservation;

import android.view.View;

import cn.taldatec.yooefit.bean.CallithenicsBean;

class PersonalTrainerToggleListener implements View.OnClickListener {

	PersonalTrainerToggleListener(PersonalTrainerAdapter personaltraineradapter, PersonalTrainerViewHolder personaltrainerviewholder, int i, CallithenicsBean callithenicsbean) {
		adapter = personaltraineradapter;
		holder = personaltrainerviewholder;
		position = i;
		bean = callithenicsbean;
	}

	@Override
	public void onClick(View view) {
		if (holder.reserveImage.isSelected()) {
			// Collapsing clears both the row and the time slot selections and refreshes both
			// adapters so the grid, message and confirm button hide.
			adapter.setSelectedPosition(-1);	
			adapter.controller.timeAdapter.setSelectedPosition(-1);
			adapter.controller.timeAdapter.notifyDataSetChanged();
			adapter.controller.personalTrainerAdapter.notifyDataSetChanged();
		} else {			
			// Expanding clears any slot picked for another coach, binds the shared time grid to
			// this row and asks the controller for this coach's schedule.
			adapter.setSelectedPosition(position);
			adapter.controller.timeAdapter.setSelectedPosition(-1);
			adapter.controller.timeAdapter.notifyDataSetChanged();
			holder.timeGrid.setAdapter(adapter.controller.timeAdapter);
			adapter.controller.loadCoachSchedule(position, bean);
		}
	}

	final PersonalTrainerAdapter adapter;
	private final PersonalTrainerViewHolder holder;
	private final int position;
	private final CallithenicsBean bean;
}
