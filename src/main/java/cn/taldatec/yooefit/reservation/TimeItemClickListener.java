/*
 * Records the tapped cell of a personal trainer time grid as the selected slot and redraws the
 * shared time adapter, so the new highlight, or the taken-slot toast, appears.
 */
package cn.taldatec.yooefit.reservation;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class TimeItemClickListener implements  AdapterView.OnItemClickListener{

	TimeItemClickListener(PersonalTrainerAdapter personaltraineradapter) {
		adapter = personaltraineradapter;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long l) {
		Log.d("ReservationController", "timeclick");
		adapter.controller.timeAdapter.setSelectedPosition(position);
		adapter.controller.timeAdapter.notifyDataSetChanged();
	}

	final PersonalTrainerAdapter adapter;
}
