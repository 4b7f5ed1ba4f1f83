/*
 * Click listener that finishes the AboutFragment's host activity, so it depends on onViewCreated
 * having set that field before any click arrives.
 */
package cn.taldatec.yooefit.zone.settings;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    BackClickListener(AboutFragment aboutfragment) {
        fragment = aboutfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.finish();
    }
}
