/*
 * Runs the main guessing screen. onCreate binds views, attaches listener objects that call back
 * into this activity, loads scores and pending guesses from GuessDatabase, starts a
 * QuestionLoadTask and requests a banner ad. filterDraws copies the rawList entries for one center
 * into mList. selectSequence then shows one mList entry, restores its saved guess on the wheel and
 * rebuilds the row of sequence buttons. Most fields are package-private so the listener, timer and
 * task classes can read and write them. timerIsRunning decides whether back and destroy cancel
 * countdownTimer, so it has to reflect whether that timer is live.
 */
package com.ralteza;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralteza.api.ApiClient;
import com.ralteza.api.GuessDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

import org.json.JSONArray;

public class MainActivity extends Activity{
    ApiClient apiClient = new ApiClient();
    JSONArray centersJson = null;
    /**
     * Comma-separated ids of unscored guesses, filled by loadGuesses; onCreate blinks the score
     * view when it is non-empty.
     */
    StringBuilder idList = new StringBuilder();
    /**
     * Guess text keyed by draw id, for the unscored guesses read in loadGuesses; a repeated id
     * keeps the last value.
     */
    Map<String, String> guessMap = new HashMap();
    Map cache = new HashMap();
    ArrayList rawList = new ArrayList();
    /**
     * filterDraws indexes this by position, so its order must match the position values passed in.
     */
    List centerCodes;
    QuestionLoadTask loadTask;
    /**
     * draw_id of the entry selectSequence last showed; stays 0 until the first selection.
     */
    int selectedDrawId = 0;
    LiveCountdownTimer countdownTimer;
    private LinearLayout seqLayout;
    LinearLayout questionLayout;
    LinearLayout statusLayout;
    TextView statusText;
    TextView nextQuestionText;
    Spinner centerSpinner;
    ProgressBar loadingBar;
    private TextView tv_score;
    private TextView tv_correct, tv_wrong;
    TextView dateView;
    TextView tv_countdown;
    TextView questionView;
    private Button bt_history, bt_definition;
    private ImageView bt_setting;
    ImageView refreshImage;
    /**
     * Set false by LiveCountdownTimer.onFinish; onBackPressed and onDestroy cancel countdownTimer
     * only while it is true.
     */
    boolean timerIsRunning = false;
    /**
     * Static, so it is shared by every instance; onResume compares the stored preference against
     * it to detect a language change.
     */
    static String currentLang = "";
    boolean isScrolling = false;
    /**
     * Finishes and restarts this activity with its own intent, so onCreate runs again and re-reads
     * the language and all views.
     */
    private void refresh(){
        finish();
        startActivity(getIntent());
    }
    OnWheelScrollListener wheelScrollListener = new MainWheelScrollListener(this);
    private OnWheelChangedListener wheelChangeListener = new MainWheelChangeListener(this);
    /**
     * The same two listener objects are handed to any wheel set up here. The wheel starts at item
     * 0 and is cyclic, so scrolling past either end wraps around.
     */
    private void setupWheel(int layout) {
        WheelView wheel = findWheel(layout);
        wheel.setViewAdapter(new kankan.wheel.widget.a.c(this, 0, 37));
        wheel.setCurrentItem(0);
        wheel.a(wheelChangeListener);
        wheel.a(wheelScrollListener);
        wheel.setCyclic(true);
        wheel.setEnabled(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
    }

    final WheelView findWheel(int id) {
        return (WheelView) findViewById(id);
    }
    /**
     * Joins the ids with commas only between entries: ids 4 and 9 give "4,9". A null result leaves
     * guessMap and idList unchanged. Entries are appended to whatever idList already holds.
     */
    public void loadGuesses() {
        final GuessDatabase database = new GuessDatabase(this);
        final ArrayList<HashMap<String, String>> guessData = database.getUnscoredGuesses();
        if (guessData != null) {
            for (int i = 0; i < guessData.size(); i++) {
                guessMap.put(guessData.get(i).get("id"), guessData.get(i).get("guess"));
                idList.append(guessData.get(i).get("id"));
                if (i < guessData.size()-1){
                    idList.append(",");
                }
            }
        }
    }
    /**
     * Parses the second element of the stored row and selects that wheel item directly. With no
     * stored row, the wheel keeps its current item.
     */
    public void restoreGuess(int drawId){
        GuessDatabase database = new GuessDatabase(this);
        String[] data = database.getGuess(drawId);
        if(data != null) {
            int newGuess = Integer.parseInt(data[1]);
            WheelView wheel = findWheel(R.id.wv_guess);
            wheel.setCurrentItem(newGuess);
        }
    }
    /**
     * Updates when a row already exists for drawId, otherwise inserts. In both branches a result
     * of 0 or less shows the error toast and returns false, and any positive result shows the
     * matching success toast and returns true.
     */
    public boolean saveGuess(int drawId, int guess) {
        GuessDatabase database = new GuessDatabase(this);
        String[] existingGuess = database.getGuess(drawId);
        if(existingGuess != null) {
            long val = database.updateGuess(drawId, guess);
            if (val <= 0) {
                Toast t = Toast.makeText(MainActivity.this, getString(R.string.sql_error), Toast.LENGTH_SHORT);
                t.show();
                return false;
            } else {
                Toast t = Toast.makeText(MainActivity.this, getString(R.string.sql_update_succress), Toast.LENGTH_SHORT);
                t.show();
                return true;
            }
        } else {
            long val = database.insertGuess(drawId, guess);
            if (val <= 0) {
                Toast t = Toast.makeText(MainActivity.this, getString(R.string.sql_error), Toast.LENGTH_SHORT);
                t.show();
                return false;
            } else {
                Toast t = Toast.makeText(MainActivity.this, getString(R.string.sql_add_succress), Toast.LENGTH_SHORT);
                t.show();
                return true;
            }
        }
    }
    /**
     * Summary rows are matched by their "guess" value. A "Correct" row fills the correct count and
     * a "Wrong" row the wrong count; a missing row leaves "0". tv_correct and tv_wrong must
     * already be bound.
     */
    public void refreshScores() {
        GuessDatabase db = new GuessDatabase(this);
        String correct = "0";
        String wrong = "0";
        ArrayList<HashMap<String, String>> scoreData = db.getScoreSummary();
        if (scoreData != null) {
            for (int i = 0; i < scoreData.size(); i++) {
                if (scoreData.get(i).get("guess").equals("Correct")) {
                    correct = scoreData.get(i).get("score");
                } else if (scoreData.get(i).get("guess").equals("Wrong")) {
                    wrong = scoreData.get(i).get("score");
                }
            }
        }
        tv_correct.setText(correct);
        tv_wrong.setText(wrong);
    }
    /**
     * Holds the rows for the selected center, rebuilt by filterDraws; selectSequence and each
     * SequenceClickListener index into it.
     */
    ArrayList mList;
    /**
     * Rebuilds mList from scratch with copies of the questions whose center_code equals
     * centerCodes[position]. position must be a valid index there. Each copy holds only the
     * keys listed below.
     */
    public void filterDraws(int position) {
        mList = new ArrayList<>();
        for(int i=0; i < rawList.size(); i++) {
            // Calls equals on the center code, so an entry without center_code simply does not
            // match.
            if(((String) centerCodes.get(position)).equals(((HashMap<String,String>) rawList.get(i)).get("center_code"))) {
                HashMap<String,String> line = new HashMap<>();
                line.put("draw_id", ((HashMap<String,String>) rawList.get(i)).get("draw_id"));
                line.put("center_id", ((HashMap<String,String>) rawList.get(i)).get("center_id"));
                line.put("center_code", ((HashMap<String,String>) rawList.get(i)).get("center_code"));
                line.put("draw_date", ((HashMap<String,String>) rawList.get(i)).get("draw_date"));
                line.put("game_seq", ((HashMap<String,String>) rawList.get(i)).get("game_seq"));
                line.put("quest_text", ((HashMap<String,String>) rawList.get(i)).get("quest_text"));
                line.put("quest_text_chs", ((HashMap<String,String>) rawList.get(i)).get("quest_text_chs"));
                line.put("countdown1", ((HashMap<String,String>) rawList.get(i)).get("countdown1"));
                line.put("countdown2", ((HashMap<String,String>) rawList.get(i)).get("countdown2"));
                mList.add(line);
            }
        }
    }
    /**
     * Writes the score for drawId. Only a failure (0 or less) shows a toast.
     */
    public boolean updateScore(int drawId, int score) {
        GuessDatabase database = new GuessDatabase(this);
        long val = database.updateScore(drawId, score);
        if(val <= 0) {
            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.sql_error), Toast.LENGTH_SHORT);
            toast.show();
            return false;
        } else {
            return true;
        }
    }
    /**
     * position indexes mList, so filterDraws must have filled it first. The pantun text is set only
     * for "ms-MY" and "zh_CN"; any other language leaves the previous text.
     */
    public void selectSequence(int position) {
        // draw_id must parse as an int, or this throws before any view changes.
        selectedDrawId = Integer.parseInt(((HashMap<String,String>) mList.get(position)).get("draw_id"));
        dateView.setText(Html.fromHtml(((HashMap<String,String>) mList.get(position)).get("draw_date")));
        if(currentLang.equals("ms-MY")) {
            questionView.setText(Html.fromHtml(((HashMap<String,String>) mList.get(position)).get("quest_text")));
        } else if(currentLang.equals("zh_CN")) {
            questionView.setText(Html.fromHtml(((HashMap<String,String>) mList.get(position)).get("quest_text_chs")));
        }
        restoreGuess(Integer.parseInt(((HashMap<String,String>) mList.get(position)).get("draw_id")));
        // The row is rebuilt on every selection, so only the chosen index gets the active
        // background and colour. Each button's listener carries its own index.
        seqLayout.removeAllViews();
        for(int i=0; i<mList.size(); i++) {
            TextView sequence = new TextView(getApplicationContext());
            if(position == i) {
                sequence.setText(((HashMap<String,String>) mList.get(i)).get("game_seq"));
                sequence.setBackgroundResource(R.drawable.textview_seq_active);
                sequence.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                sequence.setTextColor(Color.parseColor("#e9b700"));
            } else {
                sequence.setText(((HashMap<String,String>) mList.get(i)).get("game_seq"));
                sequence.setBackgroundResource(R.drawable.textview_seq);
                sequence.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                sequence.setTextColor(Color.parseColor("#ffffff"));
            }
            sequence.setOnClickListener(new SequenceClickListener(this, i));
            seqLayout.addView(sequence);
            // A new TextView has layout params only after addView gives it defaults, so the 4 px
            // side margins are applied after adding it.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sequence.getLayoutParams();
            params.setMargins(4,0,4,0);
            sequence.setLayoutParams(params);
        }
    }
    /**
     * Read from the show_interstitial preference in onCreate, true when absent;
     * SplashScreenActivity writes true on every launch.
     */
    boolean showInterstitial;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(timerIsRunning) {
            countdownTimer.cancel();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to the default_lang string; selectSequence picks the pantun text by this
        // value, and onResume compares against it.
        currentLang = prefs.getString("lang", getString(R.string.default_lang));
        showInterstitial = prefs.getBoolean("show_interstitial", true);
        seqLayout = (LinearLayout)findViewById(R.id.ll_seq);
        questionLayout = (LinearLayout)findViewById(R.id.ll_question);
        statusLayout = (LinearLayout)findViewById(R.id.ll_status);
        centerSpinner = (Spinner)findViewById(R.id.sp_center);
        loadingBar = (ProgressBar)findViewById(R.id.pb_loading);
        tv_score = (TextView)findViewById(R.id.tv_score);
        tv_correct = (TextView)findViewById(R.id.tv_correct);
        tv_wrong = (TextView)findViewById(R.id.tv_wrong);
        dateView = (TextView)findViewById(R.id.tv_date);
        tv_countdown = (TextView)findViewById(R.id.tv_countdown);
        questionView = (TextView)findViewById(R.id.tv_pantun);
        statusText = (TextView)findViewById(R.id.tv_status);
        nextQuestionText = (TextView)findViewById(R.id.tv_next_question);
        bt_history = (Button)findViewById(R.id.bt_history);
        bt_definition = (Button)findViewById(R.id.bt_definition);
        bt_setting = (ImageView)findViewById(R.id.iv_setting);
        refreshImage = (ImageView)findViewById(R.id.iv_refresh);
        // Each listener receives this activity and acts on its fields, so binding must finish
        // before any click can arrive.
        tv_score.setOnClickListener(new MainGuessClickListener(this));
        centerSpinner.setOnItemSelectedListener(new MainGuessItemListener(this));
        bt_history.setOnClickListener(new MainHistoryClickListener(this));
        bt_definition.setOnClickListener(new MainDefinitionClickListener(this));
        bt_setting.setOnClickListener(new SettingsClickListener(this));
        refreshImage.setOnClickListener(new RefreshClickListener(this));
        refreshScores();
        loadTask = new QuestionLoadTask(this);
        loadTask.execute();
        this.setupWheel(R.id.wv_guess);
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Blink the score view while there are pending guesses
        loadGuesses();
        // A non-empty idList means loadGuesses found at least one unscored guess.
        if(!idList.toString().equals("")) {
            final Animation animation = new AlphaAnimation(0.0f, 1); // Change alpha from invisible to fully visible
            animation.setDuration(20); // duration - 20 ms
            animation.setStartOffset(20); // start animation after 20 ms
            animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the view fades back out
            // With reverse mode and infinite repeats, the view keeps fading in and out for as long
            // as it is shown.
            animation.setRepeatCount(Animation.INFINITE);
            tv_score.startAnimation(animation);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timerIsRunning) {
            countdownTimer.cancel();
        }
    }
    @Override
    protected void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if(!prefs.getString("lang", currentLang).equals(currentLang)){
            refresh();
        } else {
            refreshScores();
        }
        // Applies the changed language to the default locale and to this context's resources
        // before super.onResume runs.
        if(!prefs.getString("lang", currentLang).equals(currentLang)){
            Locale locale = new Locale(prefs.getString("lang", currentLang));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        super.onResume();
    }
}
