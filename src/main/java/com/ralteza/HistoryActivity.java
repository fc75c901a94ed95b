/*
 * Shows history in an expandable list. onCreate reads the language and wires the refresh, back and
 * group-expand listeners, each of which holds this activity. It then starts a HistoryLoadTask that
 * also gets this activity. The package-private fields (groups, children, apiClient, historyJson)
 * are reachable by those helper classes. Back cancels a running load and returns to MainActivity.
 */
package com.ralteza;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralteza.api.ApiClient;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class HistoryActivity extends Activity {
	
	private Button backButton;
	
	static String lang = "";
	
	ExpandableListView expandableList;
	HistoryExpandableAdapter adapter;
	List groups;
	/**
	 * groups starts null while children starts as an empty map.
	 */
	HashMap children = new HashMap();
	
	ProgressBar progressBar;
	ImageView refreshButton;
	
	ApiClient apiClient = new ApiClient();
	JSONArray historyJson = null;
	
	/**
	 * Kept so that a back press can cancel the load while it runs.
	 */
	HistoryLoadTask loadTask;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed(); // call back default action
		// Only a running task is cancelled; a pending or finished one is left alone. Passing true
		// allows its thread to be interrupted.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.history);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		lang = prefs.getString("lang", getString(StringResources.default_lang));
		
		progressBar = (ProgressBar) findViewById(IdResources.pb_loading);
		expandableList = (ExpandableListView) findViewById(IdResources.list);
		refreshButton = (ImageView) findViewById(IdResources.iv_refresh);
		backButton = (Button) findViewById(IdResources.bt_back);
		
		refreshButton.setOnClickListener(new HistoryRefreshListener(this));
		backButton.setOnClickListener(new HistoryBackListener(this));
		
		loadTask = new HistoryLoadTask(this);
		// Runs with an empty argument array.
		loadTask.execute(new String[0]);
		
		expandableList.setOnGroupExpandListener(new HistoryGroupExpandListener(this));
		
		// Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = (AdView) findViewById(IdResources.adView);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        
	}
}
