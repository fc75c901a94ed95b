/*
 * Runs the live guessing screen. onCreate sets up two digit wheels (cyclic, disabled, starting at
 * item 0), starts an AnswerLoadTask and schedules LiveResultTimer on the refresh timer at once and
 * then every 30 seconds. startPolling runs LiveStartTimer every second on a separate timer.
 * showDigits loads the stored guess for a question id from GuessDatabase and displays it.
 * showResult compares that guess with answer and stores a score through recordGuess. Back cancels
 * both tasks, and onDestroy clears active and cancels both timers.
 */
package com.ralteza;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralteza.api.ApiClient;
import com.ralteza.api.GuessDatabase;

import java.util.Timer;
import java.util.TimerTask;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

import org.json.JSONArray;

public class LiveActivity extends Activity {
	
	private Button backButton;
	private TextView statusTextView;
	private ImageView statusIcon;
	private LinearLayout statusLayout;
	LinearLayout questionLayout;
	LinearLayout guessLayout;
	ProgressBar loadingBar;
	TextView dateTimeView;
	TextView questionView;
	
	static String lang = "";
	
	/**
	 * Each Timer owns one background thread. Cancelling a TimerTask ends only that schedule, while
	 * cancelling the Timer ends its thread and refuses any later schedule.
	 */
	TimerTask pollTask;
	Timer pollTimer = new Timer();
	TimerTask refreshTask;
	Timer refreshTimer = new Timer();
	/**
	 * Created while the activity is constructed on the main thread, so they post work to that
	 * thread.
	 */
	Handler uiHandler = new Handler();
	Handler refreshHandler = new Handler();
	OnWheelScrollListener wheelListener = new LiveWheelScrollListener(this);
	
	ApiClient apiClient = new ApiClient();
	JSONArray questionJson = null;
	int currentId;
	String answer;
	String guess;
	/**
	 * Volatile, so a write on one thread is visible to the others, including the timer threads.
	 */
	volatile boolean fetching = false;
	volatile boolean active = true;
	/**
	 * Milliseconds: polling every 1 s, refreshing every 30 s.
	 */
	private int pollInterval = 1000;
	private int refreshInterval = 30*1000;
	
	boolean isScrolling = false;
	
	private void setupWheel(int id) {
		WheelView wheel = wheelAt(id);
		wheel.setViewAdapter(new kankan.wheel.widget.a.c(this, 0, 9));
		wheel.setCurrentItem(0);
		wheel.a(wheelListener);
		wheel.setCyclic(true);
		wheel.setEnabled(false);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
	}
	
	final WheelView wheelAt(int id) {
        return (WheelView) findViewById(id);
    }
	
	final void spinWheel(int id) {
		int predefine = 350;
		// Math.random() * 50 truncates to 0..49, so after subtracting 350 the value falls between
		// -350 and -301. The second argument is fixed at 2000.
		int interval = (int) (Math.random() * 50) - predefine;
		wheelAt(id).b(interval, 2000);
	}
	
	final void showResult() {
		statusLayout.setVisibility(View.VISIBLE);
		// With no guess, the not-guessed message shows and no score is stored. With a guess but a
		// null answer, only the layout becomes visible.
		if (guess == null) {
			statusIcon.setImageResource(DrawableResources.ic_exclamation);
			statusTextView.setText(getString(StringResources.not_guess));
		} else if (answer != null && guess != null) {
			// Compares exact strings. A stored guess "7" shown as "07" does not match an answer
			// "07".
			if (answer.equals(guess)) {
				statusIcon.setImageResource(DrawableResources.ic_correct2);
				statusTextView.setText(getString(StringResources.guess_correct));
				// Stores 1 for correct and 0 for wrong. Every call to showResult stores the score
				// again.
				recordGuess(currentId, 1);
				
			} else {
				// incorrect guess
				statusIcon.setImageResource(DrawableResources.ic_wrong2);
				statusTextView.setText(getString(StringResources.guess_wrong));
				recordGuess(currentId, 0);
				
			}
		}
	}
	
	public void startPolling() {
		pollTask = new LiveStartTimer(this);
        // Each call schedules another task on the same timer. pollTask keeps only the latest one,
        // so stopPolling cancels only that one.
        pollTimer.schedule(pollTask, 0, pollInterval); //execute in every 1s

	}
	
	public void showDigits(int id) {
		char[] digits;
		TextView firstDigit = (TextView) findViewById(IdResources.guess1);
		TextView secondDigit = (TextView) findViewById(IdResources.guess2);
		GuessDatabase guessDb = new GuessDatabase(this);
		// guesses[1] holds the guess string. A null result leaves guess at its previous value.
		String[] guesses = guessDb.getGuess(id);
		if (guesses != null) {
			guess = guesses[1];
			digits = guesses[1].toCharArray();
			// A one-digit guess shows with a leading "0". Any other length except 2 leaves both
			// views unchanged, though guess is still set.
			if (digits.length == 1) {
				firstDigit.setText("0");
				secondDigit.setText(String.valueOf(digits[0]));
			} else if (digits.length == 2) {
				firstDigit.setText(String.valueOf(digits[0]));
				secondDigit.setText(String.valueOf(digits[1]));
			}
		}
	}
	
	public boolean recordGuess(int id, int success) {
		boolean recordStatus = false;
		GuessDatabase guessDb = new GuessDatabase(this);
		long recordId = guessDb.updateScore(id, success);
		// Any id of zero or below counts as a failure and shows a toast. The return value reports
		// success.
		if (recordId <= 0) {
			Toast.makeText(this, getString(StringResources.sql_error), Toast.LENGTH_SHORT).show();
		} else {
			recordStatus = true;
		}
        return recordStatus;
	}
	
	public void stopPolling() {
		if (pollTask != null) {
			pollTask.cancel();
		}
	}
	
	public void startRefresh() {
		refreshTask = new LiveResultTimer(this);
		// A delay of 0 runs the first refresh at once.
		refreshTimer.schedule(refreshTask, 0, refreshInterval);
	}
	
	public void stopRefresh() {
		if (refreshTask != null) {
			refreshTask.cancel();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed(); // call back default action
		// Only the scheduled tasks stop here; both Timer threads live until onDestroy cancels the
		// timers.
		stopPolling();
		stopRefresh();
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.live);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		lang = prefs.getString("lang", getString(StringResources.default_lang));
		
		questionLayout = (LinearLayout) findViewById(IdResources.ll_question);
		guessLayout = (LinearLayout) findViewById(IdResources.ll_guess);
		statusLayout = (LinearLayout) findViewById(IdResources.ll_status);
		loadingBar = (ProgressBar) findViewById(IdResources.pb_loading);
		dateTimeView = (TextView) findViewById(IdResources.tv_dateseqtime);
		questionView = (TextView) findViewById(IdResources.tv_quest);
		
		statusIcon = (ImageView) findViewById(IdResources.iv_icon_status);
		statusTextView = (TextView) findViewById(IdResources.tv_answer_status);
		backButton = (Button) findViewById(IdResources.bt_back);
		
		setupWheel(IdResources.answer1);
		setupWheel(IdResources.answer2);
		
		AnswerLoadTask loadTask = new AnswerLoadTask(this);
		// The load runs off the main thread and is started before the refresh schedule.
		loadTask.execute(new String[0]);
		startRefresh();
		
		backButton.setOnClickListener(new LiveBackClickListener(this));
		
		// Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = (AdView) findViewById(IdResources.adView);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
	}
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    // However the screen goes, end both timers and their threads; a first load still under way
	    // then starts no polling.
	    active = false;
	    pollTimer.cancel();
	    refreshTimer.cancel();
	}
}
