/*
 * Click handler that passes a click to its AboutActivity's back handling, so the view acts as a
 * back button.
 */
package com.ralteza;

import android.view.View;

class AboutBackListener implements View.OnClickListener {
    final AboutActivity activity;
    AboutBackListener(AboutActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
