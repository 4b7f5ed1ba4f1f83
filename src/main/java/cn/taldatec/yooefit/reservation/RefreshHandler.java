package cn.taldatec.yooefit.reservation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.taldatec.yooefit.R;

/**
 * 刷新listview与下拉刷新的Handler
 */
class RefreshHandler extends Handler {

	final ReservationController fragment;

	RefreshHandler(ReservationController reservationController) {
		this.fragment = reservationController;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// counter is expected to be 1 when a load is pending; other values skip the update, so a
		// repeated message does not refresh twice.
		case 1: // 数据获取成功,成功后停止下拉刷新
			// ----------避免多次进入------------
			if (fragment.counter == 1) { //只刷新一次
				// ---------设置计数器---------
				fragment.counter = 0; //加载后清零，准备下次加载
				// Clears the selected item in both adapters before they redraw.
				fragment.personalTrainerAdapter
						.setSelectedPosition(-1);
				fragment.timeAdapter.setSelectedPosition(-1);
				// --------刷新最新内容--------
				fragment.timeAdapter.notifyDataSetChanged();
				fragment.addressAdapter.notifyDataSetChanged();
				fragment.personalTrainerAdapter.notifyDataSetChanged();
				fragment.callisthenicsAdapter.notifyDataSetChanged();
				fragment.loadingLayout.setVisibility(View.GONE);
				fragment.refreshListView.setVisibility(View.VISIBLE);
				// --------恢复背景图--------
				if (fragment.callisthenicsIcon.isSelected()) {
					if (fragment.courseItems.size() == 0) {
						((ListView) fragment.refreshListView
								.getRefreshableView())
								.setBackgroundResource(
										R.drawable.reservation_null_bg);
					} else {
						((ListView) fragment.refreshListView
								.getRefreshableView())
								.setBackgroundResource(R.drawable.schedule_bg);
					}
				} else {
					if (fragment.personalItems.size() == 0) {
						((ListView) fragment.refreshListView
								.getRefreshableView())
								.setBackgroundResource(
										R.drawable.reservation_null_bg);
					} else {
						((ListView) fragment.refreshListView
								.getRefreshableView())
								.setBackgroundResource(R.drawable.schedule_bg);
					}
				}
				// onRefreshComplete is called only during a pull refresh, since the first load may
				// come without one.
				if (fragment.refreshListView.isRefreshing()) {
					fragment.refreshListView.onRefreshComplete(); // 刷新成功后停止刷新
				}
			}
			break;
		case 2: // 加载数据失败
			// A failure always shows the empty background and does not touch counter.
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.refreshListView.setVisibility(View.VISIBLE);
			((ListView) fragment.refreshListView.getRefreshableView())
					.setBackgroundResource(R.drawable.reservation_null_bg);
			if (fragment.refreshListView.isRefreshing()) {
				fragment.refreshListView.onRefreshComplete(); // 停止刷新
			}
			break;
		}
	}

}
