/*
 * Touching the address screen's root layout hides all three area wheels. Returning false leaves
 * the touch unconsumed, so other handling of the event goes on as usual.
 */
package cn.taldatec.yooefit.zone.edit;

import android.view.MotionEvent;
import android.view.View;

class AddressTouchListener implements View.OnTouchListener {
    final AddressFragment addressFragment;

    AddressTouchListener(AddressFragment frag) {
        this.addressFragment = frag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        addressFragment.cityWheel.setVisibility(View.GONE);
        addressFragment.districtWheel.setVisibility(View.GONE);
        addressFragment.provinceWheel.setVisibility(View.GONE);
        return false;
    }

}
