/*
 * Runs a 22-page picture quiz. Each page shows one prompt picture and four candidate pictures, and
 * picking the right candidate scores and moves to the next page. The activity keeps static tables
 * indexed by page and uses a saved language flag to choose between the Thai and English sound
 * tables. It then builds a ViewPager2 whose pages are SwipeFragment_Thai instances. The page click
 * handlers share the activity's static views, scores, pager and MediaPlayer, so onCreate must run
 * before any page, showDialog_Fragment or playSound is used. A right pick calls
 * showDialog_Fragment, which updates the score labels, shows DialogFragment and advances; once
 * wins plus losses reach ten it clicks the winner button to save the wins and open WinnerActivity.
 */
package com.jalvoza.zookids;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

/**
 * All game state lives in static fields, so the static nested classes and static methods can share
 * it without holding the activity; each onCreate overwrites it with the newest instance.
 */
public class GameShadowActivity extends FragmentActivity {

    /**
     * CHECK_SOUND is set back to true on every onCreate. CHECK_LANG is loaded from the Language
     * preference, where true (also the default) selects the Thai sound tables and false the
     * English ones.
     */
    public static boolean CHECK_SOUND = true, CHECK_LANG;
    /**
     * SCORE_WIN and SCORE_LOSE count the round's pages answered right or wrong, and SCORE_COUNT is
     * the number shown after "Total Score: 10/", starting at 1. CURRENT_POSITION holds the pager
     * index at the start of showDialog_Fragment, and NUM_COUNT is incremented in onCreate and set
     * to 1 by SwipeFragment_Thai.newInstance.
     */
    public static int SCORE_WIN, SCORE_LOSE, NUM_COUNT, CURRENT_POSITION, SCORE_COUNT;
    /**
     * Views are held in statics so the static nested fragment class and the static
     * showDialog_Fragment can reach them; they are null until onCreate runs and point at the
     * latest activity's views afterwards.
     */
    public static ImageButton imageButton_Menu, imageButton_Sound, imageButton_reopen, imageButton_Winner;
    public static TextView textView_Score, textView_Win, textView_Lose;
    /**
     * Used only by the winner button, which creates a fresh editor on each click to write the win
     * count.
     */
    public SharedPreferences.Editor editor;
    /**
     * Every table below has PAGES (22) entries, and index i belongs to pager page i; the trailing
     * //n labels count from 1, so label //11 is index 10. IMAGE_NAME_SHOW[i] equals the picture on
     * the correct button of page i, IMAGE_NAME_SOUND[i] is the prompt picture, and
     * IMAGE_NAME1..4[i] are the four choices. For example, page 0 puts ic_zookids_01 on button 1,
     * the same entry as IMAGE_NAME_SHOW[0].
     */
    public static final int[] IMAGE_NAME_SHOW = new int[]{
            R.drawable.ic_zookids_01,  //1
            R.drawable.ic_zookids_03,  //2
            R.drawable.ic_zookids_02,  //3
            R.drawable.ic_zookids_06,  //4
            R.drawable.ic_zookids_04,  //5
            R.drawable.ic_zookids_11,  //6
            R.drawable.ic_zookids_08,  //7
            R.drawable.ic_zookids_13,  //8
            R.drawable.ic_zookids_09,  //9
            R.drawable.ic_zookids_01,  //10
            R.drawable.ic_zookids_06,  //11
            R.drawable.ic_zookids_10,  //12
            R.drawable.ic_zookids_05,  //13
            R.drawable.ic_zookids_17,  //14
            R.drawable.ic_zookids_18,  //15
            R.drawable.ic_zookids_15,  //16
            R.drawable.ic_zookids_19,  //17
            R.drawable.ic_zookids_09,  //18
            R.drawable.ic_zookids_08,  //19
            R.drawable.ic_zookids_11,  //20
            R.drawable.ic_zookids_07, //21
            R.drawable.ic_zookids_20}, //22

