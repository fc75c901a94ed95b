/*
 * Tests GuessDatabase on the Robolectric application: inserting guesses by draw id, refusing a
 * second insert for one id, updating a guess and a score, listing guesses with no score yet, and
 * counting scores as Correct, Wrong and Process.
 */
package com.ralteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralteza.api.GuessDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuessDatabaseTest {
    private final GuessDatabase db = new GuessDatabase(RuntimeEnvironment.getApplication());

    @Test
    public void keepsGuessesAndTheirScores() {
        assertNull(db.getGuess(5));
        // insertGuess is expected to return the id for a new row and -1 when the id already has
        // one.
        assertEquals(5, db.insertGuess(5, 12));
        assertEquals(7, db.insertGuess(7, 3));
        assertEquals(9, db.insertGuess(9, 30));
        assertEquals(-1, db.insertGuess(5, 1));
        // getGuess gives an array with the guess at index 1 and the score at index 2, which stays
        // null until a score is set.
        assertEquals(1, db.updateGuess(5, 13));
        assertEquals("13", db.getGuess(5)[1]);
        assertNull(db.getGuess(5)[2]);
        // Id 6 has no row, so updating its score changes 0 rows.
        assertEquals(0, db.updateScore(6, 1));

        assertEquals(1, db.updateScore(5, 1));
        assertEquals(1, db.updateScore(7, 0));
        // After 5 is scored 1 and 7 is scored 0, only 9 is left unscored; its fields come back as
        // strings.
        ArrayList<HashMap<String, String>> unscored = db.getUnscoredGuesses();
        assertEquals(1, unscored.size());
        assertEquals("9", unscored.get(0).get("id"));
        assertEquals("30", unscored.get(0).get("guess"));

        // Each summary row carries a label under guess and a count under score; score 1 counts as
        // Correct, 0 as Wrong and no score as Process, with one of each here.
        ArrayList<HashMap<String, String>> summary = db.getScoreSummary();
        HashMap<String, String> counts = new HashMap<String, String>();
        for (HashMap<String, String> row : summary) {
            counts.put(row.get("guess"), row.get("score"));
        }
        assertEquals("1", counts.get("Correct"));
        assertEquals("1", counts.get("Wrong"));
        assertEquals("1", counts.get("Process"));
        assertEquals("0", db.getGuess(7)[2]);
    }
}
