package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener: the callbacks that the app overrides, each doing nothing.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
