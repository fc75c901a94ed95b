package com.ralteza;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronous task that fetches the current game question list and shows it
 * on the main screen. Result codes: 1 question found, 4 no question, 5 open
 * LiveActivity, 6 no question with the next question date, -990 no
 * connection, -991 time-out.
 */
class QuestionLoadTask extends AsyncTask<String, Integer, String> {

	/**
	 * Fields below are written by fetchQuestions on the background thread and read by
	 * displayQuestion on the UI thread. AsyncTask runs onPostExecute only after doInBackground
	 * returns, so they need no locking.
	 */
	final MainActivity activity;
	int code = 1;
	String message = "";
	String nextQuestion = "";
	String drawId, centerId, centerCode, drawDate, gameSeq, questText,
			questTextChs, countdown1, countdown2;

	QuestionLoadTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	protected String doInBackground(String... args) {
		return fetchQuestions(args);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Query the server for question data
	 * 
	 * @param strings
	 *            unused
	 * @return always null
	 */
	protected String fetchQuestions(String... strings) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("query", "question"));
		params.add(new BasicNameValuePair("definition", activity
				.getString(StringResources.default_definition)));
		params.add(new BasicNameValuePair("center", activity
				.getString(StringResources.default_center)));
		JSONObject json = activity.apiClient.requestJson(activity.getApplicationContext(),
				"POST", params);

		Log.d("response: ", json.toString());

		try {
			// Checking for success tag
			code = json.getInt("code");
			message = json.getString("message");

			if (code == 1) {
				// questions found
				// Getting array of Questions
				activity.centersJson = json.getJSONArray("content");
				// A fresh centerCodes list is made on each successful fetch. The contains check
				// below keeps each center code once, in first-seen order.
				activity.centerCodes = new ArrayList<String>();

				if (activity.centersJson != null) {
					// looping through All Questions
					for (int i = 0; i < activity.centersJson.length(); i++) {
						// Each row overwrites the fields below, so after the loop they hold the
						// last row's values, and displayQuestion shows those.
						JSONObject objs = activity.centersJson.getJSONObject(i);
						// Storing each json item in variable

						drawId = objs.getString("draw_id");
						centerId = objs.getString("center_id");
						centerCode = objs.getString("center_code");
						drawDate = objs.getString("draw_date");
						gameSeq = objs.getString("game_seq");
						questText = objs.getString("quest_text");
						questTextChs = objs.getString("quest_text_chs");
						countdown1 = objs.getString("countdown1");
						countdown2 = objs.getString("countdown2");

						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						map.put("draw_id", drawId);
						map.put("center_id", centerId);
						map.put("center_code", centerCode);
						map.put("draw_date", drawDate);
						map.put("game_seq", gameSeq);
						map.put("quest_text", questText);
						map.put("quest_text_chs", questTextChs);
						map.put("countdown1", countdown1);
						map.put("countdown2", countdown2);

						// Add each HashList to ArrayList
						if (!activity.centerCodes.contains(centerCode))
							activity.centerCodes.add(centerCode);
						activity.rawList.add(map);
					}
					// a success without any question counts as a failed load
					if (drawId == null)
						code = -991;
					// The return value goes to onPostExecute but is never read; code carries the
					// outcome.
					return null;
				}
			} else if (code == 5) {
				// displayQuestion opens LiveActivity, on the UI thread
			} else if (code == 6) {
				// no question, read the next question date
				JSONObject content = json.getJSONObject("content");
				// next_question is kept as a raw string and shown after the next_question label.
				nextQuestion = content.getString("next_question");
			}
		} catch (JSONException e) {
			// a success reply that lacks a field counts as a failed load
			if (code == 1)
				code = -991;
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		displayQuestion(result);
	}

	@Override
	protected void onCancelled() {
		// onPostExecute is not called after cancellation, so the loading bar is hidden here
		// instead.
		activity.loadingBar.setVisibility(View.GONE);
		super.onCancelled();
	}

	/**
	 * After questions fetched, update layout here because only the UI thread
	 * can do this.
	 * 
	 * @param string
	 *            unused
	 */
	protected void displayQuestion(String string) {
		activity.loadingBar.setVisibility(View.GONE);
		// Codes other than 1, 4, 5, 6, -990 and -991 match no branch and only hide the loading
		// bar.
		if (code == 1) {
			// drawId, drawDate and the question text all come from the last row of the content
			// array.
			activity.selectedDrawId = Integer.parseInt(drawId);

			activity.dateView.setText(Html.fromHtml(drawDate));
            // Only ms-MY and zh_CN set the question text; any other language leaves questionView
            // as it was.
            if (MainActivity.currentLang.equals("ms-MY"))
                activity.questionView.setText(Html.fromHtml(questText));
            else if (MainActivity.currentLang.equals("zh_CN"))
                activity.questionView.setText(Html.fromHtml(questTextChs));

            activity.restoreGuess(activity.selectedDrawId);

			activity.questionLayout.setVisibility(View.VISIBLE);
			activity.filterDraws(0);
			activity.selectSequence(0);

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					activity, LayoutResources.main_spinner_center,
					activity.centerCodes);
			adapter.setDropDownViewResource(LayoutResources.main_spinner_dropdown_item);
			activity.centerSpinner.setAdapter(adapter);

			// Only the first run builds the timer, from countdown2 of the first row in rawList.
			// Later runs cancel and restart the existing timer.
			if (!activity.timerIsRunning) {
				activity.countdownTimer = new LiveCountdownTimer(activity, 0,
						Long.parseLong(((HashMap<String, String>) activity.rawList
								.get(0)).get("countdown2")), 1000L);
				activity.timerIsRunning = true;
				activity.countdownTimer.start();
			} else {
				activity.countdownTimer.cancel();
				activity.countdownTimer.start();
			}
		} else if (code == 4) {
			// no question
			activity.statusText.setText(Html.fromHtml(activity
					.getString(StringResources.no_question)));
			activity.statusLayout.setVisibility(View.VISIBLE);
		} else if (code == 5) {
			// open LiveActivity
			Intent intent = new Intent(activity.getApplicationContext(),
					LiveActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else if (code == 6) {
			// no question, show the next question date
			activity.statusText.setText(Html.fromHtml(activity
					.getString(StringResources.no_question)));
			activity.nextQuestionText
					.setText(Html.fromHtml(activity
							.getString(StringResources.next_question) + " : "
							+ nextQuestion));
			// Unlike code 4, this also hides the question layout.
			activity.questionLayout.setVisibility(View.GONE);
			activity.statusLayout.setVisibility(View.VISIBLE);
		} else {
			// message for no-connection and time-out
			if (code == -990) {
				Toast.makeText(activity.getApplicationContext(),
						activity.getString(StringResources.msg_no_connection),
						Toast.LENGTH_LONG).show();
				activity.refreshImage.setVisibility(View.VISIBLE);
			} else if (code == -991) {
				Toast.makeText(activity.getApplicationContext(),
						activity.getString(StringResources.msg_timeout),
						Toast.LENGTH_LONG).show();
				activity.refreshImage.setVisibility(View.VISIBLE);
			}
		}
	}
}
