package cn.taldatec.yooefit.activity.cards;

import android.util.Log;

import cn.taldatec.yooefit.bean.MemberCardsBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Collections;

/**
 * Class CardsCallback
 */
class CardsCallback implements ResultCallback
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardsActivity.
	 */
	CardsCallback(CardsActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * This function is called when the task is success.
	 *
	 * @param response a function argument, response data from server.
	 */
	@Override
	public void onSuccess(String response)
	{
		Log.d("CardsActivity", "获取该学员的会员卡" + response);

		JsonParser parser = new JsonParser();
		JsonArray arr = parser.parse(response).getAsJsonArray();
		activity.cards.clear();
		for (final JsonElement json : arr) {
			MemberCardsBean memberCard = activity.gson.fromJson(json, MemberCardsBean.class);
			activity.cards.add(memberCard);
		}

		// The list is sorted once, after all cards are added, and shown as soon as it arrives.
		Collections.sort(activity.cards, new MemberCardStatusComparator());
		new CardsRefreshTask(activity).updateViews(null);
	}


	/**
	 * This function is called when the task error.
	 *
	 * @param message a function argument, error message.
	 */
	@Override
	public void onError(String message)
	{

	}


	/**
	 * Variable that holds the parent instance.
	 */
	final CardsActivity activity;

}