            IMAGE_NAME_SOUND = new int[]{
                    R.drawable.ic_game_shadow_01, //1
                    R.drawable.ic_game_shadow_17, //2
                    R.drawable.ic_game_shadow_02, //3
                    R.drawable.ic_game_shadow_06, //4
                    R.drawable.ic_game_shadow_04, //5
                    R.drawable.ic_game_shadow_11, //6
                    R.drawable.ic_game_shadow_08, //7
                    R.drawable.ic_game_shadow_05, //8
                    R.drawable.ic_game_shadow_09, //9
                    R.drawable.ic_game_shadow_01, //10
                    R.drawable.ic_game_shadow_06, //11
                    R.drawable.ic_game_shadow_10, //12
                    R.drawable.ic_game_shadow_03, //13
                    R.drawable.ic_game_shadow_16, //14
                    R.drawable.ic_game_shadow_12, //15
                    R.drawable.ic_game_shadow_15, //16
                    R.drawable.ic_game_shadow_13, //17
                    R.drawable.ic_game_shadow_09, //18
                    R.drawable.ic_game_shadow_08, //19
                    R.drawable.ic_game_shadow_11, //20
                    R.drawable.ic_game_shadow_07, //21
                    R.drawable.ic_game_shadow_14},//22

            IMAGE_NAME1 = new int[]{
                    R.drawable.ic_zookids_01, //1
                    R.drawable.ic_zookids_08, //2
                    R.drawable.ic_zookids_09, //3
                    R.drawable.ic_zookids_06, //4
                    R.drawable.ic_zookids_08, //5
                    R.drawable.ic_zookids_11, //6
                    R.drawable.ic_zookids_06, //7
                    R.drawable.ic_zookids_19, //8
                    R.drawable.ic_zookids_07, //9
                    R.drawable.ic_zookids_01, //10
                    R.drawable.ic_zookids_08, //11
                    R.drawable.ic_zookids_13, //12
                    R.drawable.ic_zookids_05, //13
                    R.drawable.ic_zookids_17, //14
                    R.drawable.ic_zookids_05, //15
                    R.drawable.ic_zookids_15, //16
                    R.drawable.ic_zookids_18, //17
                    R.drawable.ic_zookids_07, //18
                    R.drawable.ic_zookids_07, //19
                    R.drawable.ic_zookids_11, //20
                    R.drawable.ic_zookids_10, //21
                    R.drawable.ic_zookids_01},//22

            IMAGE_NAME2 = new int[]{
                    R.drawable.ic_zookids_05, //1
                    R.drawable.ic_zookids_03, //2
                    R.drawable.ic_zookids_01, //3
                    R.drawable.ic_zookids_10, //4
                    R.drawable.ic_zookids_13, //5
                    R.drawable.ic_zookids_09, //6
                    R.drawable.ic_zookids_08, //7
                    R.drawable.ic_zookids_17, //8
                    R.drawable.ic_zookids_11, //9
                    R.drawable.ic_zookids_11, //10
                    R.drawable.ic_zookids_05, //11
                    R.drawable.ic_zookids_19, //12
                    R.drawable.ic_zookids_08, //13
                    R.drawable.ic_zookids_22, //14
                    R.drawable.ic_zookids_18, //15
                    R.drawable.ic_zookids_16, //16
                    R.drawable.ic_zookids_17, //17
                    R.drawable.ic_zookids_10, //18
                    R.drawable.ic_zookids_10, //19
                    R.drawable.ic_zookids_09, //20
                    R.drawable.ic_zookids_05,  //21
                    R.drawable.ic_zookids_20}, //22

            IMAGE_NAME3 = new int[]{
                    R.drawable.ic_zookids_11, //1
                    R.drawable.ic_zookids_02, //2
                    R.drawable.ic_zookids_02, //3
                    R.drawable.ic_zookids_13, //4
                    R.drawable.ic_zookids_05, //5
                    R.drawable.ic_zookids_08, //6
                    R.drawable.ic_zookids_10, //7
                    R.drawable.ic_zookids_13, //8
                    R.drawable.ic_zookids_01, //9
                    R.drawable.ic_zookids_09, //10
                    R.drawable.ic_zookids_04, //11
                    R.drawable.ic_zookids_07, //12
                    R.drawable.ic_zookids_07, //13
                    R.drawable.ic_zookids_10, //14
                    R.drawable.ic_zookids_07, //15
                    R.drawable.ic_zookids_13, //16
                    R.drawable.ic_zookids_10, //17
                    R.drawable.ic_zookids_09, //18
                    R.drawable.ic_zookids_08, //19
                    R.drawable.ic_zookids_07, //20
                    R.drawable.ic_zookids_18, //21
                    R.drawable.ic_zookids_07}, //22

