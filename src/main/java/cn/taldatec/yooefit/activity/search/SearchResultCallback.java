/*
 * Network callback for a search request: it turns a JSON array reply into AddressItemBean objects,
 * appends them to SearchActivity's results and refreshes the list, or shows a no-result toast for
 * an empty array.
 */
package cn.taldatec.yooefit.activity.search;

import android.util.Log;

import cn.taldatec.yooefit.bean.AddressItemBean;
import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

class SearchResultCallback implements ResultCallback {
    final SearchActivity activity;

    SearchResultCallback(SearchActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(String jsonArray)
    {
        Log.d(SearchActivity.TAG, jsonArray);
        // Only the exact text [] counts as empty; a reply such as [ ] is parsed, adds nothing and
        // shows no toast.
        if (!jsonArray.equals("[]")) {
            JsonArray jsons = new JsonParser().parse(jsonArray).getAsJsonArray();
            for (JsonElement element : jsons) {
                // Each element is mapped with the activity's shared Gson instance.
                AddressItemBean item = activity.gson.fromJson(element, AddressItemBean.class);
                activity.results.add(item);
            }
            activity.resultAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(activity.getApplicationContext(),"没有搜索到相关结果！");
        }
    }

    @Override
    public void onError(String result)
    {
    }
}
