/*
 * Back-button handler for the QR code screen; it finishes the hosting ZoneDetailActivity, which
 * ends the fragment with it.
 */
package cn.taldatec.yooefit.zone.edit;

import android.view.View;

class DimensionBackListener implements View.OnClickListener {
    final DimensionFragment dimensionFragment;

    DimensionBackListener(DimensionFragment frag) {
        this.dimensionFragment = frag;
    }

    @Override
    public void onClick(View v) {
        dimensionFragment.activity.finish();
    }

}
