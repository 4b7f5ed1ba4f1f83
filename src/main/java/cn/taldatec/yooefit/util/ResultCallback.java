/*
 * Receives the outcome of an HttpUtil request as text, on success or failure.
 */
package cn.taldatec.yooefit.util;

public interface ResultCallback {

    void onSuccess(String result);

    void onError(String result);
}
