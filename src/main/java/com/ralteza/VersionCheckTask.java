/*
 * Asks the server in the background for the latest release details, then decides on the UI thread
 * what the splash screen does next. checkVersion stores the reply's code and message and the
 * fields of the last entry in content, and keeps the content array on the activity as centersJson.
 * showUpdateDialog compares those fields with the app's key and version code. A key mismatch
 * offers update or exit, a higher server version offers update or later, and otherwise the
 * activity continues through scheduleNext; the failure codes -990 and -991 show a toast instead.
 */
package com.ralteza;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckTask extends AsyncTask
{
  int responseCode = 1;
  String responseMessage = "";
  String latestVersionName = "";
  String latestKey;
  String latestVersion;
  final SplashScreenActivity activity;

  VersionCheckTask(SplashScreenActivity activity)
  {
    this.activity = activity;
  }

  protected String checkVersion(String[] params)
  {
    List postData = new ArrayList();
    postData.add(new BasicNameValuePair("query", "checking"));
    JSONObject response = this.activity.apiClient.requestJson(this.activity, "POST", postData);
    Log.d("response: ", response.toString());
    try
    {
      this.responseCode = response.getInt("code");
      this.responseMessage = response.getString("message");
      // On a failure code the release fields stay unset, and showUpdateDialog looks only at the
      // code.
      if (this.responseCode != 1)
        return null;
      this.activity.centersJson = response.getJSONArray("content");
      // Each pass overwrites the three fields, so with several entries only the last one counts.
      for (int i = 0; i < this.activity.centersJson.length(); ++i)
      {
        JSONObject item = this.activity.centersJson.getJSONObject(i);
        this.latestKey = item.getString("key");
        this.latestVersion = item.getString("version");
        this.latestVersionName = item.getString("version_name");
      }
      // without an entry there is no key to check against: the check failed
      if (this.latestKey == null)
        this.responseCode = -991;
    }
    catch (JSONException e)
    {
      // a success reply that lacks a field counts as a failed check
      if (this.responseCode == 1)
        this.responseCode = -991;
      e.printStackTrace();
    }
    return null;
  }

  protected void showUpdateDialog(String result) {
    // A code other than 1, -990 or -991 shows nothing and does not call scheduleNext.
    if (this.responseCode == 1)
    {
      // A different key on the server means this build must be replaced: update or exit
      if (!this.latestKey.endsWith(this.activity.apiKey))
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getString(StringResources.dt_update));
        // #NEW_VERSION# in the message is replaced with the server's version name.
        builder.setMessage(this.activity.getString(StringResources.msg_update_key).replace("#NEW_VERSION#", this.latestVersionName));
        builder.setNegativeButton(this.activity.getString(StringResources.bt_no), new ExitAppListener(this));
        builder.setPositiveButton(this.activity.getString(StringResources.bt_yes), new KeyUpdateAcceptListener(this));

        builder.show();
      }
      else if (this.activity.versionCode < Integer.parseInt(this.latestVersion))
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getString(StringResources.dt_update));
        builder.setMessage(this.activity.getString(StringResources.msg_update_ver).replace("#CURRENT#", this.activity.versionName).replace("#NEW_VERSION#", this.latestVersionName));
        builder.setNegativeButton(this.activity.getString(StringResources.bt_no), new UpdateLaterListener(this));
        builder.setPositiveButton(this.activity.getString(StringResources.bt_yes), new VersionUpdateAcceptListener(this));

        builder.show();
      }
      else {
        this.activity.scheduleNext();
      }
    }
    else if (this.responseCode == -990)
      Toast.makeText(this.activity, this.activity.getString(StringResources.msg_no_connection), 1).show();
    else if (this.responseCode == -991)
      Toast.makeText(this.activity, this.activity.getString(StringResources.msg_timeout), 1).show();
  }

  protected void onPreExecute()
  {
    super.onPreExecute();
  }

  protected Object doInBackground(Object[] params)
  {
    return checkVersion((String[])params);
  }

  protected void onPostExecute(Object result) {
    showUpdateDialog((String)result);
  }
}
