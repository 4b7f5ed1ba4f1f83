package cn.taldatec.yooefit.activity.cards;

import cn.taldatec.yooefit.bean.CardConsumeBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Class ConsumeRecordsCallback
 */
class ConsumeRecordsCallback implements ResultCallback
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardConsumeActivity.
	 */
	ConsumeRecordsCallback(CardConsumeActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * This function is called when the task is success.
	 *
	 * @param result a function argument, response data from server.
	 */
	@Override
	public void onSuccess(String result)
	{
		JsonParser parser = new JsonParser();
		// The response must be a JSON array. Anything else makes getAsJsonArray throw.
		JsonArray arr = parser.parse(result).getAsJsonArray();
		for (final JsonElement json : arr) {
			CardConsumeBean record = activity.gson.fromJson(json, CardConsumeBean.class);
			// Records are appended rather than replaced, so the pages build up in one list.
			activity.records.add(record);
		}
		// The adapter is told once, after the whole page has been added.
		activity.adapter.notifyDataSetChanged();
	}


	/**
	 * This function is called when the task is error.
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
	final CardConsumeActivity activity;

}
