/*
 * Stand-in for the JPush push-service SDK (not the SDK itself): only the members the app calls.
 * Push is a service of another machine; this keeps the stopped/resumed state and a registration
 * id in-process so that the app's code runs.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static boolean stopped;
    private static String registrationId = "";

    /**
     * Does nothing in this stub, unlike the JPush SDK, whose init starts its push service and
     * registers the device.
     */
    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /** What the push service does when it registers the device: keeps the id and broadcasts it. */
    public static void register(Context context, String id) {
        registrationId = id;
        context.sendBroadcast(new android.content.Intent(ACTION_REGISTRATION_ID)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_REGISTRATION_ID, id));
    }

    /** What the push service does when a custom message arrives: broadcasts its text. */
    public static void deliverMessage(Context context, String message) {
        context.sendBroadcast(new android.content.Intent(ACTION_MESSAGE_RECEIVED)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_MESSAGE, message));
    }
}
