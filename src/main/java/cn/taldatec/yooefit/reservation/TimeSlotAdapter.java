/*
 * Draws the time cells of the expanded personal trainer row from a list of
 * ReservationTimeItemBean, shading slots that are already taken and highlighting the one at
 * selectedPosition. ConfirmClickListener resolves that index against controller.reserveItems, so
 * the list given here must follow the same order.
 */
package cn.taldatec.yooefit.reservation;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.ReservationTimeItemBean;
import cn.taldatec.yooefit.util.ToastUtils;

import java.util.List;

public class TimeSlotAdapter extends ArrayAdapter {

	public TimeSlotAdapter(ReservationController reservationController, Context context, int i, List list) {
		super(context, i, list);
		// -1 means no slot is chosen; ConfirmClickListener then sends a null time item.
		selectedPosition = -1;
		controller = reservationController;
		resourceId = i;
		items = list;
	}

	final ReservationController controller;
	int resourceId;
	List items;

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {

		Log.d("ReservationController", "timeadaptergetview---------------------");
		ReservationTimeItemBean bean = (ReservationTimeItemBean) items.get(position);
		if (view == null)
			view = LayoutInflater.from(controller.context).inflate(R.layout.item_gv_reservation, null);

		TextView timeText = (TextView) view.findViewById(R.id.tv_item_reservation_time);
		timeText.setText(((ReservationTimeItemBean) items.get(position)).getTime());
		// Taken slots get the already-selected background and free ones the plain one; this is
		// reset on every bind because cell views are recycled.
		timeText.setBackgroundResource(bean.getIsSelected() ? R.drawable.reservation_personaltrainees_time_alreadyselected : R.drawable.reservation_personaltrainees_time);
		// If the chosen slot is taken, its background stays the taken one and a toast is shown;
		// since this runs in getView, the toast appears each time that cell is bound while
		// selected.
		if (selectedPosition == position)
			if (bean.getIsSelected()) {
				ToastUtils.showToast(controller.context, "该时间段已有人预约");
			} else {
				timeText.setBackgroundResource(R.drawable.reservation_personaltrainees_time_seleted);
			}
		return view;
	}

	private int selectedPosition;
}
