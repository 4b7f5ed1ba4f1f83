/*
 * Shows the help screen: a titled screen with only its title.
 */
package cn.taldatec.yooefit.activity.zone;

import cn.taldatec.yooefit.R;

/**
 * 帮助
 */
public class HelpActivity extends TitledActivity {

    public HelpActivity() {
        super(R.string.zone_help);
    }
}
