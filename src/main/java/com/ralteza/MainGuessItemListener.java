/*
 * Reacts to a new list selection by filtering the draws on the chosen position, then resets the
 * sequence selection to its first option. Clearing the selection does nothing.
 */
package com.ralteza;

import android.view.View;
import android.widget.AdapterView;

class MainGuessItemListener implements AdapterView.OnItemSelectedListener {
    final MainActivity activity;

    MainGuessItemListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Selection changed, reset list filter
        this.activity.filterDraws(position);

        // Select default option again
        this.activity.selectSequence(0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    
    }
}
