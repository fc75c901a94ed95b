package com.ralteza;

import android.view.View;

/**
 * The index into mList is fixed at creation. It stays meaningful only until filterDraws rebuilds
 * mList.
 */
class SequenceClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final int position;
    SequenceClickListener(MainActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void onClick(View v){
        activity.selectSequence(position);
    }
}
