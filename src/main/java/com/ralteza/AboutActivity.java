/*
 * Shows the about screen. It reads the saved language into the static lang, renders the
 * description text as HTML, gives the back button a listener that holds this activity, shows the
 * installed version name and starts loading a banner ad.
 */
package com.ralteza;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutActivity extends Activity {
	
	private Button backButton;
	private TextView descriptionView;
	
	/**
	 * Static, so every instance shares it; each onCreate overwrites it.
	 */
	static String lang = "";
	String versionName = "";
	
	@Override
	public void onBackPressed() {
		super.onBackPressed(); 
		// Call back default action
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.about);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Falls back to the default_lang string resource when no "lang" preference is stored.
		lang = prefs.getString("lang", getString(StringResources.default_lang));
		
		descriptionView = (TextView) findViewById(IdResources.tv_about_description);
		backButton = (Button) findViewById(IdResources.bt_back);
		
		descriptionView.setText(Html.fromHtml(getString(StringResources.text_about)));
		backButton.setOnClickListener(new AboutBackListener(this));
		
		// Looks up this app's own package. If the lookup fails, the exception is ignored and the
		// version text stays as the layout set it.
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pInfo.versionName;
			((TextView) findViewById(IdResources.tv_version)).setText("Version " + versionName);
		} catch (PackageManager.NameNotFoundException e) {}
		
		// Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = (AdView) findViewById(IdResources.adView);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        
	}
}
