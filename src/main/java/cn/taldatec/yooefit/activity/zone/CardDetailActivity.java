/*
 * Inflates the card detail layout, then runs view setup, data setup and listener setup in that
 * order.
 */
package cn.taldatec.yooefit.activity.zone;

import android.app.Activity;
import android.os.Bundle;

import cn.taldatec.yooefit.R;

public class CardDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_card_detail);
        // The setup calls come after setContentView, so any view lookups by id inside them can
        // succeed.
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {

    }

    private void initData() {

    }

    private void initListeners() {

    }
}
