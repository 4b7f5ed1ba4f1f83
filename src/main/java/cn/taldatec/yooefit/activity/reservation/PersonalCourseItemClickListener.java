/*
 * Moves the card selection to the tapped row and redraws the card list so that only that row shows
 * the selected icon.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.view.View;
import android.widget.AdapterView;

class PersonalCourseItemClickListener implements AdapterView.OnItemClickListener
{
	final PersonalTraineesDetailActivity activity;

	PersonalCourseItemClickListener(PersonalTraineesDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		this.activity.cardAdapter.setSelectedPosition(position);
		// Without this refresh, the icons would keep showing the old choice until the list redraws
		// for some other reason.
		this.activity.cardAdapter.notifyDataSetChanged();
	}
}
