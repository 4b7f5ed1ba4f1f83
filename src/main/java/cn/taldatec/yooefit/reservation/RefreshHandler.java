package cn.taldatec.yooefit.reservation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.taldatec.yooefit.R;

/**
 * 刷新listview与下拉刷新的Handler
 */
class RefreshHandler extends Handler {

	final ReservationController controller;

	RefreshHandler(ReservationController reservationController) {
		this.controller = reservationController;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// counter is expected to be 1 when a load is pending; other values skip the update, so a
		// repeated message does not refresh twice.
		case 1: // 数据获取成功,成功后停止下拉刷新
			// ----------避免多次进入------------
			if (controller.counter == 1) { //只刷新一次
				// ---------设置计数器---------
				controller.counter = 0; //加载后清零，准备下次加载
				// Clears the selected item in both adapters before they redraw.
				controller.personalTrainerAdapter
						.setSelectedPosition(-1);
				controller.timeAdapter.setSelectedPosition(-1);
				// --------刷新最新内容--------
				controller.timeAdapter.notifyDataSetChanged();
				controller.addressAdapter.notifyDataSetChanged();
				controller.personalTrainerAdapter.notifyDataSetChanged();
				controller.callisthenicsAdapter.notifyDataSetChanged();
				controller.loadingLayout.setVisibility(View.GONE);
				controller.refreshListView.setVisibility(View.VISIBLE);
				// --------恢复背景图--------
				if (controller.callisthenicsIcon.isSelected()) {
					if (controller.courseItems.size() == 0) {
						controller.refreshListView
								.getRefreshableView()
								.setBackgroundResource(
										R.drawable.reservation_null_bg);
					} else {
						controller.refreshListView
								.getRefreshableView()
								.setBackgroundResource(R.drawable.schedule_bg);
					}
				} else {
					if (controller.personalItems.size() == 0) {
						controller.refreshListView
								.getRefreshableView()
								.setBackgroundResource(
										R.drawable.reservation_null_bg);
					} else {
						controller.refreshListView
								.getRefreshableView()
								.setBackgroundResource(R.drawable.schedule_bg);
					}
				}
				// onRefreshComplete is called only during a pull refresh, since the first load may
				// come without one.
				if (controller.refreshListView.isRefreshing()) {
					controller.refreshListView.onRefreshComplete(); // 刷新成功后停止刷新
				}
			}
			break;
		case 2: // 加载数据失败
			// A failure always shows the empty background and does not touch counter.
			controller.loadingLayout.setVisibility(View.GONE);
			controller.refreshListView.setVisibility(View.VISIBLE);
			controller.refreshListView.getRefreshableView()
					.setBackgroundResource(R.drawable.reservation_null_bg);
			if (controller.refreshListView.isRefreshing()) {
				controller.refreshListView.onRefreshComplete(); // 停止刷新
			}
			break;
		}
	}

}
