/*
 * Hosts five page controllers stacked in one frame and shows one at a time. The shown index lives
 * in the "currentpage" preference, so a resume, the change-page broadcast and a tab tap all go
 * through select. select saves the index, sets which page is visible, checks the matching tab and
 * calls onShow only when the page changes. A scan result with request code 111 is passed on to the
 * image decoder's route.
 */
package cn.taldatec.yooefit.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.base.BaseView;
import cn.taldatec.yooefit.reservation.AssessController;
import cn.taldatec.yooefit.reservation.MessageController;
import cn.taldatec.yooefit.reservation.ReservationController;
import cn.taldatec.yooefit.reservation.ScheduleController;
import cn.taldatec.yooefit.reservation.ZoneController;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.zxing.activity.ImageDecodeTask;

/**
 * 主界面：消息、预约、日程、体测、我的 五个页面，下标即 "currentpage"
 */
public class MainActivity extends Activity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tab ids in page order: TABS[i] must match pages[i], because select and onCheckedChanged map
     * between them by index.
     */
    static final int[] TABS = {R.id.rb_main_message, R.id.rb_main_reservation,
            R.id.rb_main_schedule, R.id.rb_main_assess, R.id.rb_main_zone};

    BaseView[] pages;
    /**
     * Stays -1 until the first select, so whichever page is shown first gets onShow.
     */
    int current = -1;
    RadioGroup tabGroup;

    // 预约或取消后切换到 "currentpage" 指定的页面
    private final BroadcastReceiver changePageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            select(PrefsUtil.getInt(context, "currentpage"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        setContentView(R.layout.activity_main);
        FrameLayout content = (FrameLayout) findViewById(R.id.fl_main_content);
        tabGroup = (RadioGroup) findViewById(R.id.rg_main_tabs);
        pages = new BaseView[]{new MessageController(this), new ReservationController(this), new ScheduleController(this), new AssessController(this), new ZoneController(this)};
        // Every page view starts hidden and fills the frame; select then makes exactly one of them
        // visible.
        for (BaseView page : pages) {
            page.getView().setVisibility(View.GONE);
            content.addView(page.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        tabGroup.setOnCheckedChangeListener(this);
        registerReceiver(changePageReceiver, new IntentFilter("cn.taldatec.yooefit.changepage.tomessage"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored index is 0 when it was never saved, so a first launch opens the first page.
        select(PrefsUtil.getInt(this, "currentpage"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the newest intent instead of the one that launched
        // the activity.
        setIntent(intent);
    }

    // 扫码结果（请求码 111）：与相册识别同样跳转到教练或健身房页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            ImageDecodeTask.route(this, data.getStringExtra("result"));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == checkedId) {
                select(i);
            }
        }
    }

    void select(int index) {
        PrefsUtil.putInt(this, "currentpage", index);
        for (int i = 0; i < pages.length; i++) {
            pages[i].getView().setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        // Checking a different tab fires onCheckedChanged, which calls select again with the same
        // index. That inner call sets current and runs onShow, so this call then finds index ==
        // current and onShow runs once. Checking the tab that is already checked fires nothing.
        tabGroup.check(TABS[index]);
        if (index != current) {
            current = index;
            pages[index].onShow();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate, and every page gets onHide before the
        // activity ends.
        unregisterReceiver(changePageReceiver);
        for (BaseView page : pages) {
            page.onHide();
        }
        super.onDestroy();
    }
}
