/*
 * Handles taps on the member-card list: it stores the tapped row as the adapter's selection, which
 * submitPayment reads, then redraws the list.
 */
package cn.taldatec.yooefit.activity.schedule;

import android.view.View;
import android.widget.AdapterView;

class PlanItemClickListener implements AdapterView.OnItemClickListener {
	final CourseActivity activity;

	PlanItemClickListener(CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		activity.cardsAdapter.setSelectedPosition(position);
		activity.cardsAdapter.notifyDataSetChanged();
	}
}
