/*
 * Base for screens that show just a title and a back arrow. Each subclass passes a string resource
 * id through its no-argument constructor, onCreate puts that string in the title view, and a tap
 * on the back view finishes the activity.
 */
package cn.taldatec.yooefit.activity.zone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldatec.yooefit.R;

/**
 * A screen with only its title and a back button.
 */
abstract class TitledActivity extends Activity implements View.OnClickListener {

    private final int title;

    TitledActivity(int title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_simple);
        ((TextView) findViewById(R.id.tv_zone_simple_title)).setText(title);
        findViewById(R.id.iv_zone_simple_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
