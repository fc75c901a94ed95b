/*
 * Marks MainActivity as scrolling while the guess wheel moves. When the wheel stops on a nonzero
 * item for a selected draw, it saves that guess and may open AdmobInterstitialActivity.
 */
package com.ralteza;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class MainWheelScrollListener implements OnWheelScrollListener {
    final MainActivity activity;

    MainWheelScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        this.activity.isScrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

        this.activity.isScrolling = false;
        // The wheel is read after isScrolling is cleared, so the saved value is where the scroll
        // came to rest.
        int guess = this.activity.findWheel(IdResources.wv_guess).getCurrentItem();

        if ((! this.activity.isScrolling) && this.activity.selectedDrawId != 0 && guess != 0) {
            this.activity.saveGuess(this.activity.selectedDrawId, guess);

            /* update interstitial ad setting */
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
            // show_interstitial defaults to true, so an interstitial opens after every saved guess
            // until false is stored under that key.
            this.activity.showInterstitial = sharedPreferences.getBoolean("show_interstitial", true);
            if (this.activity.showInterstitial) {
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), AdmobInterstitialActivity.class));
            }
        }
    }
}