            IMAGE_NAME4 = new int[]{
                    R.drawable.ic_zookids_02, //1
                    R.drawable.ic_zookids_04, //2
                    R.drawable.ic_zookids_05, //3
                    R.drawable.ic_zookids_14, //4
                    R.drawable.ic_zookids_04, //5
                    R.drawable.ic_zookids_04, //6
                    R.drawable.ic_zookids_05, //7
                    R.drawable.ic_zookids_10, //8
                    R.drawable.ic_zookids_09, //9
                    R.drawable.ic_zookids_10, //10
                    R.drawable.ic_zookids_06, //11
                    R.drawable.ic_zookids_10, //12
                    R.drawable.ic_zookids_18, //13
                    R.drawable.ic_zookids_19, //14
                    R.drawable.ic_zookids_22, //15
                    R.drawable.ic_zookids_17, //16
                    R.drawable.ic_zookids_19, //17
                    R.drawable.ic_zookids_20, //18
                    R.drawable.ic_zookids_05, //19
                    R.drawable.ic_zookids_22, //20
                    R.drawable.ic_zookids_07, //21
                    R.drawable.ic_zookids_09},//22

            PLAY_NAME1_THAI = new int[]{
                    R.raw.zoo_thai_01_elephant, //1
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_06_lion, //4
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_11_hippopotamus, //6
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_01_elephant, //10
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_05_hyena, //13
                    R.raw.zoo_thai_16_koalas, //14
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_14_snake, //16
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_11_hippopotamus, //20
                    R.raw.sound_wrong,
                    R.raw.sound_wrong},//22

            PLAY_NAME2_THAI = new int[]{
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_03_giraffe, //2
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_08_cheetah, //7
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_17_wolf, //15
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_19_camel}, //22

            PLAY_NAME3_THAI = new int[]{
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_02_zebra, //3
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong, //7
                    R.raw.zoo_thai_12_monkey, //8
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong, //14
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_09_rhinoceros, //18
                    R.raw.zoo_thai_08_cheetah, //19
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong},//22

            PLAY_NAME4_THAI = new int[]{
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_04_deer, //5
                    R.raw.sound_wrong,
                    R.raw.sound_wrong, //7
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_09_rhinoceros, //9
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_06_lion, //11
                    R.raw.zoo_thai_10_bear, //12
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_18_polarbear, //17
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.sound_wrong,
                    R.raw.zoo_thai_07_boar, //21
                    R.raw.sound_wrong},//22


    PLAY_NAME1_ENG = new int[]{
            R.raw.zoo_eng_01_elephant, //1
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.zoo_eng_06_lion, //4
            R.raw.sound_wrong,
            R.raw.zoo_eng_11_hippopotamus, //6
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.zoo_eng_01_elephant, //10
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.zoo_eng_05_hyena, //13
            R.raw.zoo_eng_16_koalas, //14
            R.raw.sound_wrong,
            R.raw.zoo_eng_14_snake, //16
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.zoo_eng_11_hippopotamus, //20
            R.raw.sound_wrong,
            R.raw.sound_wrong},//22


    PLAY_NAME2_ENG = new int[]{
            R.raw.sound_wrong,
            R.raw.zoo_eng_03_giraffe, //2
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.zoo_eng_08_cheetah, //7
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.zoo_eng_17_wolf, //15
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.zoo_eng_19_camel}, //22


    PLAY_NAME3_ENG = new int[]{
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.zoo_eng_02_zebra, //3
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong, //7
            R.raw.zoo_eng_12_monkey, //8
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.zoo_eng_09_rhinoceros, //18
            R.raw.zoo_eng_08_cheetah, //19
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong},//22


