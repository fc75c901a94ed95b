/*
 * Checks that SettingActivity applies each preference change as it is made. The summaries follow
 * the values, and turning notifications off records the code "N" and shows the no-network toast
 * while offline. Picking a language sets the default locale and restarts the screen, and back then
 * returns to MainActivity.
 */
package com.ralteza;

import static com.ralteza.AppDriver.launch;
import static com.ralteza.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void changesApplyAtOnce() {
        SettingActivity setting = launch(SettingActivity.class);
        ListPreference lang = (ListPreference) setting.findPreference("lang");
        CheckBoxPreference notification = (CheckBoxPreference) setting.findPreference("notification");
        // Before any change, the summaries show the defaults, Bahasa Melayu and Yes.
        assertEquals("Bahasa Melayu", lang.getSummary().toString());
        assertEquals("Yes", notification.getSummary().toString());

        AppDriver.goOffline();
        notification.setChecked(false);
        assertEquals("No", notification.getSummary().toString());
        assertEquals("N", setting.notificationCode);
        until(() -> "No network connection.".equals(ShadowToast.getTextOfLatestToast()));

        // Choosing zh_CN changes Locale.getDefault at once, then the activity finishes and starts
        // itself, so the reopened screen shows its summary in the new language.
        lang.setValue("zh_CN");
        assertEquals(new Locale("zh", "CN"), Locale.getDefault());
        assertTrue(setting.isFinishing());
        assertEquals(SettingActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        SettingActivity reopened = launch(SettingActivity.class);
        assertEquals("中文", ((ListPreference) reopened.findPreference("lang")).getSummary().toString());
        reopened.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }
}
