/*
 * Parses the server's JSON array into HelperBean records and puts them into HelperActivity's list.
 * An error is ignored and leaves the list as it was.
 */
package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.bean.HelperBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

class HelperLoadCallback implements ResultCallback {
    final HelperActivity activity;

    HelperLoadCallback(HelperActivity helperActivity) {
        this.activity = helperActivity;
    }

    @Override
    public void onSuccess(String string) {
        Log.d("AddActivity", string);
        JsonParser parser = new JsonParser();
        for (JsonElement element : parser.parse(string).getAsJsonArray()) {
            HelperBean helperBean = activity.gson.fromJson(element, HelperBean.class);
            // Inserting each record at index 0 reverses the server order: an array [A, B, C]
            // leaves the list starting C, B, A.
            activity.messages.add(0, helperBean);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {

    }
}
