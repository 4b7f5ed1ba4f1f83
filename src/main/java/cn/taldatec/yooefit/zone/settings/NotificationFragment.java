/*
 * Notification settings screen: four check boxes mirror boolean preferences stored under
 * set_receive, set_showdetail, set_sound and set_vibrate. onViewCreated finds the views, loads the
 * stored values into the boxes and only then attaches listeners, so each later toggle is written
 * straight to preferences. The save image writes all four again and finishes the host activity,
 * while back finishes it without that extra write; because toggles are already saved, both leave
 * the same stored state.
 */
package cn.taldatec.yooefit.zone.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.zone.ZoneDetailActivity;
import cn.taldatec.yooefit.util.PrefsUtil;

/**
 * About: 消息通知设置
 */
public class NotificationFragment extends Fragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ZoneDetailActivity activity;
    private ImageView backButton, saveButton;
    private CheckBox receiveBox, detailBox, soundBox, vibrateBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_zone_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        activity = (ZoneDetailActivity) getActivity();
        backButton = (ImageView)view.findViewById(R.id.iv_frag_notification_back);
        saveButton = (ImageView)view.findViewById(R.id.iv_frag_notification_save);
        receiveBox = (CheckBox)view.findViewById(R.id.cb_notification_receive);
        detailBox = (CheckBox)view.findViewById(R.id.cb_notification_showdetail);
        soundBox = (CheckBox)view.findViewById(R.id.cb_notification_sound);
        vibrateBox = (CheckBox)view.findViewById(R.id.cb_notification_vibrate);

        // Loading happens before the listeners are attached, so setChecked during the load does
        // not call onCheckedChanged and cause preference writes.
        loadSettings();
        bindListeners();
    }

    private void loadSettings() {
        // Each key is read through PrefsUtil.getBoolean without a default argument, so a key that
        // was never written yields whatever default that helper applies.
        receiveBox.setChecked(PrefsUtil.getBoolean(activity,"set_receive"));
        detailBox.setChecked(PrefsUtil.getBoolean(activity,"set_showdetail"));
        soundBox.setChecked(PrefsUtil.getBoolean(activity,"set_sound"));
        vibrateBox.setChecked(PrefsUtil.getBoolean(activity,"set_vibrate"));
    }

    private void bindListeners() {
        receiveBox.setOnCheckedChangeListener(this);
        detailBox.setOnCheckedChangeListener(this);
        soundBox.setOnCheckedChangeListener(this);
        vibrateBox.setOnCheckedChangeListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_notification_receive:
                PrefsUtil.putBoolean(activity,"set_receive",isChecked);
                break;

            case R.id.cb_notification_showdetail:
                PrefsUtil.putBoolean(activity,"set_showdetail",isChecked);
                break;

            case R.id.cb_notification_sound:
                PrefsUtil.putBoolean(activity,"set_sound",isChecked);
                break;

            case R.id.cb_notification_vibrate:
                PrefsUtil.putBoolean(activity,"set_vibrate",isChecked);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_frag_notification_save:
                // Rewrites all four keys from the boxes' current states; after the per-toggle
                // writes these normally match what is already stored.
                PrefsUtil.putBoolean(activity,"set_receive",receiveBox.isChecked());
                PrefsUtil.putBoolean(activity,"set_showdetail",detailBox.isChecked());
                PrefsUtil.putBoolean(activity,"set_sound",soundBox.isChecked());
                PrefsUtil.putBoolean(activity,"set_vibrate",vibrateBox.isChecked());
                activity.finish();
                break;

            case R.id.iv_frag_notification_back:
                activity.finish();
                break;
        }
    }
}
