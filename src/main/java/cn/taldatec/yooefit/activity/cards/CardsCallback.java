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
		for (final JsonElement json : arr) {
			MemberCardsBean memberCard = activity.gson.fromJson(json, MemberCardsBean.class);
			// Cards are appended. Whoever reloads must clear the list first, or entries repeat.
			activity.cards.add(memberCard);
		}

		// The list is sorted once, after all cards are added. The adapter is notified later by the
		// refresh task.
		Collections.sort(activity.cards, new MemberCardStatusComparator());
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