    PLAY_NAME4_ENG = new int[]{
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.zoo_eng_04_deer, //5
            R.raw.sound_wrong,
            R.raw.sound_wrong, //7
            R.raw.sound_wrong,
            R.raw.zoo_eng_09_rhinoceros, //9
            R.raw.sound_wrong,
            R.raw.zoo_eng_06_lion, //11
            R.raw.zoo_eng_10_bear, //12
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.zoo_eng_18_polarbear, //17
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.sound_wrong,
            R.raw.zoo_eng_07_boar, //21
            R.raw.sound_wrong},//22

    PLAY_THAI_SOUND = new int[]{
            R.raw.zoo_thai_01_elephant, //1
            R.raw.zoo_thai_03_giraffe, //2
            R.raw.zoo_thai_02_zebra, //3
            R.raw.zoo_thai_06_lion, //4
            R.raw.zoo_thai_04_deer, //5
            R.raw.zoo_thai_11_hippopotamus, //6
            R.raw.zoo_thai_08_cheetah, //7
            R.raw.zoo_thai_12_monkey, //8
            R.raw.zoo_thai_09_rhinoceros, //9
            R.raw.zoo_thai_01_elephant, //10
            R.raw.zoo_thai_06_lion, //11
            R.raw.zoo_thai_10_bear,  //12
            R.raw.zoo_thai_05_hyena, //13
            R.raw.zoo_thai_16_koalas, //14
            R.raw.zoo_thai_17_wolf, //15
            R.raw.zoo_thai_14_snake, //16
            R.raw.zoo_thai_18_polarbear, //17
            R.raw.zoo_thai_09_rhinoceros, //18
            R.raw.zoo_thai_08_cheetah, //19
            R.raw.zoo_thai_11_hippopotamus, //20
            R.raw.zoo_thai_07_boar, //21
            R.raw.zoo_thai_19_camel}, //22

    PLAY_ENG_SOUND = new int[]{
            R.raw.zoo_eng_01_elephant, //1
            R.raw.zoo_eng_03_giraffe, //2
            R.raw.zoo_eng_02_zebra, //3
            R.raw.zoo_eng_06_lion, //4
            R.raw.zoo_eng_04_deer, //5
            R.raw.zoo_eng_11_hippopotamus, //6
            R.raw.zoo_eng_08_cheetah, //7
            R.raw.zoo_eng_12_monkey, //8
            R.raw.zoo_eng_09_rhinoceros, //9
            R.raw.zoo_eng_01_elephant, //10
            R.raw.zoo_eng_06_lion, //11
            R.raw.zoo_eng_10_bear,  //12
            R.raw.zoo_eng_05_hyena, //13
            R.raw.zoo_eng_16_koalas, //14
            R.raw.zoo_eng_17_wolf, //15
            R.raw.zoo_eng_14_snake, //16
            R.raw.zoo_eng_18_polarbear, //17
            R.raw.zoo_eng_09_rhinoceros, //18
            R.raw.zoo_eng_08_cheetah, //19
            R.raw.zoo_eng_11_hippopotamus, //20
            R.raw.zoo_eng_07_boar, //21
            R.raw.zoo_eng_19_camel}; //22
    /**
     * These point at the Thai or the English tables, chosen in onCreate. In PLAY_NAMEn, entry i is
     * the page's answer clip when button n is the right pick on page i and sound_wrong otherwise,
     * so each index has exactly one non-wrong entry across the four tables. PLAY_NAME_SOUND[i] is
     * that same clip, for the sound button. The tables must stay in step with the case labels in
     * SwipeFragment_Thai's click handlers.
     */
    public static int[] PLAY_NAME1, PLAY_NAME2, PLAY_NAME3, PLAY_NAME4, PLAY_NAME_SOUND;

