/*
 * Hides the refresh icon and starts a new QuestionLoadTask for the main screen on each click. The
 * icon stays hidden unless other code shows it again.
 */
package com.ralteza;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MainActivity activity;
    RefreshClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(View v){
        activity.refreshImage.setVisibility(View.GONE);
        new QuestionLoadTask(activity).execute();
    }
}
