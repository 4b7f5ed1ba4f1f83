/*
 * Receives which button closed a confirm dialog; only onNegative must be implemented.
 */
package cn.taldatec.yooefit.util;

public abstract class DialogCallback {

    public void onPositive(boolean v){}

    public abstract void onNegative(boolean v);
}
