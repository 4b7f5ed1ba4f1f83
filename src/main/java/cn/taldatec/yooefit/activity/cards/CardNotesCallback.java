package cn.taldatec.yooefit.activity.cards;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class CardNotesCallback
 */
class CardNotesCallback implements ResultCallback
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardNotesActivity.
	 */
	CardNotesCallback(CardNotesActivity activity)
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
		try {
			JSONObject json = new JSONObject(response);
			// The key is case-sensitive. If it is missing, JSONException is thrown and the text
			// stays unchanged.
			String notesText = json.getString("Instructions");
			activity.contentText.setText(notesText);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * This function is called when the task is error.
	 *
	 * @param message a function argument, error message.
	 */
	@Override
	public void onError(String message)
	{
		ToastUtils.showToast(activity.getApplicationContext(), "获取注意事项失败！");
	}


	/**
	 * Variable that holds the parent instance.
	 */
	final CardNotesActivity activity;

}
