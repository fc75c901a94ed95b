/*
 * Click handler that makes a view on the history screen act like the back key.
 */
package com.ralteza;

import android.view.View;

class HistoryBackListener
implements View.OnClickListener
{
final HistoryActivity activity;

HistoryBackListener(HistoryActivity activity)
{
this.activity = activity;
}

public void onClick(View view) {
this.activity.onBackPressed();
}
}
