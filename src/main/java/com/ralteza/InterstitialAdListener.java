/*
 * Drives a full-screen ad activity: it shows the ad once it has loaded, and it closes the activity
 * when the ad fails to load or is closed.
 */
package com.ralteza;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener
{
  final AdmobInterstitialActivity activity;

  InterstitialAdListener(AdmobInterstitialActivity activity)
  {
    this.activity = activity;
  }

  public void onAdClosed() {
    SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();

    // The flag is cleared only after the ad has been closed, so a failed load leaves it as it was.
    prefEdit.putBoolean("show_interstitial", false);
    prefEdit.commit();

    this.activity.finish();
  }

  public void onAdFailedToLoad(int errorCode) {
    this.activity.finish();
  }

  public void onAdLeftApplication() {
  }

  public void onAdOpened() {
  }

  public void onAdLoaded() {
    this.activity.showAd();
  }
}
