/*
 * Runs the settings screen for language and notifications. onCreate loads the preference layout,
 * registers itself as a change listener (removed in onDestroy) and shows the current values as
 * summaries. A language change sets the default locale and resource configuration, then restarts
 * this screen. A notification toggle updates the summary and Y/N code and starts a GcmStatusTask.
 * Back opens a new MainActivity, which reads the saved language in its own onCreate.
 */
package com.ralteza;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.ralteza.api.ApiClient;

import java.util.Locale;

import org.json.JSONArray;

public class SettingActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    String langLabel, notifLabel;
    /**
     * Language in effect when onCreate ran; onSharedPreferenceChanged compares the stored value
     * against it.
     */
    static String currentLang = "";
    ApiClient apiClient = new ApiClient();
    JSONArray centers = null;
    private CheckBoxPreference notification;
    /**
     * Cached toggle state, so only a real change of the stored value starts a GcmStatusTask.
     */
    static Boolean notificationEnabled;
    /**
     * "Y" or "N" form of notificationEnabled, kept in step in both onCreate and
     * onSharedPreferenceChanged.
     */
    String notificationCode;
    private ListPreference lang;
    private void refresh(){
        finish();
        startActivity(getIntent());
    }
    @Override
    public void onBackPressed() {
        // SettingsClickListener finished the previous main screen, so a new MainActivity is
        // started before this one finishes.
        super.onBackPressed();
        this.startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
        this.finish();
    }
    @Override
    protected void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.setting);
        addPreferencesFromResource(R.layout.setting);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);
        currentLang = prefs.getString("lang", getString(R.string.default_lang));
        notificationEnabled = prefs.getBoolean("notification", true);

        lang = (ListPreference) findPreference("lang");
        notification = (CheckBoxPreference) findPreference("notification");
        // Any language other than these two leaves langLabel null, so the summary is set to null.
        if(currentLang.equals("ms-MY")) {
            langLabel = getString(R.string.bm);
        } else if (currentLang.equals("zh_CN")) {
            langLabel = getString(R.string.cn);
        }
        if(notificationEnabled.booleanValue() == true) {
            notifLabel = getString(R.string.yes);
            notificationCode = "Y";
        } else {
            notifLabel = getString(R.string.no);
            notificationCode = "N";
        }


        lang.setSummary(langLabel);
        notification.setSummary(notifLabel);
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if(!prefs.getString("lang", currentLang).equals(currentLang)){
            Locale locale = new Locale("");
            // Maps the stored tag to a language and country, e.g. "zh_CN" becomes Locale("zh",
            // "CN").
            if (prefs.getString("lang", currentLang).equals("ms-MY")) {
                locale = new Locale("ms", "MY");
            } else if (prefs.getString("lang", currentLang).equals("zh_CN")) {
                locale = new Locale("zh", "CN");
            }
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            // Restarting makes the new instance reload preferences and titles with the new
            // resources and set currentLang again.
            refresh();
        }
        if(prefs.getBoolean("notification", notificationEnabled) != notificationEnabled){
            notificationEnabled = prefs.getBoolean("notification", notificationEnabled);
            if(notificationEnabled == true) {
                notifLabel = getString(R.string.yes);
                notificationCode = "Y";
            } else {
                notifLabel = getString(R.string.no);
                notificationCode = "N";
            }
            notification.setSummary(notifLabel);
            new GcmStatusTask(this).execute(new String[0]);
        }
    }
}
