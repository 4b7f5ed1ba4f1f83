/*
 * Records the tapped grid position as the adapter's selection on the calisthenics detail screen,
 * then asks the adapter to redraw the grid so the new selection shows.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.view.View;
import android.widget.AdapterView;

class SlotClickListener implements AdapterView.OnItemClickListener {
	final CallithenicsDetailActivity activity;

	SlotClickListener(CallithenicsDetailActivity callithenicsdetailactivity) {
		activity = callithenicsdetailactivity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		activity.adapter.setSelectedPosition(i);
		activity.adapter.notifyDataSetChanged();
	}
}
