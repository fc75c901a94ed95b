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
	final HistoryActivity activity2;
	int code = 1;
	String resultMessage = "";

	HistoryLoadTask(HistoryActivity activity) {
		activity2 = activity;
	}

	protected String loadHistory(String... args) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("query", "history"));
		params.add(new BasicNameValuePair("definition", activity2.getString(StringResources.default_definition)));
		params.add(new BasicNameValuePair("center", activity2.getString(StringResources.default_center)));

		JSONObject obj = activity2.dataStore.requestJson(activity2.getApplicationContext(), "POST", params);
		Log.d("response: ", obj.toString());

		try {
			code = obj.getInt("code");
			resultMessage = obj.getString("message");

			if (code == 1) {
				activity2.historyJson = obj.getJSONArray("content");
				activity2.groups = new ArrayList();

				for (int i = 0; i < activity2.historyJson.length(); i++) {
					
					JSONObject historyObj = activity2.historyJson.getJSONObject(i);

					activity2.groups.add(historyObj.getString("draw_date"));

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

					activity2.children.put(historyObj.getString("draw_date"), child);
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
		activity2.progressBar.setVisibility(View.GONE);

		if (code == 1) {
			activity2.adapter = new HistoryExpandableAdapter(activity2, activity2, activity2.groups, activity2.children);
			activity2.expandableList.setAdapter(activity2.adapter);
			activity2.expandableList.setVisibility(View.VISIBLE);
		} else if (code == -990) {
			Toast.makeText(activity2.getApplicationContext(), activity2.getString(StringResources.msg_no_connection), Toast.LENGTH_LONG).show();
			activity2.refreshButton.setVisibility(View.VISIBLE);
		} else if (code == -991) {
			Toast.makeText(activity2.getApplicationContext(), activity2.getString(StringResources.msg_timeout), Toast.LENGTH_LONG).show();
			activity2.refreshButton.setVisibility(View.VISIBLE);
		} else {
			activity2.refreshButton.setVisibility(View.VISIBLE);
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
		activity2.progressBar.setVisibility(View.VISIBLE);
	}
	
}
