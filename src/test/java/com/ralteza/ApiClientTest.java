package com.ralteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ralteza.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A single query=checking parameter, used by every request; JUnit makes a new instance per
     * test, so each test gets its own list.
     */
    private final List<NameValuePair> checking = new ArrayList<NameValuePair>();

    {
        checking.add(new BasicNameValuePair("query", "checking"));
    }

    @After
    public void stop() {
        AppDriver.stopServer();
    }

    @Test
    public void keepsTheSessionCookieAndSendsItBack() throws Exception {
        AppDriver.startServer(AppDriver.data());
        // A reply code of 1 is expected for this query, and the reply must have set a non-empty
        // sid.
        assertEquals(1, new ApiClient().requestJson(context, "POST", checking).getInt("code"));
        String sid = PreferenceManager.getDefaultSharedPreferences(context).getString("sid", "");
        assertNotEquals("", sid);
        // The server gives a new sid to a request that does not send one back.
        new ApiClient().requestJson(context, "POST", checking);
        // An unchanged sid shows that the second request sent the stored one back.
        assertEquals(sid, PreferenceManager.getDefaultSharedPreferences(context).getString("sid", ""));
    }

    @Test
    public void failsWithoutANetworkOrAServer() throws Exception {
        // With no server listening the code is -991; with every network also down it is -990, so
        // being offline is reported ahead of the missing server.
        assertEquals(-991, new ApiClient().requestJson(context, "POST", checking).getInt("code"));
        AppDriver.goOffline();
        assertEquals(-990, new ApiClient().requestJson(context, "POST", checking).getInt("code"));
    }
}
