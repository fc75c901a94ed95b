/*
 * Timer job that leaves the splash screen: it starts MainActivity and finishes the splash
 * activity, so going back does not return to it.
 */
package com.ralteza;

import android.content.Intent;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask
{
  final SplashScreenActivity activity;

  SplashTimerTask(SplashScreenActivity activity)
  {
    this.activity = activity;
  }

  public void run() {
    Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
    this.activity.startActivity(intent);

    this.activity.finish();
  }
}
