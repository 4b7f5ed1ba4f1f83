/*
 * Handles the reply listing the student's clubs. Each array entry becomes an AddressItemBean
 * appended to addressItems, and the first entry becomes the current club. Both course loads then
 * start for the date at the date adapter's selected position. A reply of exactly "[]" instead
 * shows a prompt in the address text and the empty background on the list.
 */
package cn.taldatec.yooefit.reservation;

import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.AddressItemBean;

import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * 学员健身房数据回调
 */
class ClubListCallback implements ResultCallback {

	final ReservationController controller;

	ClubListCallback(ReservationController reservationController) {
		controller = reservationController;
	}

	@Override
	public void onSuccess(String response) {
		Log.d(ReservationController.class.getSimpleName(), "学员健身房数据\n"
				+ response);
		// Only the exact text "[]" takes the empty branch; any other reply is parsed as an array.
		if (!response.equals("[]")) {
			Gson gson = new GsonBuilder().serializeNulls().create(); //序列化时保留空值
			JsonParser jsonParser = new JsonParser();

			JsonArray jsonArray = jsonParser.parse(response).getAsJsonArray();
			AddressItemBean addressItemBean = null;
			for (JsonElement jsonElement : jsonArray) {
				addressItemBean = gson.fromJson(jsonElement,
						AddressItemBean.class);
				controller.addressItems.add(addressItemBean);
			}
			// The first club becomes the default; companyId holds a company id, not a list
			// index.
			controller.companyId = controller.addressItems.get(0)
					.getCompanyId();
			controller.addressText.setText(controller.addressItems.get(0)
					.getCompanyName());
			// Personal courses and group courses are loaded separately, both for the chosen club
			// and the same selected date.
			controller.loadPersonalCourses(controller.companyId,
					controller.dateItems.get(controller.dateAdapter
							.getSelectedPosition()).getDate());
			controller
					.loadCourses(
							controller.companyId,
							controller.dateItems.get(
									controller.dateAdapter.getSelectedPosition())
									.getDate());
		}else {
			controller.addressText.setText("快去关注健身房吧~");
			// Nothing is loaded in this branch, so the loading view is hidden here directly and
			// the list is shown with the empty background.
			controller.loadingLayout.setVisibility(View.GONE);
			controller.refreshListView.setVisibility(View.VISIBLE);
			controller.refreshListView
			.setBackgroundResource(R.drawable.reservation_null_bg);
		}
	}

	@Override
	public void onError(String error) {
		// Ends the loading as a failure; pulling the list down loads the clubs again.
		Message message = new Message();
		message.what = 2;
		controller.handler.sendMessage(message);
	}
	
}
