/*
 * Switches the current club when an entry in the club popup is tapped. It stores the entry's
 * company id and name on the controller, refreshes the club adapter and closes the popup. It then
 * shows the loading view in place of the list and reloads personal and group courses for that club
 * on the selected date.
 */
package cn.taldatec.yooefit.reservation;

import android.view.View;
import android.widget.AdapterView;

import cn.taldatec.yooefit.bean.AddressItemBean;

/**
 * 点击选中公司
 */
class CompanyItemClickListener implements AdapterView.OnItemClickListener {
	final ReservationController controller;

	CompanyItemClickListener(ReservationController reservationController) {
		controller = reservationController;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is an index into addressItems, while companyId stores that entry's
		// company id.
		AddressItemBean bean = controller.addressItems.get(position);
		controller.companyId = bean.getCompanyId();
		controller.addressText.setText(bean.getCompanyName());
		controller.addressAdapter.notifyDataSetChanged();
		controller.addressPopup.dismiss();
		// The loading view replaces the list while the two course loads below run.
		controller.loadingLayout.setVisibility(View.VISIBLE);
		controller.refreshListView.setVisibility(View.GONE);
		// 公司改变的时候 重新获取课程列表
		controller.loadPersonalCourses(controller.companyId,
				controller.dateItems.get(controller.dateAdapter
						.getSelectedPosition()).getDate());
		controller
		.loadCourses(
				controller.companyId,
				controller.dateItems.get(
						controller.dateAdapter.getSelectedPosition())
						.getDate());
	}
}
