/*
 * Wraps the splash entry of a reply, together with the integer success flag that Gson reads beside
 * it.
 */
package com.velleren.broker.network.models;

public class SplashResponse {

    private int success;
    private SplashItem splash;

    public int getSuccess() {
        return success;
    }


    public SplashItem getSplash() {
        return splash;
    }

}
