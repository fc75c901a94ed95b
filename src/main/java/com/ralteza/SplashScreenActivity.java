/*
 * Runs the launch screen. onCreate resets show_interstitial to true and applies the saved language
 * to the default locale and resources. It then checks Google Play services and, when they are
 * available, loads the stored GCM registration id, starting GcmRegisterTask when no id is valid
 * for this version. Finally it reads the API key and version, shows the version name and starts
 * VersionCheckTask. scheduleNext queues a SplashTimerTask once after splashDelay. Registration
 * data lives in a named preferences file from getPrefs, separate from the default preferences that
 * hold the language.
 */
package com.ralteza;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ralteza.api.ApiClient;

import java.util.Locale;
import java.util.Timer;

import org.json.JSONArray;

public class SplashScreenActivity extends Activity {
    String apiKey;
    Context appContext;
    GoogleCloudMessaging gcm;
    String registrationId;
    static String currentLang = "";
    /**
     * Delay in milliseconds before scheduleNext's task runs.
     */
    private long splashDelay = 1000;
    String versionName="";
    int versionCode;
    ApiClient apiClient = new ApiClient();
    JSONArray centersJson = null;
    /**
     * An id counts only if one is stored and it was saved under the current versionCode. For
     * example, stored appVersion 3 with current 4 returns empty, so onCreate registers again. The
     * MIN_VALUE default keeps a missing appVersion from matching.
     */
    private String loadRegistrationId(Context context) {
        SharedPreferences prefs = getPrefs(context);
        String registrationId = prefs.getString("registration_id", "");
        if(registrationId.isEmpty()) {
            Log.i("SPLASH", "Registration not found.");
            return "";
        }
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if(registeredVersion != currentVersion) {
            Log.i("SPLASH", "App version changed.");
            return "";
        }
        return registrationId;
    }
    /**
     * Returns true only on SUCCESS. A recoverable error shows the Play services dialog, and any
     * other error finishes this activity; both return false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        9000).show();
            } else {
                Log.i("SPLASH", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }
    /**
     * Uses a private file named after MainActivity's simple class name.
     */
    final SharedPreferences getPrefs(Context context) {
        return getSharedPreferences(MainActivity.class.getSimpleName(),
                MODE_PRIVATE);
    }
    /**
     * Looks up this app's own package; a NameNotFoundException is rethrown unchecked, so the
     * caller fails instead of getting a default.
     */
    static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    protected void scheduleNext() {
        SplashTimerTask task = new SplashTimerTask(this);
        // Each call creates a new Timer, and the task runs on that Timer's thread, not on the UI
        // thread.
        new Timer().schedule(task, splashDelay);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        currentLang = prefs.getString("lang", getString(R.string.default_lang));
        SharedPreferences.Editor editor = prefs.edit();
        // commit writes synchronously, so the flag is stored before the next screen reads it.
        editor.putBoolean("show_interstitial", true);
        editor.commit();
        Locale locale = new Locale("");
        if (currentLang.equals("ms-MY")) {
            locale = new Locale("ms", "MY");
        } else if (currentLang.equals("zh_CN")) {
            locale = new Locale("zh", "CN");
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        appContext = getApplicationContext();
        if(checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(this);
            registrationId = loadRegistrationId(appContext);
            // Empty means no id was stored or it belongs to another versionCode.
            if(registrationId.isEmpty()) {
                new GcmRegisterTask(this).execute(new String[0]);
            }
        } else {
            Log.i("SPLASH", "No valid Google Play Services APK found.");
        }
        apiKey = appContext.getString(R.string.ANDROID_API_KEY);
        try {
            // If the lookup fails, versionCode stays 0, versionName stays empty and the label
            // keeps its layout text.
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            TextView versionText = (TextView)findViewById(R.id.tv_version);
            versionText.setText("Version " + versionName);
        } catch (PackageManager.NameNotFoundException e) {

        }
        // Starts whether or not Play services were found.
        new VersionCheckTask(this).execute(new String[0]);
    }
}