    /**
     * Only one clip plays at a time: playSound and stopIfPlaying release the previous player
     * before any new one is created.
     */
    private static MediaPlayer mdPlayer;
    /**
     * Set to the latest activity in onCreate; playSound passes it to MediaPlayer.create, and the
     * reopen and winner buttons build their Intents from it.
     */
    private static Context context;
    protected Context context_end;
    /**
     * Number of quiz pages, the adapter's item count and the length of every table above; PAGES -
     * 1 (21) is the last index, after which the pager returns to FIRST_PAGE.
     */
    public static final int PAGES = 22;
    public static final int FIRST_PAGE = 0;
    public static ViewPager2 viewPager;
    /**
     * Bundle key under which newInstance stores the page index that onViewCreated reads back.
     */
    private static final String ARG_Page_POSITION = "position";
    public static SharedPreferences sharedPreferences;
    /**
     * Preferences file holding the Language flag read in onCreate and the Winner count written by
     * the winner button.
     */
    private static final String PREF_NAME = "config";
    private static final String LANGUAGE_NAME = "Language";
    private static final String WINNER_NAME = "Winner";
    /**
     * Set in onCreate and used by the static showDialog_Fragment to place DialogFragment in
     * fragment_container_show.
     */
    static FragmentManager fragmentManager;
    /**
     * True while the current page has had no wrong pick. The first wrong pick counts one loss and
     * clears it, so a later right pick on that page adds no win; showDialog_Fragment sets it back
     * to true for the next page. This keeps each answered page to at most one of SCORE_WIN or
     * SCORE_LOSE.
     */
    private static boolean SCORE_CHECK = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the game screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_game);
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // With no saved choice the flag defaults to true, so the Thai tables are used.
        CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME, true);
        if (CHECK_LANG) {
            PLAY_NAME1 = PLAY_NAME1_THAI;
            PLAY_NAME2 = PLAY_NAME2_THAI;
            PLAY_NAME3 = PLAY_NAME3_THAI;
            PLAY_NAME4 = PLAY_NAME4_THAI;
            PLAY_NAME_SOUND = PLAY_THAI_SOUND;
        } else {
            PLAY_NAME1 = PLAY_NAME1_ENG;
            PLAY_NAME2 = PLAY_NAME2_ENG;
            PLAY_NAME3 = PLAY_NAME3_ENG;
            PLAY_NAME4 = PLAY_NAME4_ENG;
            PLAY_NAME_SOUND = PLAY_ENG_SOUND;
        }

        context = this;
        context_end = this;
        NUM_COUNT++;
        // The counters are static, so a previous instance may have left values behind; resetting
        // them here means a restart through the reopen button begins a new round at "Total Score:
        // 10/1".
        CHECK_SOUND = true;
        SCORE_CHECK = true;
        SCORE_WIN = 0; // score win
        SCORE_LOSE = 0; // score lose
        SCORE_COUNT = 1;
        WinnerActivity.CHECK_GAMES = 3;
        WinnerActivity.GAME1_COUNT = 0;
        // The adapter creates one SwipeFragment_Thai per index 0..21 as the pager needs it.
        FragmentStateAdapter pageAdapter = new ImageFragmentPagerAdapter(this);
        viewPager = findViewById(R.id.viewPager);

        viewPager.setAdapter(pageAdapter);
        // Swiping is turned off, so pages change only through setCurrentItem in
        // showDialog_Fragment or the winner button.
        viewPager.setUserInputEnabled(false);
        viewPager.setCurrentItem(FIRST_PAGE);
        viewPager.setOnTouchListener((v, event) -> true);
        textView_Score = findViewById(R.id.textView_Game_Total);
        textView_Win = findViewById(R.id.textView_Game_Win);
        textView_Lose = findViewById(R.id.textView_Game_Lose);
        // A round starts at page 1 of 10; showDialog_Fragment advances this label after each right
        // pick.
        textView_Score.setText("Total Score: 10/" + SCORE_COUNT);
        fragmentManager = getSupportFragmentManager();

        imageButton_Menu = findViewById(R.id.imageButton_Menu);
        // Starts the bounce animation, then finishes the activity and releases any clip that is
        // still playing.
        imageButton_Menu.setOnClickListener(v -> {
            Animation myAnim = AnimationUtils.loadAnimation(GameShadowActivity.this, R.anim.bounce);
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            myAnim.setInterpolator(interpolator);
            imageButton_Menu.startAnimation(myAnim);
            GameShadowActivity.this.finish();
            stopIfPlaying();
        });

        imageButton_Sound = findViewById(R.id.imageButton_sound);
        // Replays the clip for the page now on screen through case 5 of playSound, in the language
        // chosen in onCreate.
        imageButton_Sound.setOnClickListener(view -> {
            Animation myAnim = AnimationUtils.loadAnimation(GameShadowActivity.this, R.anim.bounce);
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            myAnim.setInterpolator(interpolator);
            imageButton_Sound.startAnimation(myAnim);
            GameShadowActivity.playSound(5);
        });

        imageButton_reopen = findViewById(R.id.imageButton_reopen);
        // Restarting the activity runs onCreate again, which zeroes the scores and rebuilds the
        // pager at FIRST_PAGE.
        imageButton_reopen.setOnClickListener(view -> {
            GameShadowActivity.this.finish();
            startActivity(new Intent(context, GameShadowActivity.class));
        });

        imageButton_Winner = findViewById(R.id.imageButton_winner);
        // Ends a round; besides a direct tap, showDialog_Fragment triggers it 1500 ms after wins
        // plus losses reach ten.
        imageButton_Winner.setOnClickListener(view -> {
            sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            editor = sharedPreferences.edit();
            // The win count is saved before the counters are zeroed, and after the reset a new
            // round starts at page 1 of 10.
            editor.putInt(WINNER_NAME, SCORE_WIN);
            editor.apply();
            SCORE_WIN = 0;
            SCORE_LOSE = 0;
            SCORE_COUNT = 1;

            // The pager goes back to FIRST_PAGE only when it sits on the last index; otherwise the
            // next round carries on from the current page.
            if (viewPager.getCurrentItem() >= (PAGES - 1)) {
                viewPager.setCurrentItem(FIRST_PAGE);
            }
            startActivity(new Intent(context, WinnerActivity.class));
        });

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * Called by a page's click handler after a right pick. It records the pager index, updates the
     * labels, shows DialogFragment and moves to the next page. Once wins plus losses reach ten, it
     * resets the labels and clicks the winner button after 1500 ms.
     */
    @SuppressLint("SetTextI18n")
    public static void showDialog_Fragment() {
        // Read before the pager moves, so the wrap-around test below sees the page that was just
        // answered.
        CURRENT_POSITION = viewPager.getCurrentItem();
        // Example: the first right pick of a round gives SCORE_WIN 1 and SCORE_LOSE 0, so the
        // labels show 10/1 and SCORE_COUNT becomes 2; the else branch below then shows 10/2.
        if ((SCORE_WIN + SCORE_LOSE) < 10) {
            textView_Score.setText("Total Score: 10/" + SCORE_COUNT);
            textView_Win.setText("Win: " + SCORE_WIN);
            textView_Lose.setText("Lose: " + SCORE_LOSE);
            SCORE_COUNT++;
        }

        // Skips the transaction when the fragment manager has already been destroyed, since
        // committing to a destroyed manager fails.
        if (!fragmentManager.isDestroyed())
            fragmentManager.beginTransaction().setReorderingAllowed(true).replace(R.id.fragment_container_show, new DialogFragment(), "DialogFragment").addToBackStack(null).commit();

        // A correct answer on the last index (PAGES - 1 = 21) sends the pager back to 0.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        if (CURRENT_POSITION >= (PAGES - 1)) {
            viewPager.setCurrentItem(FIRST_PAGE);
        }
        // Re-arms scoring for the page that is now shown.
        SCORE_CHECK = true;
        // Example: 7 wins and 3 losses make 10, so the labels go back to their starting text. The
        // winner button is then clicked after 1500 ms, which saves the 7 and zeroes the counters.
        if ((SCORE_WIN + SCORE_LOSE) >= 10) {
            textView_Score.setText("Total Score: 10/1");
            textView_Win.setText("Win: 0");
            textView_Lose.setText("Lose: 0");
            // The delayed click runs on the looper of the thread that posted it, here the click's
            // main thread; any exception it throws is swallowed so it cannot crash the game.
            new Handler().postDelayed(() -> {
                try {
                    imageButton_Winner.callOnClick();
                } catch (Exception ignored) {
                }
            }, 1500);
        } else {
            // SCORE_COUNT was already incremented above, so the label reads one past the page just
            // answered.
            textView_Score.setText("Total Score: 10/" + SCORE_COUNT);
            textView_Win.setText("Win: " + SCORE_WIN);
            textView_Lose.setText("Lose: " + SCORE_LOSE);
        }

    }

    /**
     * Plays one clip for the page on screen, chosen by status_play_sound: 1 to 4 look up
     * PLAY_NAME1..4, 5 looks up PLAY_NAME_SOUND and 6 plays the click clip. Any other value only
     * stops the current clip.
     */
    protected static void playSound(int status_play_sound) {
        // The position comes from the pager rather than the caller, so it indexes the tables for
        // the page on screen.
        int position = viewPager.getCurrentItem();
        // Releases and clears any earlier player so at most one clip plays.
        stopIfPlaying();
        if (mdPlayer != null) {
            if (mdPlayer.isPlaying() || mdPlayer.isLooping()) {
                mdPlayer.stop();
            }
            mdPlayer.release();
            mdPlayer = null;
        }
        // Example: on page index 10 (label //11), button 4 plays PLAY_NAME4[10], the lion clip in
        // the chosen language, while button 1 plays PLAY_NAME1[10], which is sound_wrong.
        switch (status_play_sound) {
            case 1: // answer picture 1
                mdPlayer = MediaPlayer.create(context, PLAY_NAME1[position]);
                mdPlayer.start();
                // Each player frees itself when playback finishes, but mdPlayer still refers to it
                // until the next stopIfPlaying.
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;

            case 2: // answer picture 2
                mdPlayer = MediaPlayer.create(context, PLAY_NAME2[position]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;

            case 3: // answer picture 3
                mdPlayer = MediaPlayer.create(context, PLAY_NAME3[position]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;

            case 4: // answer picture 4
                mdPlayer = MediaPlayer.create(context, PLAY_NAME4[position]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;

            case 5: // name of the animal on the current page
                // PLAY_NAME_SOUND holds, for each page, the same clip that the page's correct
                // button plays.
                mdPlayer = MediaPlayer.create(context, PLAY_NAME_SOUND[position]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;

            case 6: // click sound
                mdPlayer = MediaPlayer.create(context, R.raw.game_click);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;
            // Unknown codes leave mdPlayer null after the stop above.
            default:
                break;
        }
    }

    /**
     * Releases the current player, if any, and clears the reference so the next playSound starts
     * fresh; an IllegalStateException from release is caught and printed rather than thrown.
     */
    protected static void stopIfPlaying() {
        try {
            if (mdPlayer != null) {
                mdPlayer.release();
                mdPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies PAGES pages, each a new SwipeFragment_Thai for its index; the FragmentStateAdapter
     * base creates and removes them as the pager moves.
     */
    public static class ImageFragmentPagerAdapter extends FragmentStateAdapter {

        ImageFragmentPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return SwipeFragment_Thai.newInstance(position);
        }

        @Override
        public int getItemCount() {
            return PAGES;
        }
    }

    /**
     * One quiz page: it shows the prompt picture and four choices for its index and wires each
     * choice to the scoring rules, reaching the game state through the activity's statics.
     */
    public static class SwipeFragment_Thai extends Fragment {

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_shadow, container, false);
        }

        @Override
        public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
            // Requires creation through newInstance, which stores the index under
            // ARG_Page_POSITION.
            int position = getArguments().getInt(ARG_Page_POSITION);

            ImageView imageView_Sound = view.findViewById(R.id.imageView_Sound);
            // IMAGE_NAME_SOUND supplies the prompt picture, and IMAGE_NAME1..4 fill the four
            // choices for the same index.
            imageView_Sound.setBackgroundResource(IMAGE_NAME_SOUND[position]);

            final ImageView imageView1 = view.findViewById(R.id.imageView1);
            imageView1.setBackgroundResource(IMAGE_NAME1[position]);
            final ImageView imageView2 = view.findViewById(R.id.imageView2);
            imageView2.setBackgroundResource(IMAGE_NAME2[position]);
            final ImageView imageView3 = view.findViewById(R.id.imageView3);
            imageView3.setBackgroundResource(IMAGE_NAME3[position]);
            final ImageView imageView4 = view.findViewById(R.id.imageView4);
            imageView4.setBackgroundResource(IMAGE_NAME4[position]);


            // Button 1 is correct on the listed indices, the same ones where PLAY_NAME1 holds a
            // named clip rather than sound_wrong. A right pick plays that clip and advances; a
            // wrong pick plays sound_wrong and the page stays.
            imageView1.setOnClickListener(v -> {
                Animation myAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                myAnim.setInterpolator(interpolator);
                imageView1.startAnimation(myAnim);
                // Switches on the pager's current item, which is this page's index while it is on
                // screen.
                switch (viewPager.getCurrentItem()) {
                    case 0:  // elephant
                    case 3:  // lion
                    case 5:  // hippopotamus
                    case 9:  // elephant
                    case 15: // snake
                    case 19: // hippopotamus
                    case 12: // hyena
                    case 13: // koalas
                        // A win counts only if no wrong pick came first on this page.
                        if (SCORE_CHECK) SCORE_WIN++;
                        playSound(1);
                        showDialog_Fragment();
                        break;
                    default:
                        // Only the first wrong pick on a page counts a loss; further wrong picks
                        // just replay the sound.
                        if (SCORE_CHECK) {
                            SCORE_LOSE++;
                            SCORE_CHECK = false;
                        }
                        // A wrong pick still goes through playSound, which finds sound_wrong at
                        // this index.
                        playSound(1);
                        break;
                }
            });

            // Same rules for button 2, which is correct on indices 1, 6, 14 and 21.
            imageView2.setOnClickListener(v -> {
                Animation myAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                myAnim.setInterpolator(interpolator);
                imageView2.startAnimation(myAnim);
                switch (viewPager.getCurrentItem()) {
                    case 1: // giraffe
                    case 6: // cheetah
                    case 14: // wolf
                    case 21: // camel
                        if (SCORE_CHECK) SCORE_WIN++;
                        playSound(2);
                        showDialog_Fragment();
                        break;
                    default:
                        if (SCORE_CHECK) {
                            SCORE_LOSE++;
                            SCORE_CHECK = false;
                        }
                        playSound(2);
                        break;
                }
            });

            // Button 3 is correct on indices 2, 7, 17 and 18.
            imageView3.setOnClickListener(v -> {
                Animation myAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                myAnim.setInterpolator(interpolator);
                imageView3.startAnimation(myAnim);
                switch (viewPager.getCurrentItem()) {
                    case 2: // zebra
                    case 7: // monkey
                    case 17: // rhinoceros
                    case 18: // cheetah
                        if (SCORE_CHECK) SCORE_WIN++;
                        playSound(3);
                        showDialog_Fragment();
                        break;
                    default:
                        if (SCORE_CHECK) {
                            SCORE_LOSE++;
                            SCORE_CHECK = false;
                        }
                        playSound(3);
                        break;
                }

            });

            // Button 4 is correct on indices 4, 8, 10, 11, 16 and 20; together the four switches
            // cover each index 0 to 21 exactly once.
            imageView4.setOnClickListener(v -> {
                Animation myAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                myAnim.setInterpolator(interpolator);
                imageView4.startAnimation(myAnim);
                switch (viewPager.getCurrentItem()) {
                    case 4:  // deer
                    case 8:  // rhinoceros
                    case 16: // polarbear
                    case 20: // boar
                    case 10: // lion
                    case 11: // bear
                        if (SCORE_CHECK) SCORE_WIN++;
                        playSound(4);
                        showDialog_Fragment();
                        break;
                    default:
                        if (SCORE_CHECK) {
                            SCORE_LOSE++;
                            SCORE_CHECK = false;
                        }
                        playSound(4);
                        break;
                }
            });
        }

        /**
         * Builds a page and stores its index in the arguments bundle so onViewCreated can read it.
         */
        static SwipeFragment_Thai newInstance(int position) {
            SwipeFragment_Thai swipeFragment_thai = new SwipeFragment_Thai();
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_Page_POSITION, position);
            swipeFragment_thai.setArguments(bundle);
            // Resets the activity's NUM_COUNT, replacing the increment from onCreate each time a
            // page is built.
            NUM_COUNT = 1;
            return swipeFragment_thai;
        }


    }

    @Override
    public void onBackPressed() {
        // Releases any clip before finishing, so no sound keeps playing after the screen closes.
        stopIfPlaying();
        GameShadowActivity.this.finish();
    }

}
