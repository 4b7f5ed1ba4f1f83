/*
 * Shows the app's version name on a screen hosted by ZoneDetailActivity and closes that activity
 * when the back image is tapped. Once the layout is inflated, onViewCreated caches the host and
 * the views, writes the version text, then attaches a BackClickListener to the back image; that
 * listener reads the activity field.
 */
package cn.taldatec.yooefit.zone.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.zone.ZoneDetailActivity;

/**
 * About: 关于设置
 */
public class AboutFragment extends Fragment {

    /**
     * Package-private so BackClickListener can reach the host; it stays null until onViewCreated
     * runs.
     */
    ZoneDetailActivity activity;
    private ImageView backButton;
    private TextView versionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_zone_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        activity = (ZoneDetailActivity) getActivity();
        backButton = (ImageView) view.findViewById(R.id.iv_frag_about_back);
        versionText = (TextView) view.findViewById(R.id.tv_frag_about_versionname);
        showVersion();
        bindBackListener();
    }

    private void showVersion() {
        versionText.setText(getVersionName());
    }

    /**
     * Reads versionName from the package manager for this app's own package; any exception is
     * caught and null is returned instead.
     */
    private String getVersionName() {
        try {
            String pkName = activity.getPackageName();
            return activity.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
        } catch (Exception e) {
        }
        return null;

    }

    private void bindBackListener() {
        backButton.setOnClickListener(new BackClickListener(this));
    }
}
