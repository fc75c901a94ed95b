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
// The button is hidden before the load starts so it cannot be tapped again meanwhile.
this.activity.refreshButton.setVisibility(View.GONE);
new HistoryLoadTask(this.activity).execute(new String[0]);
}
}
