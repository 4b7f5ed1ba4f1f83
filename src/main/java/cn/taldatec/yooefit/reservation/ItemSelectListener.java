/*
 * Marks the tapped member card as selected in the controller's card adapter and redraws the list
 * so the new selection is visible.
 */
package cn.taldatec.yooefit.reservation;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中后item状态改变
 */
class ItemSelectListener implements AdapterView.OnItemClickListener {
	final ReservationController controller;

	ItemSelectListener(ReservationController reservationController) {
		controller = reservationController;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		controller.cardAdapter.setSelectedPosition(position);
		controller.cardAdapter.notifyDataSetChanged();
	}
}
