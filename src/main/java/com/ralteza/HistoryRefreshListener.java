package com.ralteza;

import android.view.View;

class HistoryRefreshListener
implements View.OnClickListener
{
final HistoryActivity activity;

HistoryRefreshListener(HistoryActivity activity)
{
this.activity = activity;
}

public void onClick(View view) {
// 8 is View.GONE; the button is hidden before the load starts so it cannot be tapped again
// meanwhile.
this.activity.refreshButton.setVisibility(8);
new HistoryLoadTask(this.activity).execute(new String[0]);
}
}
