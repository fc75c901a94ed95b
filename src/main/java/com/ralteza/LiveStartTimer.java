/*
 * On each timer tick, posts a LiveStartRunnable to the activity's uiHandler, so the wheel spin
 * runs there rather than on the timer thread.
 */
package com.ralteza;

import java.util.TimerTask;

class LiveStartTimer extends TimerTask {

    final LiveActivity activity;
    LiveStartTimer(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        this.activity.uiHandler.post(new LiveStartRunnable(this));

    }
}
