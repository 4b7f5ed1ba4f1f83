/*
 * Initializes the push library when the application process starts, then immediately stops push
 * delivery.
 */
package cn.taldatec.yooefit;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

public class App extends Application {

    @Override public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);
        JPushInterface.stopPush(this);
    }
}
