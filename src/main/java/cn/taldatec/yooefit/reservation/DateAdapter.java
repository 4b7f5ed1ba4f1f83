/*
 * Shows a strip of day cells from controller.dateItems and tracks which day is selected. The
 * selected day is drawn with the selected background and blue text, and the others are black on
 * the plain background. ReservationReceiver reads the selected index to choose the date to reload.
 */
package cn.taldatec.yooefit.reservation;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.DateItemBean;

public class DateAdapter extends BaseAdapter {

	public DateAdapter(ReservationController reservationController) {
		controller = reservationController;
	}
	final ReservationController controller;
	/**
	 * Starts at 0, so the first day is highlighted before any tap.
	 */
	private int selectedPosition = 0;
	
	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		// Because getCount is fixed, dateItems must hold at least seven entries, or get throws for
		// the missing positions.
		final DateItemBean bean = controller.dateItems.get(position);
		DateViewHolder holder = null;
		if (view == null) {
			holder = new DateViewHolder(controller);
			view = LayoutInflater.from(controller.context).inflate(R.layout.item_hlv_date, null);
			holder.dateText = (TextView) view.findViewById(R.id.tv_item_hlv_date);
			holder.dayText = (TextView) view.findViewById(R.id.tv_item_hlv_day);
			view.setTag(holder);
		} else {
			holder = (DateViewHolder)view.getTag();
		}
		if(selectedPosition == position){
			view.setBackgroundResource(R.drawable.reservation_day_selected);
			holder.dayText.setTextColor(Color.rgb(0, 140, 238));
			holder.dateText.setTextColor(Color.rgb(0, 140, 238));
		}else{
			view.setBackgroundResource(R.drawable.reservation_day);
			holder.dayText.setTextColor(Color.BLACK);
			holder.dateText.setTextColor(Color.BLACK);
		}
		// Drops the first five characters of the date string before display.
		holder.dateText.setText(bean.getDate().substring(5));
		holder.dayText.setText(bean.getDay());
		return view;
	}

	// always one week of days
	@Override
	public int getCount() {
		return 7;
	}
	
	public DateItemBean getDateItem(int position){
		// Returns null instead of throwing when the date list is not loaded yet.
		return controller.dateItems != null ? controller.dateItems.get(position) : null;
	}

	@Override
	public Object getItem(int position) {
		return getDateItem(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
	
	public void setSelectedPosition(int position){
		selectedPosition = position;
	}
	
	public int getSelectedPosition(){
		return selectedPosition;
	}
}
