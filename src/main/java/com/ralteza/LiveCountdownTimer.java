/*
 * Drives the main screen's countdown label. Each tick formats the remaining time as hours, minutes
 * and seconds. On finish it clears the activity's running flag, shows a completion message and
 * opens LiveActivity. It reads and writes MainActivity fields directly, so the activity's
 * tv_countdown must be bound before the timer starts.
 */
package com.ralteza;

import android.content.Intent;
import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public class LiveCountdownTimer extends CountDownTimer{
    final MainActivity activity;
    int drawId;
    public LiveCountdownTimer(MainActivity activity, int drawId, long startTime, long interval) {
        super(startTime, interval);
        this.activity = activity;
        this.drawId = drawId;
    }
    @Override
    public void onFinish() {
        activity.timerIsRunning = false;
        activity.tv_countdown.setText("Completed.");
        Intent intent = new Intent(activity.getApplicationContext(), LiveActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Minutes and seconds are remainders after the larger units. For 3,725,000 ms: hours 1;
        // minutes 62 − 60 = 2; seconds 3725 − 3720 = 5. Hours are not capped at 24.
        String hms = String.format("%02d " + activity.getString(R.string.hour) + " : %02d " + activity.getString(R.string.minute) + " : %02d " + activity.getString(R.string.second), TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

        activity.tv_countdown.setText("Next Live: " + hms);
    }
}
