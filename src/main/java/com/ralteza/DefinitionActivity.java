/*
 * Pages through definitions. It loads parallel resource arrays of numbers, images and meanings,
 * each images and meanings array with a second variant, and hands them to a ViewPager adapter. The
 * current page shows as "n/total". The arrow, back and about buttons get listeners that hold this
 * activity, and a banner ad is loaded. The two typed image arrays stay open for as long as the
 * adapter uses them and are recycled in onDestroy.
 */
package com.ralteza;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DefinitionActivity extends Activity {
    
	private ImageButton leftButton;
    private ImageButton rightButton;
    private Button backButton;
	private Button aboutButton;
	
    TextView positionView;
    ViewPager pager;
    
    PagerAdapter pagerAdapter;
    
    /**
     * Static, so every instance shares it; each onCreate overwrites it.
     */
    static String lang = "";
    
    @Override
    public void onBackPressed() {
    	// Back starts MainActivity explicitly and finishes this screen instead of only popping it.
    	super.onBackPressed(); //call back default action
    	Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    	startActivity(intent);
    	finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(LayoutResources.definition);
    	
    	lang = PreferenceManager.getDefaultSharedPreferences(this).getString("lang", getString(StringResources.default_lang));
		
		positionView = (TextView) findViewById(IdResources.tv_position);
		leftButton = (ImageButton) findViewById(IdResources.ib_left);
		rightButton = (ImageButton) findViewById(IdResources.ib_right);
		pager = (ViewPager) findViewById(IdResources.pager);
		backButton = (Button) findViewById(IdResources.bt_back);
		aboutButton = (Button) findViewById(IdResources.bt_about);
		
		String[] numberArray;
		TypedArray imageArray;
		TypedArray chsImageArray;
		String[] meanArray;
		String[] chsMeanArray;
		
		// The length of numberArray serves as the page total in the position text and is passed to
		// the page change listener.
		numberArray = getResources().getStringArray(IntegerResources.def_num);
		// Typed arrays from obtainTypedArray must be recycled. They are not released here because
		// the adapter keeps reading them.
		imageArray = getResources().obtainTypedArray(IntegerResources.def_img);
		chsImageArray = getResources().obtainTypedArray(IntegerResources.def_img_chs);
		meanArray = getResources().getStringArray(IntegerResources.def_mean);
		chsMeanArray = getResources().getStringArray(IntegerResources.def_mean_chs);
		
		pager.setOnPageChangeListener(new DefinitionPageChangeListener(this, numberArray));
		
		/* set ViewPager adapter */
		pagerAdapter = new DefinitionPagerAdapter(this, this, numberArray, imageArray, chsImageArray, meanArray, chsMeanArray);
		pager.setAdapter(pagerAdapter);
		
		if (numberArray.length > 0) {
			// The pager starts on item 0, so 12 entries show "1/12". With no entries the text is
			// left unset.
			positionView.setText(String.valueOf(pager.getCurrentItem() + 1) + "/" + numberArray.length);
			// Asks the framework to rebuild the options menu.
			invalidateOptionsMenu();
		}
		
		leftButton.setOnClickListener(new PreviousPageListener(this));
		rightButton.setOnClickListener(new NextPageListener(this));
		
		backButton.setOnClickListener(new DefinitionBackListener(this));
		
		aboutButton.setOnClickListener(new AboutClickListener(this));
		
		// Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = (AdView) findViewById(IdResources.adView);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        
    }
    
    @Override
    protected void onDestroy() {
    	// The pager reads its images from these arrays while the screen lives; release them with it
    	((DefinitionPagerAdapter) pagerAdapter).msImages.recycle();
    	((DefinitionPagerAdapter) pagerAdapter).cnImages.recycle();
    	super.onDestroy();
    }
}
