/*
 * Opens HistoryActivity from the main screen. It first cancels MainActivity's running load task,
 * allowing interruption, and then finishes MainActivity so that back does not return to it.
 */
package com.ralteza;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

class MainHistoryClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainHistoryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (this.activity.loadTask != null) {
            if (this.activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                this.activity.loadTask.cancel(true);
            }
        }

        Intent i = new Intent(this.activity.getApplicationContext(), HistoryActivity.class);
        this.activity.startActivity(i);
        this.activity.finish();
    }
}
