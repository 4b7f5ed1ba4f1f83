/*
 * Shows the points screen: a titled screen with only its title.
 */
package cn.taldatec.yooefit.activity.zone;

import cn.taldatec.yooefit.R;

/**
 * 积分中心
 */
public class IntegrationActivity extends TitledActivity {

    public IntegrationActivity() {
        super(R.string.zone_integration);
    }
}
