/*
 * Opens settings from the main screen. It first cancels a running question load, allowing
 * interruption, then starts SettingActivity and finishes MainActivity. SettingActivity's back
 * handling starts a new main screen.
 */
package com.ralteza;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final MainActivity activity;
    SettingsClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(View v){
        if(activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            activity.loadTask.cancel(true);
        }
        Intent intent = new Intent(activity.getApplicationContext(), SettingActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
