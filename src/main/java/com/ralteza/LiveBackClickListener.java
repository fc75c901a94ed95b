/*
 * Click handler that makes a view act like the back key on LiveActivity by calling its
 * onBackPressed.
 */
package com.ralteza;

import android.view.View;

class LiveBackClickListener implements View.OnClickListener {
	final LiveActivity activity;

	LiveBackClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
