/*
 * Lays out the bookable time slots of a personal-training course in a grid and tracks which slot
 * the user chose. Each cell's background shows whether the slot is free, booked by someone else,
 * or chosen. A chosen slot that turns out to be booked is rejected while the grid draws, which
 * clears the selection.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.ReservationTimeItemBean;
import cn.taldatec.yooefit.util.ToastUtils;

public class PersonalTimeAdapter extends BaseAdapter
{
	final PersonalTraineesDetailActivity activity;
	/**
	 * -1 means no slot is chosen; the confirm click refuses to book while the value is -1.
	 */
	private int selectedPosition = -1;

	@Override
	public Object getItem(int position)
	{
		return getTimeItem(position);
	}

	public PersonalTimeAdapter(PersonalTraineesDetailActivity activity)
	{
		this.activity = activity;
	}

	public void setSelectedPosition(int position)
	{
		this.selectedPosition = position;
	}

	public int getSelectedPosition()
	{
		return this.selectedPosition;
	}

	@Override
	public int getCount()
	{
		return this.activity.timeSlots != null ? this.activity.timeSlots.size() : 0;
	}

	public ReservationTimeItemBean getTimeItem(int position)
	{
		// Returns null only when the slot list has not been set.
		return this.activity.timeSlots != null ? (ReservationTimeItemBean)this.activity.timeSlots.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ReservationTimeItemBean timeItem = (ReservationTimeItemBean)this.activity.timeSlots.get(position);
		if (convertView == null) {
			// No holder is kept, so the text view is looked up on every call, whether the row is
			// new or recycled.
			convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.item_gv_reservation, null);
		}
		TextView time = (TextView)convertView.findViewById(R.id.tv_item_reservation_time);
		time.setText(((ReservationTimeItemBean)this.activity.timeSlots.get(position)).getTime());
		// getIsSelected marks a slot someone has already booked, which gets its own background.
		time.setBackgroundResource(timeItem.getIsSelected() ? R.drawable.reservation_personaltrainees_time_alreadyselected : R.drawable.reservation_personaltrainees_time);
		// The check runs during drawing, so picking a booked slot shows a toast on the next
		// redraw, not at the moment of the tap.
		if (this.selectedPosition == position) {
			// An already booked slot cannot be chosen, so the selection is cleared
			if (timeItem.getIsSelected())
			{
				ToastUtils.showToast(this.activity.getApplicationContext(), "该时间段已有人预约");
				// Clears the selection on the activity's time adapter, so the confirm click then
				// sees -1 and asks the user to choose a time.
				this.activity.timeAdapter.setSelectedPosition(-1);
			}
			else
			{
				time.setBackgroundResource(R.drawable.reservation_personaltrainees_time_seleted);
			}
		}
		return convertView;
	}
}
