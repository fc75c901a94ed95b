/*
 * Sends the notification setting chosen on the settings screen to the server on a background
 * thread, along with this device's stored registration id, then shows a toast on the UI thread if
 * the server reported a failure. The id comes from the private preferences file named after
 * MainActivity and is read once, in the constructor. sendStatus records the reply's code and
 * message in fields that showResult reads afterwards.
 */
package com.ralteza;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class GcmStatusTask extends AsyncTask
{
  int responseCode = 1;
  String responseMessage = "";
  final SettingActivity settingActivity;
  final SharedPreferences prefs;
  String registrationId;

  GcmStatusTask(SettingActivity settingActivity)
  {
    this.settingActivity = settingActivity;

    this.prefs = this.settingActivity.getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    // An empty string is sent when no id has been stored.
    this.registrationId = this.prefs.getString("registration_id", "");
  }

  protected String sendStatus(String[] params) {
    List postData = new ArrayList();
    postData.add(new BasicNameValuePair("query", "gcm_status"));
    postData.add(new BasicNameValuePair("regid", this.registrationId));
    postData.add(new BasicNameValuePair("status", this.settingActivity.notificationCode));

    JSONObject response = this.settingActivity.apiClient.requestJson(this.settingActivity, "POST", postData);
    Log.d("response: ", response.toString());
    try
    {
      // A missing code leaves responseCode at 1, so no toast appears; if only the message is
      // missing, the code already read is kept.
      this.responseCode = response.getInt("code");
      this.responseMessage = response.getString("message");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  protected void showResult(String result) {
    // For example, -990 shows the no-connection text, -991 the timeout text, and 1 or any other
    // code shows nothing.
    if (this.responseCode != 1)
      if (this.responseCode == -990)
        Toast.makeText(this.settingActivity, this.settingActivity.getString(StringResources.msg_no_connection), Toast.LENGTH_LONG).show();
      else if (this.responseCode == -991)
        Toast.makeText(this.settingActivity, this.settingActivity.getString(StringResources.msg_timeout), Toast.LENGTH_LONG).show();
  }

  protected void onPreExecute()
  {
    super.onPreExecute();
  }

  protected Object doInBackground(Object[] params)
  {
    return sendStatus((String[])params);
  }

  protected void onPostExecute(Object result) {
    showResult((String)result);
  }
}
