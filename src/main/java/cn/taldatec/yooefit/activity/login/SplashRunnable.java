/*
 * Chooses the splash screen's next screen: the guide while the "isusedfirst" preference is unset
 * or true, otherwise login.
 */
package cn.taldatec.yooefit.activity.login;

import android.content.Intent;

import cn.taldatec.yooefit.util.PrefsUtil;

class SplashRunnable implements Runnable {

    final SplashActivity activity;

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final boolean isFirst = PrefsUtil.getBoolean(activity,"isusedfirst",true);
        if(isFirst){
            Intent intent=new Intent(activity, GuideActivity.class);
            activity.startActivity(intent);
            // finish removes the splash activity, so Back from the next screen does not return to
            // it.
            activity.finish();
        }
        else {
            Intent intent=new Intent(activity,LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
