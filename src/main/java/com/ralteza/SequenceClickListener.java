package com.ralteza;

import android.view.View;

/**
 * The index into mList is fixed at creation. It stays meaningful only until filterDraws rebuilds
 * mList.
 */
class SequenceClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final int _position;
    SequenceClickListener(MainActivity activity, int pos) {
        super();
        this.activity = activity;
        _position = pos;
    }
    @Override
    public void onClick(View v){
        activity.selectSequence(_position);
    }
}
