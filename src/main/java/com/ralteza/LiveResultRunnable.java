/*
 * Runs on the refresh handler's thread and starts a fresh AnswerLoadTask for the live page, unless
 * the activity is already fetching a posted answer.
 */
package com.ralteza;

import android.util.Log;

class LiveResultRunnable implements Runnable {
    final LiveResultTimer task;
    LiveResultRunnable(LiveResultTimer task) {
        this.task = task;
    }

    @Override
    public void run() {

        Log.d("startResult", "run");

        // Load result again
        if (! this.task.activity.fetching) {
            (new AnswerLoadTask(this.task.activity)).execute(new String[0]);
        }

    }
}
