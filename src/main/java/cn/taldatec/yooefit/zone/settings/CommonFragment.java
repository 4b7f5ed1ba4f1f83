/*
 * General settings screen inside ZoneDetailActivity with two actions: the back image finishes the
 * host activity and the clean text wipes the app's shared preferences. onViewCreated caches the
 * views and registers the fragment itself as the click listener for both, and onClick dispatches
 * on the clicked view's id.
 */
package cn.taldatec.yooefit.zone.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.zone.ZoneDetailActivity;
import cn.taldatec.yooefit.util.PrefsUtil;

/**
 * About: 通用设置
 */
public class CommonFragment extends Fragment implements View.OnClickListener {

    private ImageView backButton;
    private TextView cleanButton;
    private ZoneDetailActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_zone_common, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        activity = (ZoneDetailActivity) getActivity();
        backButton = (ImageView) view.findViewById(R.id.iv_frag_common_back);
        cleanButton = (TextView) view.findViewById(R.id.tv_frag_common_clean);
        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two ids bound in bindListeners are handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_frag_common_back:
                activity.finish();
                break;

            case R.id.tv_frag_common_clean:
                onCleanClicked();
                break;
        }
    }

    private void onCleanClicked() {
        clearPreferences();
    }

    /**
     * Removes every key from the preferences that PrefsUtil.getPrefs returns, not just one
     * setting; commit writes to storage synchronously on the UI thread before the click returns.
     */
    private void clearPreferences() {
        SharedPreferences settings = PrefsUtil.getPrefs(getActivity());
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }
}
