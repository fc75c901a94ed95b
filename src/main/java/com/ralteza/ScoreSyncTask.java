package com.ralteza;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronous task that fetches the final answers for the given draw IDs.
 *
 * It handles the following results:
 * <li>Success: For each guessed draw with a final answer, compare the final
 * answer with the guessed value and store the result through
 * MainActivity.updateScore.
 * <li>No connection or time-out: show a message and the refresh image.
 */
class ScoreSyncTask extends AsyncTask<String, Integer, String> {

	final MainActivity activity;
	int code = 1;
	String message = "";
	String drawId, answer;
	/**
	 * Created in onPreExecute and dismissed at the start of showSyncResult, both on the UI thread.
	 */
	ProgressDialog progressDialog;

	ScoreSyncTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	protected String doInBackground(String... args) {
		return fetchScores(args);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Synchronize...");
		progressDialog.setIndeterminate(false);
		// Not cancelable, so the dialog stays until the sync result is handled.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Query the server for final answer given a list of question IDs.
	 *
	 * @param strings
	 *            unused
	 * @return always null
	 */
	protected String fetchScores(String... strings) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("query", "sync_score"));
		params.add(new BasicNameValuePair("center", activity
				.getString(StringResources.default_center)));
		// The draw ids are sent as the toString() text of idList.
		params.add(new BasicNameValuePair("drawid", activity.idList.toString()));
		JSONObject json = activity.apiClient.requestJson(activity.getApplicationContext(),
				"POST", params);

		Log.d("response: ", json.toString());

		try {
			// Checking for success tag
			code = json.getInt("code");
			message = json.getString("message");

			if (code == 1) {
				// This replaces the centersJson that QuestionLoadTask stored on the activity.
				activity.centersJson = json.getJSONArray("content");

				// looping through results, update cache with final answers;
				// the UI is updated in onPostExecute
				for (int i = 0; i < activity.centersJson.length(); i++) {
					JSONObject objs = activity.centersJson.getJSONObject(i);

					drawId = objs.getString("draw_id");
					answer = objs.getString("ans_final");
					activity.cache.put(drawId, answer);
				}
				return null;
			}
		} catch (JSONException e) {
			// a success reply that lacks a field counts as a failed sync
			if (code == 1)
				code = -991;
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		showSyncResult(result);
	}

	/**
	 * After question results fetched, update layout here because only the UI
	 * thread can do this.
	 *
	 * @param string
	 *            unused
	 */
	protected void showSyncResult(String string) {
		progressDialog.dismiss();
		if (code == 1) {
			// update database and UI
			int correct = 0;
			int wrong = 0;
			// Only draws present in both guessMap and cache are counted; a guess with no final
			// answer is neither correct nor wrong. Keys must parse as integers. Matching is exact
			// string equality, so a guess of "7" against an answer of "07" counts as wrong.
			for (String key : activity.guessMap.keySet()){
				if (activity.cache.containsKey(key)) {
					if (activity.guessMap.get(key).equals(activity.cache.get(key))) {
						// guess is correct
						activity.updateScore(Integer.parseInt(key), 1);
						Log.d("R", key+"Correct");
						correct++;
					} else {
						// guess is wrong
						activity.updateScore(Integer.parseInt(key), 0);
						Log.d("R", key+"Wrong");
						wrong++;
					}
				}
			}
			// For example, three matching guesses and one mismatch show "Sync Correct:3 Wrong: 1".
			Toast.makeText(activity.getApplicationContext(), "Sync Correct:"+correct+" Wrong: "+wrong, Toast.LENGTH_LONG).show();
			// Called once, after every updateScore call of this sync.
			activity.refreshScores();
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
