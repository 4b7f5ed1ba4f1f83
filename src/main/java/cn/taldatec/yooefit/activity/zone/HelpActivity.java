package cn.taldatec.yooefit.activity.zone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldatec.yooefit.R;

/**
 * 帮助: its title and a back button.
 */
public class HelpActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_simple);
        ((TextView) findViewById(R.id.tv_zone_simple_title)).setText(R.string.zone_help);
        findViewById(R.id.iv_zone_simple_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
