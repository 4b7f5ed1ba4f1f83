/*
 * Records the tapped time slot as the selection and redraws the grid so the chosen cell is
 * highlighted.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.taldatec.yooefit.bean.ReservationTimeItemBean;

class PersonalTimeItemClickListener implements AdapterView.OnItemClickListener
{
	final PersonalTraineesDetailActivity activity;

	PersonalTimeItemClickListener(PersonalTraineesDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Log.e("PersonalTraineesDetailActivity", 
				"-------------点击了预约时间" + 
				((ReservationTimeItemBean)this.activity.timeSlots.get(position)).getTime());
		// Booked slots are stored here too; the time adapter rejects them when it redraws.
		this.activity.timeAdapter.setSelectedPosition(position);
		this.activity.timeAdapter.notifyDataSetChanged();
	}
}
