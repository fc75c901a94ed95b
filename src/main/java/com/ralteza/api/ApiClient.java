/*
 * Sends form-encoded POST requests to the app's server and returns the reply as JSON, trying each
 * entry of the dns_list resource in turn. requestJson checks connectivity, builds each URL and
 * calls sendRequest. sendRequest adds a user agent, timeouts and the stored sid session cookie,
 * then reads the body into the shared json field. Failures are folded into the JSON itself: no
 * network gives {"code":-990}, and a failed request, unreadable body or non-JSON reply gives
 * {"code":-991}, which also moves the loop on to the next entry. The is, json and jObj fields
 * carry data between the two methods, so each call overwrites what the last one left.
 */
package com.ralteza.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ralteza.IntegerResources;
import com.ralteza.StringResources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The API Client
 * Perform the API request to the server
 */
public class ApiClient {
    
    /**
     * Body stream of the latest response, which sendRequest reads and closes.
     */
    InputStream is = null;
    JSONObject jObj = null;
    /**
     * Holds the reply text. sendRequest reads the body only while it is empty, and requestJson
     * clears it before each attempt.
     */
    String json;

    /**
     * Returns true as soon as any network reported by ConnectivityManager is CONNECTED, and false
     * when the list is null or none is connected.
     */
    public static boolean isNetworkAvailable(Context context) {

        boolean status = false;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] infos = manager.getAllNetworkInfo();

        if (infos != null) {

            for (int i = 0; i < infos.length; i++) {
                if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                    status = true;
                    break;
                }
            }
        }

        return status;
    }

    public String sendRequest(Context context, String url, String method, List params) {

        // Both timeouts come from string resources parsed as integers and are applied as
        // milliseconds.
        int connectionTimeout = Integer.parseInt(context.getString(StringResources.timeoutConnection));
        int socketTimeout = Integer.parseInt(context.getString(StringResources.timeoutSocket));

        // Generate User Agent.
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String deviceId = telephonyManager.getDeviceId();
        String simCountryIso = telephonyManager.getSimCountryIso();
        String networkCountryIso = telephonyManager.getNetworkCountryIso();
        String appName = context.getString(StringResources.app_name);
        String appVersion = "";
        try {
          PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
          appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
          
        }
        
        Locale deviceLocale = context.getResources().getConfiguration().locale;
        
        String deviceManufacturer = android.os.Build.MODEL;
        String androidVersion = android.os.Build.VERSION.RELEASE;
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        
        // Http request with cookie
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String sid = sharedPref.getString("sid", "");
        
        
        // The agent holds model/release/SDK, then the app name, then in parentheses
        // version-simCountry-networkCountry, locale, device id and model/release/SDK again,
        // separated by "; ".
        String userAgentStr = (new StringBuilder())
            .append(deviceManufacturer)
            .append("/")
            .append(androidVersion)
            .append("/")
            .append(sdkVersion)
            .append(" ")
            .append(appName)
            .append(" (")
            .append(appVersion)
            .append("-")
            .append(simCountryIso)
            .append("-")
            .append(networkCountryIso)
            .append("; ")
            .append(deviceLocale)
            .append("; ")
            .append(deviceId)
            .append("; ")
            .append(deviceManufacturer)
            .append("/")
            .append(androidVersion)
            .append("/")
            .append(sdkVersion)
            .append(")")
            .toString()
        ;
        
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // POST request
            HttpPost httpPost = new HttpPost(url);
            HttpParams httpParams = httpClient.getParams();
            
            HttpProtocolParams.setUserAgent(httpClient.getParams(), userAgentStr);
            
            HttpConnectionParams.setConnectionTimeout(httpParams, connectionTimeout);
            HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
            
            // Create CookieStore instance and add cookies if we stored a session cookie
            CookieStore cookieStore = new BasicCookieStore();
            HttpContext httpContext = new BasicHttpContext();
            httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
            
            // When the stored sid is empty, no Cookie header is sent, so the first request starts
            // without a session.
            if (!sid.equals("")) {
                httpPost.setHeader("Cookie", "sid=" + sid);
            }

            // Add your data
            httpPost.setEntity(new UrlEncodedFormEntity(params));

            // The context carries the cookie store, so response cookies land in it
            HttpResponse httpResponse = httpClient.execute(httpPost, httpContext);
            HttpEntity httpEntity = httpResponse.getEntity();

            // get the session cookie for further requests
            List<Cookie> cookies = cookieStore.getCookies();
            // Any sid cookie in the reply replaces the stored one in preferences, so the next
            // request sends it back in the Cookie header.
            for (int i = 0; i < cookies.size(); i++) {
                if (cookies.get(i).getName().contentEquals("sid")) {
                    sid = cookies.get(i).getValue();
                    // delete session pref
                    sharedPref.edit().remove("sid").commit();
                    // set session pref with new value
                    sharedPref.edit().putString("sid", sid).commit();
                }
            }

            if (!(httpEntity.equals(""))) {
                is = httpEntity.getContent();
            }
        } catch (UnsupportedEncodingException e) {
            // Setting json here also makes the read step below skip, because that step runs only
            // while json is empty.
            json = "{\"code\":-991}";
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            json = "{\"code\":-991}";
            e.printStackTrace();
        } catch (IOException e) {
            json = "{\"code\":-991}";
            e.printStackTrace();
        } catch (Exception e) {
            json = "{\"code\":-991}";
            e.printStackTrace();
        }

        if (json.equals("")) {
        try 
        {
            // The body is decoded as ISO-8859-1 and each line gets a trailing newline. If reading
            // fails, json stays empty, and requestJson's parse turns that into a -991 reply.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            json = sb.toString();
        } catch (Exception e)
        {
            Log.e("Buffer Error", "Error converting result " + e.toString());
        }
        }

        return json;
    }
    
    public JSONObject requestJson(Context context, String method, List params) {
        
        // Init the json data
        json = "";
        
        if (!isNetworkAvailable(context)) {
            // No request is sent while offline; callers see code -990.
            json = "{\"code\":-990}";
        } else {
            String[] dnsArray = context.getResources().getStringArray(IntegerResources.dns_list);
            for (String url : dnsArray) {
                url = "http://" + url + "/apihh/hhapi.php";
                // sendRequest only reads the response while json is empty
                json = "";
                json = sendRequest(context, url, "POST", params);
                try {
                    // try parse the string to a JSON object
                    JSONObject jsonTest = new JSONObject(json);
                    // get returns the parsed number, which is compared with the boxed integer
                    // -991. Any other code ends the loop with that reply, while -991 moves on to
                    // the next entry. If every entry fails, json ends as the last -991 reply.
                    Log.d("json", "" + jsonTest.get("code"));
                    // using the TEST object, stop the for looping if there is no error from the URL
                    if (!jsonTest.get("code").equals(-991))
                    {
                        break;
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks code, lands here.
                    e.printStackTrace();
                    Log.e("JSON Parser", "Error parsing data " + e.toString());
                    // a reply that is no JSON counts as a failed request
                    json = "{\"code\":-991}";
                }
            }
        }

        // With an empty dns_list, json is still empty here, so this parse fails and jObj keeps
        // what it held before, which is null on a fresh client.
        try {
            jObj = new JSONObject(json);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }

        return jObj;
    }
}
