package cn.taldatec.yooefit.reservation;

import android.util.Log;

import cn.taldatec.yooefit.bean.AssessBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Appends every parsed AssessBean to controller.dataList and redraws the list. No message is sent,
 * and the list is not cleared first, so repeated loads accumulate.
 */
class AssessCallback implements ResultCallback {

    final AssessController controller;

    AssessCallback(AssessController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String result) {
        Log.d("AssessController", "获取体测返回：" + result);
        JsonParser parser = new JsonParser();
        // A response that is not a JSON array throws here.
        JsonArray jsonArray = parser.parse(result).getAsJsonArray();
        for (JsonElement element : jsonArray) {
            AssessBean assessBean = controller.gson.fromJson(element, AssessBean.class);
            controller.dataList.add(assessBean);
        }
        // The page is shown when it arrives, even after the loading task has ended.
        controller.adapter.notifyDataSetChanged();
    }

    /**
     * Errors are ignored.
     */
    @Override
    public void onError(String error) {

    }
}
