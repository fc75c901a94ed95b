/*
 * On each timer tick, posts a LiveResultRunnable to the activity's refreshHandler instead of
 * loading from the timer's own thread.
 */
package com.ralteza;

import java.util.TimerTask;

class LiveResultTimer extends TimerTask {

    final LiveActivity activity;
    LiveResultTimer(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        this.activity.refreshHandler.post(new LiveResultRunnable(this));

    }
}
