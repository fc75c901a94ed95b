/*
 * Creates an interstitial ad with the unit id from resources, starts loading it and registers a
 * listener that holds this activity. showAd displays the ad only after loading has finished.
 */
package com.ralteza;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialActivity extends Activity {
	private InterstitialAd interstitialAd;
	
	public void showAd() {
		// A call made before the ad has loaded does nothing.
		if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.admob_interstitial);
		
		interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(StringResources.interstitial_ad_unit_id));
        
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialAdListener(this));
	}
	
}
