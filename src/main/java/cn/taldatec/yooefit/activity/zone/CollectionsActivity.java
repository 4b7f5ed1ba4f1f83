/*
 * Shows the collections screen: a titled screen with only its title.
 */
package cn.taldatec.yooefit.activity.zone;

import cn.taldatec.yooefit.R;

/**
 * 我的收藏
 */
public class CollectionsActivity extends TitledActivity {

    public CollectionsActivity() {
        super(R.string.zone_collections);
    }
}
