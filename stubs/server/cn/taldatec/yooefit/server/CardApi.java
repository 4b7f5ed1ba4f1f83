/*
 * Part of the backend stand-in: filled in by the issue that brings this area of the app in.
 */
package cn.taldatec.yooefit.server;

class CardApi {

    static void register(Backend b) {
    }
}
