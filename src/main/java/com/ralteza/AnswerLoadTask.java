/*
 * Fetches the current draw for the live page in the background and pushes it onto LiveActivity's
 * views. onPreExecute shows the loading bar, and doInBackground runs loadAnswer, which posts the
 * "answer" query through the activity's apiClient and copies the reply into fields. onPostExecute
 * then hands those fields to showAnswer on the UI thread. The task shares state with the activity:
 * it replaces questionJson, and a posted answer sets currentId, answer and fetching, which the
 * live timers and wheel listener read to stop reloading and reveal the result. resultCode 1 means
 * success, and -990 and -991 pick the two error toasts.
 */
package com.ralteza;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Async Task class of Live page
 * The ASync task class to load question information and result from server
 */

class AnswerLoadTask extends AsyncTask {

    final LiveActivity activity;

    /**
     * Starts at 1 and is overwritten by the reply's code; loadAnswer may turn a success into -991.
     */
    int resultCode = 1;

    String resultMessage = "";
    String drawId;
    String drawDate;
    String questText;
    String questTextChs;
    String ansFinal = "";

    AnswerLoadTask(LiveActivity activity) {
        this.activity = activity;
    }

    protected String loadAnswer(String... args) {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("query", "answer"));
        params.add(new BasicNameValuePair("center", this.activity.getString(StringResources.default_center)));

        JSONObject obj = this.activity.apiClient.requestJson(this.activity.getApplicationContext(), "POST", params);
        Log.d("response: ", obj.toString());

        try {
            this.resultCode = obj.getInt("code");
            this.resultMessage = obj.getString("message");

            if (this.resultCode == 1) {

                this.activity.questionJson = obj.getJSONArray("content");

                // Each element overwrites the same fields, so only the last draw in content is
                // kept; with two draws, the second one's values remain.
                for (int i = 0; i < this.activity.questionJson.length(); i++) {

                    JSONObject answerObj = this.activity.questionJson.getJSONObject(i);

                    // Storing each json item in variable
                    this.drawId = answerObj.getString("draw_id");
                    this.drawDate = answerObj.getString("draw_date");
                    this.questText = answerObj.getString("quest_text");
                    this.questTextChs = answerObj.getString("quest_text_chs");
                    this.ansFinal = answerObj.getString("ans_final");
                }
                // a success without any draw counts as a failed load
                if (this.drawId == null) {
                    this.resultCode = -991;
                }

                return null;
            }
        } catch (JSONException jsone) {
            // a success reply that lacks a field counts as a failed load
            if (this.resultCode == 1) {
                this.resultCode = -991;
            }
            jsone.printStackTrace();
        }

        return null;
    }

    protected void showAnswer(String result) {
        this.activity.loadingBar.setVisibility(View.GONE);

        if (this.resultCode == 1) {

            this.activity.dateTimeView.setText(this.drawDate);
            this.activity.questionView.setText(this.questText);
            this.activity.questionLayout.setVisibility(View.VISIBLE);

            this.activity.guessLayout.setVisibility(View.VISIBLE);
            
            // drawId is parsed as a number here, so a success reply needs a numeric draw_id.
            this.activity.showDigits(Integer.parseInt(this.drawId));

            // org.json returns the text "null" for a JSON null, so this branch runs only once
            // ans_final holds a real value.
            if (!this.ansFinal.equals("null")) {
                // Result should be here if ansFinal is valid

                this.activity.currentId = Integer.parseInt(this.drawId);
                this.activity.answer = this.ansFinal;

                // On a reload, with active already cleared, a posted answer sets fetching and
                // stops both timers, so the timer runnables stop queuing work and
                // LiveWheelScrollListener snaps the wheels to answer.
                if (! this.activity.active) {
                    this.activity.fetching = true;
                    this.activity.stopPolling();
                    this.activity.stopRefresh();
                }
            }

            // Only the first successful load, while active is still true, starts polling; clearing
            // active afterwards keeps later reloads from starting it again.
            if (this.activity.active) {
                this.activity.startPolling();
            }

            this.activity.active = false;

        } else if (this.resultCode == -990) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(StringResources.msg_no_connection), Toast.LENGTH_SHORT).show();
        } else if (this.resultCode == -991) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(StringResources.msg_timeout), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Callers pass a String[] to execute, which keeps this cast valid.
        return loadAnswer((String[]) params);
    }

    @Override
    protected void onCancelled() {
        // A cancelled task skips onPostExecute, so the loading bar is hidden here instead.
        this.activity.loadingBar.setVisibility(View.GONE);

        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object result) {
        showAnswer((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.loadingBar.setVisibility(View.VISIBLE);
    }
}
