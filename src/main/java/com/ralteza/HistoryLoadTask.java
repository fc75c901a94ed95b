/*
 * Loads the draw history in the background and turns it into the group and child data behind
 * HistoryActivity's expandable list. loadHistory posts the "history" query with the default
 * definition and center. It builds activity.groups as one draw_date per history entry, and
 * activity.children as a map from that date to a list of per-draw maps. showHistory then runs on
 * the UI thread: on code 1 it wraps groups and children in a new HistoryExpandableAdapter, and
 * otherwise it shows a toast for -990 or -991 and reveals the refresh button.
 */
package com.ralteza;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Async Task class of History
 * to load the draw history from the server to the expandable list view
 */
class HistoryLoadTask extends AsyncTask {
	final HistoryActivity activity;
	int code = 1;
	String resultMessage = "";

	HistoryLoadTask(HistoryActivity activity) {
		this.activity = activity;
	}

	protected String loadHistory(String... args) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("query", "history"));
		params.add(new BasicNameValuePair("definition", activity.getString(StringResources.default_definition)));
		params.add(new BasicNameValuePair("center", activity.getString(StringResources.default_center)));

		JSONObject obj = activity.apiClient.requestJson(activity.getApplicationContext(), "POST", params);
		Log.d("response: ", obj.toString());

		try {
			code = obj.getInt("code");
			resultMessage = obj.getString("message");

			if (code == 1) {
				activity.historyJson = obj.getJSONArray("content");
				// groups is rebuilt on each load while children is only added to, so a date key
				// from an earlier load stays until the same date replaces it.
				activity.groups = new ArrayList();

				for (int i = 0; i < activity.historyJson.length(); i++) {
					
					JSONObject historyObj = activity.historyJson.getJSONObject(i);

					// Two entries with the same draw_date add two groups but share one children
					// key, where the later entry's list wins.
					activity.groups.add(historyObj.getString("draw_date"));

					ArrayList child = new ArrayList();
					JSONArray subArray = historyObj.getJSONArray("history");

					for (int j = 0; j < subArray.length(); j++) {
						JSONObject subHistoryObj = subArray.getJSONObject(j);

						String drawId = subHistoryObj.getString("draw_id");
						String hhCenterId = subHistoryObj.getString("hh_center_id");
						String hhCenterCode = subHistoryObj.getString("hh_center_code");
						String drawDate = subHistoryObj.getString("draw_date");
						String gameSeq = subHistoryObj.getString("game_seq");
						String hhQuestText = subHistoryObj.getString("hh_quest_text");
						String hhQuestTextChs = subHistoryObj.getString("hh_quest_text_chs");
						String hhAnsFinal = subHistoryObj.getString("hh_ans_final");

						// Each child map keeps the reply's field names as keys and holds all eight
						// values as strings.
						HashMap map = new HashMap();
						map.put("draw_id", drawId);
						map.put("hh_center_id", hhCenterId);
						map.put("hh_center_code", hhCenterCode);
						map.put("draw_date", drawDate);
						map.put("game_seq", gameSeq);
						map.put("hh_quest_text", hhQuestText);
						map.put("hh_quest_text_chs", hhQuestTextChs);
						map.put("hh_ans_final", hhAnsFinal);
						child.add(map);
					}

					activity.children.put(historyObj.getString("draw_date"), child);
				}

				return null;
			}
		} catch (JSONException jsone) {
			// a success reply that lacks a field counts as a failed load
			if (code == 1) {
				code = -991;
			}
			jsone.printStackTrace();
		}

		return null;
	}

	protected void showHistory(String result) {
		activity.progressBar.setVisibility(View.GONE);

		// If a field was missing, loadHistory already set code to -991, so a half-built groups
		// list never reaches the adapter.
		if (code == 1) {
			activity.adapter = new HistoryExpandableAdapter(activity, activity, activity.groups, activity.children);
			activity.expandableList.setAdapter(activity.adapter);
			activity.expandableList.setVisibility(View.VISIBLE);
		} else if (code == -990) {
			Toast.makeText(activity.getApplicationContext(), activity.getString(StringResources.msg_no_connection), Toast.LENGTH_LONG).show();
			activity.refreshButton.setVisibility(View.VISIBLE);
		} else if (code == -991) {
			Toast.makeText(activity.getApplicationContext(), activity.getString(StringResources.msg_timeout), Toast.LENGTH_LONG).show();
			activity.refreshButton.setVisibility(View.VISIBLE);
		} else {
			// Any other server code gets no message, only the refresh button.
			activity.refreshButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadHistory((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showHistory((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressBar.setVisibility(View.VISIBLE);
	}
	
}
