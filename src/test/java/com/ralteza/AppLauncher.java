package com.ralteza;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher activity on the server stand-in's shipped data, lets it run
 * for some seconds and prints each screen it reaches. Not a test: the README's start command runs
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        AppDriver.startServer(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        Activity screen = AppDriver.launch(SplashScreenActivity.class);
        for (int second = 0; second < 6; second++) {
            AppDriver.run(1000);
            Activity next = AppDriver.follow();
            if (next != null) {
                print(screen);
                screen = next;
            }
        }
        print(screen);
        AppDriver.stopServer();
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + AppDriver.screenText(screen));
    }
}
