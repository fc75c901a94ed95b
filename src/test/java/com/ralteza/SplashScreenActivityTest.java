/*
 * Drives SplashScreenActivity's start-up check against replies from AppDriver's server. The data()
 * reply carries a key and version strings that the tests rewrite. A foreign key forces an update
 * dialog whose negative button exits, and a higher version offers an update that can be put off. A
 * matching reply registers the device and goes on to MainActivity, while a failed check shows a
 * toast and starts nothing.
 */
package com.ralteza;

import static com.ralteza.AppDriver.data;
import static com.ralteza.AppDriver.follow;
import static com.ralteza.AppDriver.launch;
import static com.ralteza.AppDriver.startServer;
import static com.ralteza.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * Each test starts its own server, and the failed-check test relies on none being left
     * running.
     */
    @After
    public void stop() {
        AppDriver.stopServer();
    }

    /**
     * Set by dialogFor so assertOpensTheStorePage can check that the same splash finishes.
     */
    private SplashScreenActivity splash;

    private AlertDialog dialogFor(String data) throws Exception {
        startServer(data);
        splash = launch(SplashScreenActivity.class);
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The positive button on either dialog opens the app's store page with ACTION_VIEW and
     * finishes the splash. run(10) lets the click's posted work happen.
     */
    private void assertOpensTheStorePage(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.run(10);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ralteza", store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startsUpRegistersAndOpensMain() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Launch applies the saved language to the default locale and sets show_interstitial back
        // to true, which lets MainActivity show its interstitial once per launch.
        prefs.edit().putString("lang", "zh_CN").putBoolean("show_interstitial", false).commit();
        startServer(data());
        SplashScreenActivity splash = launch(SplashScreenActivity.class);
        assertEquals(new Locale("zh", "CN"), Locale.getDefault());
        assertTrue(prefs.getBoolean("show_interstitial", false));
        assertEquals("Version 1.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());

        SharedPreferences registration = splash.getPrefs(splash);
        // Registration runs in the background, so the test waits for an id from
        // GoogleCloudMessaging.register, whose ids here carry this prefix. The id is stored with
        // app version 1.
        until(() -> registration.getString("registration_id", "").startsWith("stand-in-"));
        assertEquals(1, registration.getInt("appVersion", 0));
        until(splash::isFinishing);
        assertTrue(follow() instanceof MainActivity);
    }

    @Test
    public void aKeyThatDoesNotMatchAsksToUpdateOrExit() throws Exception {
        // The mismatched key forces the update dialog, and "3.0" is the version it then names.
        String otherKey = data().replace("server-local-build-key-1", "other-key").replace("\"1.0\"", "\"3.0\"");
        AlertDialog dialog = dialogFor(otherKey);
        assertEquals("This version can no longer be used. Install version 3.0 now?",
                shadowOf(dialog).getMessage().toString());
        assertOpensTheStorePage(dialog);

        AlertDialog again = dialogFor(otherKey);
        // The exit happens during the negative click or its posted work, so both run inside
        // exitStatus, which is expected to see status 0.
        assertEquals(Integer.valueOf(0),
                AppDriver.exitStatus(() -> {
                    again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                    AppDriver.run(10);
                }));
    }

    @Test
    public void aNewerVersionAsksToUpdateOrGoesOnLater() throws Exception {
        // Raising version to "2" with the name "2.0" keeps the key but marks a newer release.
        String newer = data().replace("\"version\": \"1\"", "\"version\": \"2\"").replace("\"1.0\"", "\"2.0\"");
        AlertDialog dialog = dialogFor(newer);
        assertEquals("Version 1.0 is installed and version 2.0 is out. Update now?",
                shadowOf(dialog).getMessage().toString());
        assertOpensTheStorePage(dialog);

        dialogFor(newer).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // peek leaves the started intent in place, so follow can still take it after the wait.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(follow() instanceof MainActivity);
    }

    @Test
    public void aFailedCheckShowsItsToastAndStops() throws Exception {
        launch(SplashScreenActivity.class);
        until(() -> "The server could not be reached.".equals(ShadowToast.getTextOfLatestToast()));
        // A reply that is no JSON, has no entry or lacks a field fails the same way.
        for (String reply : new String[] {"<html>Service Unavailable</html>", "{\"code\": 1, \"message\": \"checking\", \"content\": []}",
                "{\"code\": 1, \"message\": \"checking\", \"content\": [{\"key\": \"server-local-build-key-1\"}]}"}) {
            // Clearing the toast makes the wait see this launch's toast rather than the identical
            // one before it.
            ShadowToast.reset();
            AppDriver.serve(reply);
            launch(SplashScreenActivity.class);
            until(() -> "The server could not be reached.".equals(ShadowToast.getTextOfLatestToast()));
        }
        AppDriver.goOffline();
        launch(SplashScreenActivity.class);
        until(() -> "No network connection.".equals(ShadowToast.getTextOfLatestToast()));
        // After 1.5 s nothing has been started, so the failed check does not go on to
        // MainActivity.
        AppDriver.run(1500);
        assertEquals(null, follow());
    }
}
