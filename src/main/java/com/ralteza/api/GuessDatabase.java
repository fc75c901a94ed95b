/*
 * Keeps the user's guesses in a local SQLite table named guess, with one row per draw: id is the
 * draw id and primary key, guess is the chosen number, and score is the outcome, NULL until
 * updateScore sets it. insertGuess and updateGuess write the guess, getUnscoredGuesses lists rows
 * whose score is still NULL, updateScore fills the score in, and getScoreSummary counts rows per
 * outcome. Each method opens its own database handle and closes it on the normal path. Errors come
 * back as return values instead of exceptions: -1 from writes and null from reads.
 */
package com.ralteza.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Specify the attributes of sqlite table guess
 * 
 * @package    com.ralteza.api
 */
public class GuessDatabase extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "huahui";

    // Guess table name
    private static final String TABLE_MY_GUESS = "guess";

    // Guess table columns names
    private static final String KEY_ID = "id";
    private static final String KEY_GUESS = "guess";
    private static final String KEY_SCORE = "score";

    public GuessDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so a draw can have only one row; score has no default and
        // starts NULL.
        String CREATE_GUESS_TABLE = "CREATE TABLE " + TABLE_MY_GUESS + "(" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_GUESS + " INTEGER, " + KEY_SCORE + " INTEGER" + ");";
        db.execSQL(CREATE_GUESS_TABLE);

        Log.d("CREATE TABLE", "Create Table Successfully.");
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_GUESS);

        // Create tables again
        onCreate(db);
    }

    // Inserting new draw
    public long insertGuess(int drawId, int guess) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example
        // when a row for the same draw already exists.
        long id = -1;

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(KEY_ID, drawId);
            values.put(KEY_GUESS, guess);

            // Inserting Row
            id = db.insert(TABLE_MY_GUESS, null, values);
            db.close(); // Closing database connection
        } catch (Exception e) {
            id = -1;
        }

        return id;

    }

    // Get score summary
    public ArrayList getScoreSummary() {
      // Returns one map per score value, with the label under key guess and the row count under
      // key score. For example, scores 1, 1 and NULL give Correct with 2 and Process with 1. Any
      // score other than 1 or 0, including NULL, is labelled Process, and an empty table gives an
      // empty list.
      ArrayList scoreList = null;

      try {
          scoreList = new ArrayList(); 

          // Select All Query
          String selectQuery = "SELECT CASE WHEN score == 1 THEN 'Correct' WHEN score == 0 THEN 'Wrong' ELSE 'Process' END, COUNT(*) FROM guess GROUP BY score ";

          SQLiteDatabase db = this.getReadableDatabase();
          Cursor cursor = db.rawQuery(selectQuery, null);

          // Looping through all rows and adding to list
          if (cursor != null && cursor.moveToFirst()) {
              do {
                  Map<String, String> map = new HashMap<String, String>();
                  map.put("guess", cursor.getString(0));
                  map.put("score", cursor.getString(1));
                  scoreList.add(map);
              } while (cursor.moveToNext());
          }

          cursor.close();
          db.close();

      } catch (Exception e) {
          scoreList = null;
      }

      return scoreList;
    }

    // Get guess
    public String[] getGuess(int drawId) {
        // Returns id, guess and score as strings in column order, with a null entry for an
        // unscored score, or null when the draw has no row.
        String[] guessRow = null;

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.query(TABLE_MY_GUESS, new String[] { "*" }, KEY_ID + "=?", new String[] { String.valueOf(drawId) }, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int ncol = cursor.getColumnCount();
                guessRow = new String[ncol];
                guessRow[0] = cursor.getString(0) ;
                guessRow[1] = cursor.getString(1) ;
                guessRow[2] = cursor.getString(2) ;
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            guessRow = null;
        }

        return guessRow;
    }

    /**
     * Returns the number of rows changed, which is 0 when the draw has no row yet; the score
     * column is left untouched.
     */
    public long updateGuess(int drawId, int guess) {
        long affected = -1;

        try {
            // Updating guess record for a single draw
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_GUESS, guess);

            // updating row
            affected = db.update(TABLE_MY_GUESS, values, " id = ?", new String[] { String.valueOf(drawId) });
            db.close(); // Closing database connection
        } catch (Exception e) {
            affected = -1;
        }

        return affected;
    }

    // Fetch guesses
    public ArrayList getUnscoredGuesses() {
        // Each map holds a row under the keys id, guess and score. Score is always null here,
        // because only rows with a NULL score are selected.
        ArrayList guesses = null;

        try {
            guesses = new ArrayList();
            String selectQuery = "SELECT  * FROM " + TABLE_MY_GUESS + " WHERE score IS NULL";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("id", cursor.getString(0));
                    map.put("guess", cursor.getString(1));
                    map.put("score", cursor.getString(2));

                    guesses.add(map);
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close(); 
        } catch (Exception e) {
            guesses = null;
        }

        return guesses;
    }

    public long updateScore(int drawId, int score) {
        // Setting 1 or 0 moves the draw out of getUnscoredGuesses and into the Correct or Wrong
        // count of getScoreSummary. Returns the number of rows changed, or -1 on error.
        long affected = -1;

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(KEY_SCORE, score);

            // updating row
            affected = db.update(TABLE_MY_GUESS, values, " id = ?", new String[] { String.valueOf(drawId) });
            db.close(); // Closing database connection
        } catch (Exception e) {
            affected = -1;
        }

        return affected;
    }

}
