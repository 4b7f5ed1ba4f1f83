/*
 * Binds the controller's address list into single-line rows for a popup list, showing each entry's
 * company name; the adapter keeps no data of its own and reads controller.addressItems on every
 * call.
 */
package cn.taldatec.yooefit.reservation;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.taldatec.yooefit.R;

class AddressAdapter extends BaseAdapter{

	AddressAdapter(ReservationController reservationController) {
		controller = reservationController;
	}
	final ReservationController controller;


	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		// A recycled row is reused as is, since the only state to refresh is the one text view set
		// below.
		if(null == view){
			view = LayoutInflater.from(controller.context).inflate(R.layout.item_lv_pop_address, null);
		}
		TextView addrView = (TextView)view.findViewById(R.id.tv_item_lv_address);
		Log.d("ReservationController", "---------------address " + controller.addressItems.get(position).getCompanyName());
		addrView.setText(controller.addressItems.get(position).getCompanyName());
		return view;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows show before addresses are loaded.
		return controller.addressItems != null ? controller.addressItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return controller.addressItems != null ? controller.addressItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
