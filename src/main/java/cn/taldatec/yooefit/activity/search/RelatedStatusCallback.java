/*
 * Applies the member's relation to the gym to GymResultActivity's controls. A body of exactly
 * {"Status":false}, or a RelatedStatus other than 1 or 2, shows the follow button and hides the
 * menu. Status 1 or 2 does the reverse, and 2 also shows the star and the unstar label. A parse
 * failure is only logged.
 */
package cn.taldatec.yooefit.activity.search;

import android.util.Log;
import android.view.View;

import cn.taldatec.yooefit.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RelatedStatusCallback implements ResultCallback {

	final GymResultActivity activity;
	
	RelatedStatusCallback(GymResultActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onSuccess(String res) {
		Log.d("SearchResultActivity", res);

		if (res.equals("{\"Status\":false}")) {
			activity.ivMore.setVisibility(View.GONE);
			activity.btnAttention.setVisibility(View.VISIBLE);
		} else {
			JSONObject jobj;
			try {
				jobj = new JSONObject(res);
				// Stored before the views change, so onTopClick knows which way to toggle. A
				// missing key throws here and leaves relaStatus at its old value.
				activity.relaStatus = jobj.getInt("RelatedStatus");

				if (activity.relaStatus == 2) {
					activity.tvPopTop.setText("取消星标");
					activity.ivStar.setVisibility(View.VISIBLE);
				} else if (activity.relaStatus == 1) {
					activity.tvPopTop.setText("设置星标");
				} else {
					activity.ivMore.setVisibility(View.GONE);
					activity.btnAttention.setVisibility(View.VISIBLE);
				}

				// Followed, starred or not, shows the menu with the star and unfollow items.
				if (activity.relaStatus == 2 || activity.relaStatus == 1) {
					activity.btnAttention.setVisibility(View.GONE);
					activity.ivMore.setVisibility(View.VISIBLE);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(String error) {

	}

}
