/*
 * Handles the server's reply to a group-class reservation request made from the detail activity.
 * Each reply is compared with fixed result-code strings, and each known failure code shows its own
 * toast. Any other reply counts as a booking: the member cards are cleared, a local broadcast asks
 * receivers to refresh reservation times, and the activity closes. Request errors show a toast
 * whose wording depends on whether a network is available.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.taldatec.yooefit.util.ToastUtils;
import cn.taldatec.yooefit.util.NetworkUtil;
import cn.taldatec.yooefit.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CallithenicsReserveCallback implements ResultCallback
{
	final CallithenicsDetailActivity activity;

	CallithenicsReserveCallback(CallithenicsDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response)
	{
		// The loading overlay is hidden and the confirm button turned back on for
		// every reply before any message is shown.
		this.activity.loadLayout.setVisibility(View.GONE);
		this.activity.confirmButton.setEnabled(true);
		// Code 2306 is matched by prefix because that reply carries more fields, including the
		// lock end date shown in the message.
		if (response.startsWith("{\"result\":2306"))
		{
			try
			{
				ToastUtils.showToast(this.activity.getApplicationContext(), "系统已暂停您在学员端预约该健身房的团操课程到" + 
						new JSONObject(response).getString("PersonalLockEndTime") + "日，" + 
						"请联系健身房或教练代您预约！");
			}
			catch (JSONException e)
			{
				// If the date field is missing or the reply is not valid JSON, a shorter message
				// without the date is shown.
				e.printStackTrace();
				ToastUtils.showToast(this.activity.getApplicationContext(), "系统已暂停您在学员端预约该健身房的团操课程，请联系健身房或教练代您预约！");
			}
		}
		else if (response.equals("{\"result\":2302}"))
		{
			// The remaining codes are compared with the whole reply, so a reply with extra fields
			// or spacing does not match them and reaches the else branch.
			ToastUtils.showToast(this.activity.getApplicationContext(), 
					"学员端仅可预约两小时之后的课程，请联系健身房或教练代您预约！");
		}
		else if (response.equals("{\"result\":2312}"))
		{
			ToastUtils.showToast(this.activity.getApplicationContext(), "预约失败，请稍候重试！");
		}
		else if (response.equals("{\"result\":2305}"))
		{
			ToastUtils.showToast(this.activity.getApplicationContext(), 
					"您今天在该健身房的团操课程超过三节，学员端同一健身房团操课程一天只能预约三节，请联系健身房或教练代您预约！");
		}
		else if (response.equals("{\"result\":2314}"))
		{
			ToastUtils.showToast(this.activity.getApplicationContext(), "没有可预约的会员卡，请先购买会员卡！");
		}
		else
		{
			// Reached by every reply that matches none of the codes above.
			this.activity.memberCards.clear();
			ToastUtils.showToast(this.activity.getApplicationContext(), "预约成功！");
			// Receivers registered for this action through the same local broadcast manager can
			// reload the group-class reservation times.
			this.activity.localBroadcastManager.sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.reservatime.c"));
			this.activity.finish();
		}
	}

	@Override
	public void onError(String response)
	{
		this.activity.loadLayout.setVisibility(View.GONE);
		this.activity.confirmButton.setEnabled(true);
		// The error text is only logged, and the toast does not include it.
		Log.d("CallithenicsDetailActivity", "----" + response);
		// The wording depends on whether a network is available at this moment, not on the error
		// text.
		if (!NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext())) {
			ToastUtils.showToast(this.activity.getApplicationContext(), "预约失败,请检查网络设置");
		} else {
			ToastUtils.showToast(this.activity.getApplicationContext(), "预约失败!");
		}
	}
}
