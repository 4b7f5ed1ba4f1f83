/*
 * Holds the seven text views of one helper row so HelperAdapter can rebind a recycled row without
 * searching its view tree again.
 */
package cn.taldatec.yooefit.activity.message;

import android.widget.TextView;

class HelperViewHolder {
    final HelperActivity activity;
    TextView timeText;
    TextView consumeNameText;
    TextView consumeDetailText;
    TextView memberCardText;
    TextView companyNameText;
    TextView remarkText;
    TextView detailText;

    HelperViewHolder(HelperActivity helperActivity) {
        this.activity = helperActivity;
    }
}
