package com.ralteza;

import static com.ralteza.AppDriver.data;
import static com.ralteza.AppDriver.draw;
import static com.ralteza.AppDriver.launch;
import static com.ralteza.AppDriver.startServer;
import static com.ralteza.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Stops whichever server a test started, so a later test without one takes the failure path.
     */
    @After
    public void stop() {
        AppDriver.stopServer();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePastDrawsByDateOneDayOpenAtATime() throws Exception {
        // One day's draws share a moment, so that a run just after midnight groups them alike.
        startServer(data(draw(1, "KL", 1, -86400 - 60, "7"), draw(3, "KL", 2, -60, null), draw(2, "JB", 2, -60, "23"),
                draw(4, "KL", 3, 3600, null)));
        // Draws 1, 2 and 3 go to two days and draw 4, an hour ahead, to none: group 0 is today,
        // with draws 3 and 2.
        HistoryActivity history = launch(HistoryActivity.class);
        // A visible list marks the load as done; the idle after it lets the list lay out so its
        // height is above 0.
        until(() -> history.expandableList.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.expandableList.getHeight() > 0);
        assertEquals(2, history.adapter.getGroupCount());
        assertEquals(2, history.adapter.getChildrenCount(0));

        // Row 0 is draw 3, KL #2, still unanswered, so its answer view is gone; the seq text is
        // center, game seq, date and time.
        View pending = history.adapter.getChildView(0, 0, false, null, history.expandableList);
        assertTrue(text(pending, IdResources.tv_seq).matches("KL #2 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("Soalan KL #2", text(pending, IdResources.tv_question));
        assertEquals(View.GONE, pending.findViewById(IdResources.tv_answer).getVisibility());
        // Passing row 0 as the view to reuse checks that the answer view of a recycled row is made
        // visible again for draw 2, JB #2, whose answer is 23.
        View answered = history.adapter.getChildView(0, 1, false, pending, history.expandableList);
        assertEquals("23", text(answered, IdResources.tv_answer));
        assertEquals(View.VISIBLE, answered.findViewById(IdResources.tv_answer).getVisibility());

        // Opening group 1 closes group 0, so only one day is open at once.
        history.expandableList.expandGroup(0);
        history.expandableList.expandGroup(1);
        assertFalse(history.expandableList.isGroupExpanded(0));
        assertTrue(history.expandableList.isGroupExpanded(1));

        history.findViewById(IdResources.bt_back).performClick();
        assertTrue(history.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsTheRefreshIconWhichReloads() throws Exception {
        // No server is running here, so the first load fails with the toast and shows the refresh
        // icon.
        HistoryActivity history = launch(HistoryActivity.class);
        until(() -> history.refreshButton.getVisibility() == View.VISIBLE);
        assertEquals("The server could not be reached.", ShadowToast.getTextOfLatestToast());

        // The server started after the failure answers the reload; the icon must be hidden as soon
        // as it is clicked, before the reply comes.
        startServer(data(draw(1, "KL", 1, -60, "7")));
        history.refreshButton.performClick();
        assertEquals(View.GONE, history.refreshButton.getVisibility());
        until(() -> history.expandableList.getVisibility() == View.VISIBLE);
        assertEquals(1, history.adapter.getGroupCount());
    }

    @Test
    public void aReplyWithAnEntryLackingAFieldCountsAsAFailedLoad() throws Exception {
        // The only entry has a draw_id and no other field, and the screen must treat it as it
        // treats an unreachable server.
        AppDriver.serve("{\"code\": 1, \"message\": \"history\", \"content\": [{\"draw_date\": \"2026-12-17\", "
                + "\"history\": [{\"draw_id\": 1}]}]}");
        HistoryActivity history = launch(HistoryActivity.class);
        until(() -> history.refreshButton.getVisibility() == View.VISIBLE);
        assertEquals("The server could not be reached.", ShadowToast.getTextOfLatestToast());
        // The list stays hidden, so no part of the reply is shown.
        assertEquals(View.GONE, history.expandableList.getVisibility());
    }
}
