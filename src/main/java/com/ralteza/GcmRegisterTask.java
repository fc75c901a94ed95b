/*
 * Registers the device for push messages off the UI thread, sends the new registration id and the
 * app version code to the server, and saves the id with the app version in the activity's
 * preferences only when the server answers code 1. The steps run doInBackground,
 * registerInBackground, sendRegistrationId, then storeRegistrationId, all on the background
 * thread. State is shared with the splash activity: the task reads apiClient and appContext, and
 * writes the gcm client and registrationId back onto it. The result string is passed to
 * onRegistered, which does nothing.
 */
package com.ralteza;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class GcmRegisterTask extends AsyncTask
{
    int responseCode=1;
    String responseMessage="";
    int versionCode;
	final SplashScreenActivity activity;

	GcmRegisterTask(SplashScreenActivity activity)
	{
		this.activity = activity;
		// The version code is read once, when the task is built.
		this.versionCode = SplashScreenActivity.getAppVersion(activity.appContext);
	}
	
	private void sendRegistrationId() {
		List<NameValuePair> postData=new ArrayList<NameValuePair>();
		postData.add(new BasicNameValuePair("query", "gcm_register"));
		postData.add(new BasicNameValuePair("regid", activity.registrationId));
		postData.add(new BasicNameValuePair("version_code", Integer.toString(versionCode)));
		JSONObject response=this.activity.apiClient.requestJson(activity.getApplicationContext(), "POST", postData);
		Log.d("response: ", response.toString());
		try{
            // Any other code, or a reply without a code, leaves the preferences unchanged.
            if (response.getInt("code")==1) {
                storeRegistrationId(activity.appContext, activity.registrationId);
            }
		}catch(JSONException e){
			e.printStackTrace();
		}
    }

    private void storeRegistrationId(Context context, String registrationId) {
        SharedPreferences prefs = this.activity.getPrefs(context);
        int appVersion = SplashScreenActivity.getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", registrationId);
        editor.putInt("appVersion", appVersion);
        editor.commit();
    }

    protected String registerInBackground(String[] params) {
        try {
        	// The client is created on first use and then kept on the activity for later tasks.
        	if (this.activity.gcm == null) {
                this.activity.gcm = GoogleCloudMessaging.getInstance(this.activity.appContext);
            }
            this.activity.registrationId = this.activity.gcm.register(activity.getString(StringResources.PROJECT_NUMBER));
            String msg = "REGISTER" + this.activity.registrationId;
            sendRegistrationId();
            return msg;
        } catch (IOException ex) {
        }
       	// If register throws IOException, nothing is sent or stored and the result is "Error"
       	// rather than "REGISTER" followed by the id.
       	return "Error";
    }
    
    protected void onRegistered(String result) {}
    
    protected void onPreExecute(){
    	super.onPreExecute();
    }

    protected Object doInBackground(Object[] params){
    	return this.registerInBackground((String[]) params);
    }
    
    protected void onPostExecute(Object result){
    	this.onRegistered((String) result);
    }
}
