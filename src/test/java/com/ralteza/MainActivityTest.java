/*
 * Drives MainActivity under Robolectric. Each test serves draw data through AppDriver's server,
 * launches the activity, waits for the load and checks views, toasts, stored guesses and the
 * screens started. Guesses go through GuessDatabase before or after launch. run and until give the
 * app time for its posted and delayed work before each assertion. The draw helper's fourth
 * argument acts as seconds from now, as the countdown test shows.
 */
package com.ralteza;

import static com.ralteza.AppDriver.data;
import static com.ralteza.AppDriver.draw;
import static com.ralteza.AppDriver.follow;
import static com.ralteza.AppDriver.launch;
import static com.ralteza.AppDriver.run;
import static com.ralteza.AppDriver.startServer;
import static com.ralteza.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralteza.api.GuessDatabase;

import java.net.InetAddress;
import java.net.ServerSocket;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * KL gets draws 11 and 12 with sequence numbers 3 and 4, and JB gets draw 21. None is
     * answered, and draw 11, an hour away, comes first.
     */
    static final String OPEN = data(draw(11, "KL", 3, 3600, null), draw(21, "JB", 1, 5400, null),
            draw(12, "KL", 4, 7200, null));

    @After
    public void stop() {
        // Stopping after every test keeps the unreachable-server test from meeting a server left
        // running by an earlier one.
        AppDriver.stopServer();
    }

    /**
     * Waiting for the loading bar to go means callers see the finished load.
     */
    private static MainActivity loaded(String data) throws Exception {
        startServer(data);
        MainActivity main = launch(MainActivity.class);
        until(() -> main.loadingBar.getVisibility() == View.GONE);
        return main;
    }

    /**
     * ll_seq holds one TextView per draw of the chosen center, so for OPEN's KL entry index 0 is
     * draw 11 and index 1 is draw 12.
     */
    private static TextView sequence(MainActivity main, int index) {
        return (TextView) ((LinearLayout) main.findViewById(R.id.ll_seq)).getChildAt(index);
    }

    @Test
    public void showsTheFirstCentersDrawsWithTheFirstChosen() throws Exception {
        MainActivity main = loaded(OPEN);
        assertEquals(View.VISIBLE, main.questionLayout.getVisibility());
        assertEquals(2, main.centerSpinner.getCount());
        assertEquals("KL", main.centerSpinner.getSelectedItem());
        assertEquals(2, ((LinearLayout) main.findViewById(R.id.ll_seq)).getChildCount());
        assertEquals("3", sequence(main, 0).getText().toString());
        assertEquals(Color.parseColor("#e9b700"), sequence(main, 0).getCurrentTextColor());
        assertEquals(Color.WHITE, sequence(main, 1).getCurrentTextColor());
        assertEquals("Soalan KL #3", main.questionView.getText().toString());
        assertEquals(11, main.selectedDrawId);
        // At least 1.1 s of the 3600 s has passed, so the countdown shows 59 minutes and seconds
        // in the fifties. The pattern allows any of those without fixing one value.
        run(1100);
        assertTrue(main.tv_countdown.getText().toString(),
                main.tv_countdown.getText().toString().matches("Next Live: 00 Hour : 59 Min : 5\\d Sec"));
    }

    @Test
    public void theSpinnerAndTheStripChooseTheDrawAndRestoreItsGuess() throws Exception {
        // The guess 9 for draw 12 is stored first, so picking that draw must restore it.
        new GuessDatabase(RuntimeEnvironment.getApplication()).insertGuess(12, 9);
        MainActivity main = loaded(OPEN);
        main.centerSpinner.setSelection(1);
        run(100);
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.ll_seq)).getChildCount());
        assertEquals(21, main.selectedDrawId);
        main.centerSpinner.setSelection(0);
        run(100);
        // The second KL entry is draw 12, so the tap retitles the question to #4, sets the wheel
        // to 9 and moves the highlight there.
        sequence(main, 1).performClick();
        assertEquals(12, main.selectedDrawId);
        assertEquals("Soalan KL #4", main.questionView.getText().toString());
        assertEquals(9, main.findWheel(R.id.wv_guess).getCurrentItem());
        assertEquals(Color.parseColor("#e9b700"), sequence(main, 1).getCurrentTextColor());
    }

    @Test
    public void turningTheWheelSavesTheGuessThenUpdatesIt() throws Exception {
        MainActivity main = loaded(OPEN);
        WheelView wheel = main.findWheel(R.id.wv_guess);
        // A tap scrolls the wheel one item and reports the scroll's end 400 ms later. run(500)
        // passes that point, which is when the guess is saved.
        wheel.performClick();
        run(500);
        assertEquals("Guess saved.", ShadowToast.getTextOfLatestToast());
        wheel.performClick();
        run(500);
        assertEquals("Guess updated.", ShadowToast.getTextOfLatestToast());
        // Both taps write draw 11's single row, first inserting it and then updating it, and the
        // two one-item moves leave "2" stored.
        assertEquals("2", new GuessDatabase(main).getGuess(11)[1]);
    }

    @Test
    public void theFirstSavedGuessOfALaunchShowsTheInterstitialOnce() throws Exception {
        MainActivity main = loaded(OPEN);
        // Only the first guess saved after launch opens the interstitial, which finishes within
        // run(100).
        main.findWheel(R.id.wv_guess).performClick();
        run(500);
        Activity ad = follow();
        assertTrue(ad instanceof AdmobInterstitialActivity);
        run(100);
        assertTrue(ad.isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("show_interstitial", true));
        main.findWheel(R.id.wv_guess).performClick();
        run(500);
        assertNull(follow());

        // A failed ad load must also finish the interstitial screen rather than leave it open.
        AdmobInterstitialActivity failed = Robolectric.buildActivity(AdmobInterstitialActivity.class).get();
        new InterstitialAdListener(failed).onAdFailedToLoad(0);
        assertTrue(failed.isFinishing());
    }

    @Test
    public void tappingTheScoreScoresTheUnscoredGuesses() throws Exception {
        GuessDatabase db = new GuessDatabase(RuntimeEnvironment.getApplication());
        db.insertGuess(1, 7);
        db.insertGuess(2, 5);
        db.insertGuess(3, 7);
        // Draws 1 to 3 are past and answered "7", "23" and "07". Against guesses 7, 5 and 7, only
        // draw 1 matches, while open draw 11 keeps a question on screen.
        MainActivity main = loaded(data(draw(1, "KL", 1, -7200, "7"), draw(2, "KL", 2, -3600, "23"),
                draw(3, "KL", 3, -1800, "07"), draw(11, "KL", 4, 3600, null)));
        // The score view is animated while unscored guesses exist, inviting the tap that scores
        // them.
        assertNotNull(main.findViewById(R.id.tv_score).getAnimation());
        main.findViewById(R.id.tv_score).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        // "7" against "07" is wrong: guesses and answers match as text.
        assertEquals("Sync Correct:1 Wrong: 2", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_correct)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_wrong)).getText().toString());
        assertTrue(db.getUnscoredGuesses().isEmpty());
    }

    @Test
    public void theCountdownsEndOpensLive() throws Exception {
        // With the draw two seconds away, the countdown soon reaches "Completed.", which opens
        // LiveActivity.
        MainActivity main = loaded(data(draw(11, "KL", 1, 2, null)));
        until(() -> main.tv_countdown.getText().toString().equals("Completed."));
        assertTrue(follow() instanceof LiveActivity);
    }

    @Test
    public void withoutAnOpenDrawTheStatusTellsWhy() throws Exception {
        MainActivity main = loaded(data(draw(1, "KL", 1, -3600, "7")));
        assertEquals(View.VISIBLE, main.statusLayout.getVisibility());
        assertEquals("No question at the moment.", main.statusText.getText().toString());
        assertEquals("", main.nextQuestionText.getText().toString());

        // Splicing next_question in front of the first "key" adds it to that entry. This turns the
        // empty next-question line into a time, checked by its prefix only.
        main = loaded(data(draw(1, "KL", 1, -3600, "7")).replace("{\"key\"", "{\"next_question\": 7200, \"key\""));
        assertEquals(View.GONE, main.questionLayout.getVisibility());
        assertTrue(main.nextQuestionText.getText().toString().startsWith("Next question : 20"));

        // An unanswered draw a minute past is live, so the load goes straight to LiveActivity and
        // queues no further screen.
        startServer(data(draw(1, "KL", 1, -60, null)));
        MainActivity toLive = launch(MainActivity.class);
        until(() -> toLive.loadingBar.getVisibility() == View.GONE);
        assertTrue(follow() instanceof LiveActivity);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedLoadShowsTheRefreshIconWhichReloads() throws Exception {
        AppDriver.goOffline();
        MainActivity main = loaded(OPEN);
        assertEquals("No network connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.refreshImage.getVisibility());
    }

    @Test
    public void aServerThatCannotBeReachedShowsTheRefreshIconWhichReloads() throws Exception {
        // No server is started, so the load fails with the unreachable-server toast.
        MainActivity main = launch(MainActivity.class);
        until(() -> main.loadingBar.getVisibility() == View.GONE);
        assertEquals("The server could not be reached.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.refreshImage.getVisibility());

        startServer(OPEN);
        // The icon hides as soon as it is tapped, before the reload brings the question up.
        main.refreshImage.performClick();
        assertEquals(View.GONE, main.refreshImage.getVisibility());
        until(() -> main.questionLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theButtonsCancelTheLoadAndOpenTheirScreens() throws Exception {
        int[] buttons = {R.id.bt_history, R.id.bt_definition, R.id.iv_setting};
        Class<?>[] screens = {HistoryActivity.class, DefinitionActivity.class, SettingActivity.class};
        // A server that takes the request and never answers keeps the question load running.
        try (ServerSocket silent = new ServerSocket(8707, 50, InetAddress.getByName("127.0.0.1"))) {
            for (int i = 0; i < buttons.length; i++) {
                // Each button is checked on a fresh activity whose load is still pending, against
                // the screen at the same index.
                MainActivity main = launch(MainActivity.class);
                main.findViewById(buttons[i]).performClick();
                assertTrue(main.loadTask.isCancelled());
                assertTrue(main.isFinishing());
                assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void backLeavesTheApp() throws Exception {
        MainActivity main = loaded(OPEN);
        // Back is expected to end the process with exit status 0, as exitStatus captures it.
        assertEquals(Integer.valueOf(0), AppDriver.exitStatus(main::onBackPressed));
    }
}
