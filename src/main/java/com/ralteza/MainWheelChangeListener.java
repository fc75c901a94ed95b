/*
 * Saves the guess wheel's value for the selected draw whenever the wheel changes outside a scroll,
 * skipping draw id 0 and wheel item 0.
 */
package com.ralteza;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class MainWheelChangeListener implements OnWheelChangedListener {
    final MainActivity activity;

    MainWheelChangeListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        int guess = this.activity.findWheel(IdResources.wv_guess).getCurrentItem();

        // Changes made during a scroll are not saved here; MainWheelScrollListener saves once the
        // scroll ends.
        if ((! this.activity.isScrolling) && this.activity.selectedDrawId != 0 && guess != 0) {
            this.activity.saveGuess(this.activity.selectedDrawId, guess);
        }
    }
}
