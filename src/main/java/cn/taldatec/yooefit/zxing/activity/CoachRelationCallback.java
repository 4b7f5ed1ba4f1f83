/*
 * Decides from the member and coach relation reply whether CoachResultActivity shows the follow
 * button or the more button; Status true means already followed, so the more menu with its
 * unfollow entry appears instead.
 */
package cn.taldatec.yooefit.zxing.activity;

import android.util.Log;
import android.view.View;

import cn.taldatec.yooefit.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CoachRelationCallback implements ResultCallback {
    final CoachResultActivity activity;

    CoachRelationCallback(CoachResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Log.d("ZxingResultActivity", "教练与学员关系：" + result);
        // The exact not-followed text is matched first without parsing; any other reply is parsed
        // as JSON and its Status flag chosen on.
        if (result.equals("{\"Status\":false}")) {
            activity.moreButton.setVisibility(View.GONE);
            activity.attentionButton.setVisibility(View.VISIBLE);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getBoolean("Status")) {
                    activity.attentionButton.setVisibility(View.GONE);
                    activity.moreButton.setVisibility(View.VISIBLE);
                } else {
                    activity.moreButton.setVisibility(View.GONE);
                    activity.attentionButton.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing Status key, like an error reply, leaves both buttons
                // as they were.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String error) {
        Log.d("ZxingResultActivity", "=====");

    }
}
