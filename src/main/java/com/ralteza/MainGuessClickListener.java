/*
 * On click, reloads the saved guesses and starts a ScoreSyncTask only when idList's text is
 * non-empty after loadGuesses.
 */
package com.ralteza;

import android.view.View;

class MainGuessClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainGuessClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.loadGuesses();
        
        if (! this.activity.idList.toString().equals("")) {
            (new ScoreSyncTask(this.activity)).execute(new String[0]);
        }
    }
}
