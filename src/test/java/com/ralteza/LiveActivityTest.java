package com.ralteza;

import static com.ralteza.AppDriver.data;
import static com.ralteza.AppDriver.draw;
import static com.ralteza.AppDriver.launch;
import static com.ralteza.AppDriver.run;
import static com.ralteza.AppDriver.startServer;
import static com.ralteza.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralteza.api.GuessDatabase;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    @After
    public void stop() {
        AppDriver.stopServer();
    }

    /** Opens Live while draw 1 has no final answer, then lets the answer come at the next reload. */
    private static LiveActivity result(Integer guess, String answer) throws Exception {
        // The guess is stored before launch, so it is in the database when the answer comes and
        // the draw is scored.
        if (guess != null) {
            new GuessDatabase(RuntimeEnvironment.getApplication()).insertGuess(1, guess);
        }
        // Draw 1 is a minute old and has no final answer, so the screen opens on its question and
        // starts spinning.
        startServer(data(draw(1, "KL", 1, -60, null)));
        LiveActivity live = launch(LiveActivity.class);
        until(() -> live.questionLayout.getVisibility() == View.VISIBLE);
        assertEquals("Soalan KL #1", live.questionView.getText().toString());
        // The first wheel moving off its starting item shows that the spinning has begun.
        int before = live.wheelAt(IdResources.answer1).getCurrentItem();
        until(() -> live.wheelAt(IdResources.answer1).getCurrentItem() != before);
        // One more second lets the first reload finish, and fetching is checked false before the
        // reload that brings the answer.
        run(1000);
        assertEquals(false, live.fetching);

        AppDriver.writeData(data(draw(1, "KL", 1, -60, answer)));
        live.refreshTask.run();
        // The status row appears once the answer has been shown and scored.
        until(() -> live.findViewById(IdResources.ll_status).getVisibility() == View.VISIBLE);
        return live;
    }

    private static String text(LiveActivity live, int id) {
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    @Test
    public void theWheelsSpinUntilTheAnswerComesThenStopOnItsDigits() throws Exception {
        LiveActivity live = result(7, "7");
        // Guess 7 shows as the digits 0 and 7, the wheels stop on 0 and 7, and the match stores
        // score 1.
        assertEquals("0", text(live, IdResources.guess1));
        assertEquals("7", text(live, IdResources.guess2));
        assertEquals(0, live.wheelAt(IdResources.answer1).getCurrentItem());
        assertEquals(7, live.wheelAt(IdResources.answer2).getCurrentItem());
        assertEquals("Correct!", text(live, IdResources.tv_answer_status));
        assertEquals("1", new GuessDatabase(live).getGuess(1)[2]);

        live.findViewById(IdResources.bt_back).performClick();
        assertTrue(live.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongGuessIsScoredZero() throws Exception {
        // Answer 17 puts the wheels on 1 and 7; guess 7 does not match, so score 0 is stored.
        LiveActivity live = result(7, "17");
        assertEquals(1, live.wheelAt(IdResources.answer1).getCurrentItem());
        assertEquals(7, live.wheelAt(IdResources.answer2).getCurrentItem());
        assertEquals("Wrong!", text(live, IdResources.tv_answer_status));
        assertEquals("0", new GuessDatabase(live).getGuess(1)[2]);
        live.onBackPressed();
    }

    @Test
    public void withoutAGuessTheResultSaysSo() throws Exception {
        LiveActivity live = result(null, "7");
        assertEquals("You did not guess this draw.", text(live, IdResources.tv_answer_status));
        // The icon is checked by the drawable resource Robolectric loaded it from.
        assertEquals(DrawableResources.ic_exclamation,
                shadowOf(((ImageView) live.findViewById(IdResources.iv_icon_status)).getDrawable()).getCreatedFromResId());
        live.onBackPressed();
    }

    @Test
    public void aScreenDestroyedOtherwiseThanByBackStopsSpinningAndReloading() throws Exception {
        startServer(data(draw(1, "KL", 1, -60, null)));
        // A controller, unlike launch, lets the test take the screen through pause, stop and
        // destroy without pressing Back.
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class).setup();
        LiveActivity live = controller.get();
        until(() -> live.questionLayout.getVisibility() == View.VISIBLE);
        controller.pause().stop().destroy();
        // The short run lets any step already posted play out before the listener is added, so
        // only spins begun after destroy are counted.
        run(100);
        int[] spins = {0};
        live.wheelAt(IdResources.answer1).a(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                spins[0]++;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
            }
        });
        // 1.5 s with no scroll started shows that the spinning has stopped.
        run(1500);
        assertEquals(0, spins[0]);
    }

    /**
     * Start of a canned answer reply for draw 1, left open so each test adds its own last field
     * and the closing braces.
     */
    private static final String ANSWER = "{\"code\": 1, \"message\": \"answer\", \"content\": [{\"draw_id\": 1, "
            + "\"draw_date\": \"2026-12-17 10:00\", \"quest_text\": \"Soalan KL #1\", \"quest_text_chs\": \"KL #1\", ";

    @Test
    public void theTextNullIsNoAnswerYet() throws Exception {
        // ans_final holds the quoted text null, which must not count as an answer: the forced
        // reload has to end with fetching false.
        AppDriver.serve(ANSWER + "\"ans_final\": \"null\"}]}");
        LiveActivity live = launch(LiveActivity.class);
        until(() -> live.questionLayout.getVisibility() == View.VISIBLE);
        live.refreshTask.run();
        run(1000);
        assertFalse(live.fetching);
        live.onBackPressed();
    }

    @Test
    public void aReplyWithoutAWholeDrawCountsAsAFailedLoad() throws Exception {
        // One reply has an empty content list and one has a draw that lacks ans_final; each must
        // give the unreachable-server toast and leave the question hidden.
        for (String reply : new String[] {"{\"code\": 1, \"message\": \"answer\", \"content\": []}", ANSWER + "\"x\": 0}]}"}) {
            // The toast is reset each round, so the wait sees this round's toast and not the one
            // from the last round.
            ShadowToast.reset();
            AppDriver.serve(reply);
            LiveActivity live = launch(LiveActivity.class);
            until(() -> "The server could not be reached.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, live.questionLayout.getVisibility());
            live.onBackPressed();
        }
    }
}
