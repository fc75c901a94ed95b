/*
 * Spins both answer wheels again each time the start timer fires. Once fetching is set it does
 * nothing, which leaves LiveWheelScrollListener to settle the wheels on the answer.
 */
package com.ralteza;

import android.util.Log;

class LiveStartRunnable implements Runnable {
    final LiveStartTimer task;
    LiveStartRunnable(LiveStartTimer task) {
        this.task = task;
    }

    @Override
    public void run() {

        Log.d("startWheel", "run");

        // Start spinning again
        if (! this.task.activity.fetching) {
            this.task.activity.spinWheel(IdResources.answer1);
            this.task.activity.spinWheel(IdResources.answer2);
        }

    }
}
