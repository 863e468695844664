/*
 * Runs a picture quiz in which a spoken animal name plays and the child taps one of four pictures,
 * across a 33-page ViewPager2 that cannot be swiped. onCreate resets the round, picks Thai or
 * English name audio from a stored preference, builds the pager and wires the toolbar buttons.
 * Each page is a SwipeFragment_Thai whose click handlers score taps and, on a correct one, call
 * showDialog_Fragment to update labels, advance the page and, after ten scored pages, trigger the
 * winner button. Fragments and static helpers share all state through static fields that onCreate
 * fills.
 */
package com.jalvoza.zookids;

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
 * The fragments and helper methods are static, so everything they touch on this activity lives in
 * static fields filled by the most recent onCreate; a new instance overwrites them for every page
 * and helper.
 */
public class GameNameActivity extends FragmentActivity {

    /**
     * Opened on the "config" file in onCreate and again by the winner button; it holds the
     * Language flag read at start and the Winner count written at the end of a round.
     */
    public static SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    private static final String PREF_NAME = "config";
    private static final String LANGUAGE_NAME = "Language";
    public static boolean CHECK_LANG;
    public static boolean CHECK_SOUND = true;
    /**
     * Number shown after "10/" in the score label: 1 at the start of a round and raised by one per
     * scored page while fewer than ten are scored, so it reads as the number of the question now
     * on screen.
     */
    public static int SCORE_COUNT;

    private static final String WINNER_NAME = "Winner";
    /**
     * Pages whose first tap was wrong; together with SCORE_WIN it counts scored pages, and the
     * round ends when the sum reaches ten.
     */
    public static int SCORE_LOSE;

    // We can change our questions amount from here

    public static final int PAGES = 33;

    // We start from 0
    public static final int FIRST_PAGE = 0;

    /**
     * Pager page at the moment of a correct answer, captured before the pager moves so the
     * wrap-around test still sees the answered page.
     */
    public static int CURRENT_POSITION;

    public static int NUM_COUNT;
    private static final String ARG_Page_POSITION = "position";
    /**
     * Single player shared by every clip; playSound and stopIfPlaying release it before anything
     * new plays, so at most one clip is held at a time.
     */
    private static MediaPlayer mdPlayer;

    /**
     * Pages whose correct picture was tapped before any wrong one; the winner button writes this
     * to preferences under Winner and then zeroes it.
     */
    public static int SCORE_WIN;

    /**
     * Score labels found in onCreate and rewritten by showDialog_Fragment after each correct
     * answer.
     */
    public static TextView textView_Score;
    public static TextView textView_Win;
    public static TextView textView_Lose;

    /**
     * Toolbar buttons; imageButton_Winner is also clicked from code by showDialog_Fragment to end
     * a round.
     */
    public static ImageButton imageButton_Menu;
    public static ImageButton imageButton_Sound;
    public static ImageButton imageButton_Winner;
    public static ImageButton imageButton_reopen;
    /**
     * The current activity, used by the static playSound to create players and by the button
     * handlers to build intents.
     */
    private static Context context;
    /**
     * The quiz pager; its current item is the page index used to score taps, pick sounds and
     * advance.
     */
    static public ViewPager2 viewPager;
    static FragmentManager fragmentManager;
    /**
     * True while the current page can still be scored: the first wrong tap records a loss and
     * clears it, so later taps on that page add neither wins nor further losses, and
     * showDialog_Fragment sets it back once the page is answered.
     */
    private static boolean SCORE_CHECK = true;

    /**
     * Question image shown on every page; onCreate copies one of these two into IMAGE_NAME_SOUND
     * by language.
     */
    public static final int IMAGE_ENG_SOUND = R.drawable.game1_question_eng;
    public static final int IMAGE_THAI_SOUND = R.drawable.game1_question_thai;
    public static final int[] IMAGE_NAME_SHOW = {
            R.drawable.game_zoo_01, R.drawable.game_farm_11, R.drawable.game_zoo_03, R.drawable.game_farm_10, R.drawable.game_zoo_02,
            R.drawable.game_zoo_06, R.drawable.game_zoo_04, R.drawable.game_zoo_11, R.drawable.game_zoo_12, R.drawable.game_zoo_09,
            R.drawable.game_farm_09, R.drawable.game_zoo_10, R.drawable.game_zoo_16, R.drawable.game_zoo_22, R.drawable.game_farm_13,
            R.drawable.game_farm_14, R.drawable.game_zoo_21, R.drawable.game_zoo_24, R.drawable.game_zoo_26, R.drawable.game_farm_07,
            R.drawable.game_zoo_14, R.drawable.game_farm_05, R.drawable.game_zoo_19, R.drawable.game_zoo_20, R.drawable.game_farm_01,
            R.drawable.game_zoo_25, R.drawable.game_zoo_23, R.drawable.game_zoo_14, R.drawable.game_zoo_07, R.drawable.game_zoo_05,
            R.drawable.game_zoo_08, R.drawable.game_zoo_17, R.drawable.game_zoo_18};

    /**
     * Pictures for the first slot of each page, indexed by page number; IMAGE_NAME2 to IMAGE_NAME4
     * fill the other three slots the same way, and each array has 33 entries to match PAGES.
     */
    public static final int[] IMAGE_NAME1 = {
            R.drawable.figure_animal_01, R.drawable.figure_farm_10, R.drawable.figure_farm_11, R.drawable.figure_farm_09, R.drawable.figure_animal_06,
            R.drawable.figure_animal_06, R.drawable.figure_animal_25, R.drawable.figure_animal_11, R.drawable.figure_farm_09, R.drawable.figure_animal_01,
            R.drawable.figure_animal_15, R.drawable.figure_animal_26, R.drawable.figure_animal_16, R.drawable.figure_animal_13, R.drawable.figure_farm_09,
            R.drawable.figure_animal_20, R.drawable.figure_farm_09, R.drawable.figure_farm_08, R.drawable.figure_animal_26, R.drawable.figure_farm_01,
            R.drawable.figure_animal_14, R.drawable.figure_farm_05, R.drawable.figure_farm_07, R.drawable.figure_animal_20, R.drawable.figure_animal_07,
            R.drawable.figure_farm_07, R.drawable.figure_animal_23, R.drawable.figure_animal_14, R.drawable.figure_animal_17, R.drawable.figure_animal_17,
            R.drawable.figure_farm_10, R.drawable.figure_animal_22, R.drawable.figure_animal_10};

    public static final int[] IMAGE_NAME2 = {
            R.drawable.figure_animal_18, R.drawable.figure_farm_07, R.drawable.figure_animal_03, R.drawable.figure_animal_23, R.drawable.figure_animal_09,
            R.drawable.figure_animal_26, R.drawable.figure_animal_12, R.drawable.figure_animal_10, R.drawable.figure_animal_26, R.drawable.figure_animal_07,
            R.drawable.figure_animal_16, R.drawable.figure_animal_10, R.drawable.figure_animal_24, R.drawable.figure_animal_22, R.drawable.figure_farm_13,
            R.drawable.figure_animal_27, R.drawable.figure_animal_04, R.drawable.figure_animal_24, R.drawable.figure_animal_16, R.drawable.figure_farm_05,
            R.drawable.figure_animal_27, R.drawable.figure_animal_11, R.drawable.figure_animal_19, R.drawable.figure_animal_27, R.drawable.figure_farm_05,
            R.drawable.figure_animal_05, R.drawable.figure_animal_06, R.drawable.figure_animal_27, R.drawable.figure_farm_05, R.drawable.figure_animal_05,
            R.drawable.figure_animal_06, R.drawable.figure_animal_17, R.drawable.figure_animal_05};

    public static final int[] IMAGE_NAME3 = {
            R.drawable.figure_animal_03, R.drawable.figure_animal_17, R.drawable.figure_farm_05, R.drawable.figure_farm_10, R.drawable.figure_animal_02,
            R.drawable.figure_animal_12, R.drawable.figure_animal_10, R.drawable.figure_animal_09, R.drawable.figure_animal_12, R.drawable.figure_animal_11,
            R.drawable.figure_animal_26, R.drawable.figure_animal_12, R.drawable.figure_animal_10, R.drawable.figure_farm_08, R.drawable.figure_animal_23,
            R.drawable.figure_farm_08, R.drawable.figure_animal_21, R.drawable.figure_animal_20, R.drawable.figure_animal_10, R.drawable.figure_farm_07,
            R.drawable.figure_animal_24, R.drawable.figure_animal_07, R.drawable.figure_animal_03, R.drawable.figure_farm_08, R.drawable.figure_animal_11,
            R.drawable.figure_animal_25, R.drawable.figure_animal_05, R.drawable.figure_animal_03, R.drawable.figure_farm_01, R.drawable.figure_farm_11,
            R.drawable.figure_animal_08, R.drawable.figure_farm_07, R.drawable.figure_animal_12};

    public static final int[] IMAGE_NAME4 = {
            R.drawable.figure_animal_06, R.drawable.figure_farm_11, R.drawable.figure_animal_21, R.drawable.figure_animal_15, R.drawable.figure_animal_19,
            R.drawable.figure_animal_17, R.drawable.figure_animal_04, R.drawable.figure_animal_18, R.drawable.figure_animal_10, R.drawable.figure_animal_09,
            R.drawable.figure_farm_09, R.drawable.figure_animal_18, R.drawable.figure_animal_26, R.drawable.figure_farm_14, R.drawable.figure_animal_21,
            R.drawable.figure_farm_14, R.drawable.figure_farm_05, R.drawable.figure_animal_27, R.drawable.figure_animal_18, R.drawable.figure_animal_02,
            R.drawable.figure_animal_22, R.drawable.figure_farm_01, R.drawable.figure_animal_02, R.drawable.figure_farm_14, R.drawable.figure_farm_01,
            R.drawable.figure_animal_17, R.drawable.figure_animal_08, R.drawable.figure_animal_24, R.drawable.figure_animal_07, R.drawable.figure_animal_12,
            R.drawable.figure_animal_23, R.drawable.figure_animal_05, R.drawable.figure_animal_18};

    /**
     * Language-dependent choices made in onCreate: the question image and the array of spoken
     * names, one clip per page.
     */
    public static int IMAGE_NAME_SOUND;
    public static int[] PLAY_NAME_SOUND;

    /**
     * Sound for a tap on the first picture of each page: sound_effect at exactly the pages the
     * first picture's click handler treats as correct and sound_wrong elsewhere, so the clip
     * always agrees with the scoring. PLAY_NAME2 to PLAY_NAME4 do the same for the other three
     * slots.
     */
    public static final int[] PLAY_NAME1 = {
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong};

    public static final int[] PLAY_NAME2 = {
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong};

    public static final int[] PLAY_NAME3 = {
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong};

    public static final int[] PLAY_NAME4 = {
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect};

    /**
     * Spoken animal names, one per page; playSound(5) plays the entry for the current page from
     * this array or PLAY_ENG_SOUND.
     */
    public static final int[] PLAY_THAI_SOUND = {
            R.raw.zoo_thai_01_elephant, R.raw.farm_thai_11_dog, R.raw.zoo_thai_03_giraffe, R.raw.farm_thai_10_cat, R.raw.zoo_thai_02_zebra,
            R.raw.zoo_thai_06_lion, R.raw.zoo_thai_04_deer, R.raw.zoo_thai_11_hippopotamus, R.raw.zoo_thai_12_monkey, R.raw.zoo_thai_09_rhinoceros,
            R.raw.farm_thai_09_rabbit, R.raw.zoo_thai_10_bear, R.raw.zoo_thai_16_koalas, R.raw.zoo_thai_22_turtle, R.raw.farm_thai_13_rat,
            R.raw.farm_thai_14_duck, R.raw.zoo_thai_21_kangaroo, R.raw.zoo_thai_24_owl, R.raw.zoo_thai_26_panda, R.raw.farm_thai_07_goat,
            R.raw.zoo_thai_14_snake, R.raw.farm_thai_05_pig, R.raw.zoo_thai_19_camel, R.raw.zoo_thai_20_peacock, R.raw.farm_thai_01_cow,
            R.raw.zoo_thai_25_fox, R.raw.zoo_thai_23_tiger, R.raw.zoo_thai_14_snake, R.raw.zoo_thai_07_boar, R.raw.zoo_thai_05_hyena,
            R.raw.zoo_thai_08_cheetah, R.raw.zoo_thai_17_wolf, R.raw.zoo_thai_18_polarbear
    };

    public static final int[] PLAY_ENG_SOUND = {
            R.raw.zoo_eng_01_elephant, R.raw.farm_eng_11_dog, R.raw.zoo_eng_03_giraffe, R.raw.farm_eng_10_cat, R.raw.zoo_eng_02_zebra,
            R.raw.zoo_eng_06_lion, R.raw.zoo_eng_04_deer, R.raw.zoo_eng_11_hippopotamus, R.raw.zoo_eng_12_monkey, R.raw.zoo_eng_09_rhinoceros,
            R.raw.farm_eng_09_rabbit, R.raw.zoo_eng_10_bear, R.raw.zoo_eng_16_koalas, R.raw.zoo_eng_22_turtle, R.raw.farm_eng_13_rat,
            R.raw.farm_eng_14_duck, R.raw.zoo_eng_21_kangaroo, R.raw.zoo_eng_24_owl, R.raw.zoo_eng_26_panda, R.raw.farm_eng_07_goat,
            R.raw.zoo_eng_14_snake, R.raw.farm_eng_05_pig, R.raw.zoo_eng_19_camel, R.raw.zoo_eng_20_peacock, R.raw.farm_eng_01_cow,
            R.raw.zoo_eng_25_fox, R.raw.zoo_eng_23_tiger, R.raw.zoo_eng_14_snake, R.raw.zoo_eng_07_boar, R.raw.zoo_eng_05_hyena,
            R.raw.zoo_eng_08_cheetah, R.raw.zoo_eng_17_wolf, R.raw.zoo_eng_18_polarbear
    };

    protected Context context_end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen window is requested before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_game);

        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // A missing Language preference defaults to true, which selects the Thai question image
        // and name clips; false selects English.
        CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME, true);
        if (CHECK_LANG) {
            IMAGE_NAME_SOUND = IMAGE_THAI_SOUND;
            PLAY_NAME_SOUND = PLAY_THAI_SOUND;
        } else {
            IMAGE_NAME_SOUND = IMAGE_ENG_SOUND;
            PLAY_NAME_SOUND = PLAY_ENG_SOUND;
        }
        // Stored statically so the static helpers and fragments can reach this instance.
        context = this;
        context_end = this;
        NUM_COUNT += 1;

        // Each launch starts a fresh round: 0 wins, 0 losses, scoring armed and the counter at 1.
        CHECK_SOUND = true;
        SCORE_CHECK = true;
        SCORE_WIN = 0;
        SCORE_LOSE = 0;
        SCORE_COUNT = 1;
        WinnerActivity.CHECK_GAMES = 2;
        WinnerActivity.GAME1_COUNT = 0;

        // Adapter that sets all necessary paintings to the ImageView-s
        ImageFragmentPagerAdapter adapter = new ImageFragmentPagerAdapter(this);

        viewPager = findViewById(R.id.viewPager);
        // Pages come only from the adapter; with user input disabled here and every touch consumed
        // below, the pager moves only through setCurrentItem calls in this class.
        viewPager.setAdapter(adapter);
        viewPager.setUserInputEnabled(false);

        // Start at the first page
        viewPager.setCurrentItem(FIRST_PAGE);
        viewPager.setOnTouchListener((view, event) -> {
            // disabled touch events
            return true;
        });
        textView_Score = findViewById(R.id.textView_Game_Total);
        textView_Win = findViewById(R.id.textView_Game_Win);
        textView_Lose = findViewById(R.id.textView_Game_Lose);

        // Starts the label at "Total Score: 10/1", the first question of the ten-page round.
        textView_Score.setText("Total Score: " + 10 + "/" + SCORE_COUNT);

        fragmentManager = getSupportFragmentManager();

        // The first name clip plays half a second after start; any exception from playing it is
        // swallowed so the activity keeps running.
        new Handler().postDelayed(() -> {
            try {
                playSound(5);
            } catch (Exception ignored) {
            }
        }, 500);

        imageButton_Menu = findViewById(R.id.imageButton_Menu);
        // Menu gives bounce feedback, releases any clip, then closes the activity.
        imageButton_Menu.setOnClickListener(v -> {
            Animation translate = AnimationUtils.loadAnimation(GameNameActivity.this, R.anim.bounce);
            BounceInterpolator_Show show = new BounceInterpolator_Show(0.2, 20);
            translate.setInterpolator(show);
            imageButton_Menu.startAnimation(translate);
            stopIfPlaying();

            finish();
        });

        imageButton_Sound = findViewById(R.id.imageButton_sound);
        // Replays the current page's name without touching the score.
        imageButton_Sound.setOnClickListener(v -> {
            Animation translate = AnimationUtils.loadAnimation(GameNameActivity.this, R.anim.bounce);
            BounceInterpolator_Show show = new BounceInterpolator_Show(0.2, 20);
            translate.setInterpolator(show);
            imageButton_Sound.startAnimation(translate);
            playSound(5);
        });

        imageButton_reopen = findViewById(R.id.imageButton_reopen);
        // Restarts the quiz by finishing and launching a fresh instance, whose onCreate zeroes the
        // score and starts again at page 0.
        imageButton_reopen.setOnClickListener(v -> {

            finish();
            startActivity(new Intent(context, GameNameActivity.class));

        });

        imageButton_Winner = findViewById(R.id.imageButton_winner);
        // Ends the round: saves SCORE_WIN under Winner before zeroing the counters, so the stored
        // value is the finished round's wins, then opens WinnerActivity. showDialog_Fragment also
        // runs this 1.5 s after the tenth scored page.
        imageButton_Winner.setOnClickListener(v -> {

            sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putInt(WINNER_NAME, SCORE_WIN);
            editor.apply();

            SCORE_WIN = 0;
            SCORE_LOSE = 0;
            SCORE_COUNT = 1;

            if (viewPager.getCurrentItem() >= 32) {
                // Returning to first slide if we got to the last one
                viewPager.setCurrentItem(FIRST_PAGE);
            }

            Intent intent = new Intent(context, WinnerActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Clearing the bundle after super has filled it means nothing the superclass saved, pager
        // and fragment state included, is carried into a recreated activity; onCreate rebuilds
        // everything.
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * Supplies the 33 pages, each a new SwipeFragment_Thai for its position.
     */
    static public class ImageFragmentPagerAdapter extends FragmentStateAdapter {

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
     * One quiz page: four pictures for its position, each with a click handler that checks the
     * pager's current page against that picture's list of correct pages. Across the four lists
     * every page from 0 to 32 appears in exactly one, so each page has a single correct picture.
     */
    public static class SwipeFragment_Thai extends Fragment{

        /**
         * Passes the position through arguments so a fragment recreated by the framework still
         * knows its page.
         */
        static SwipeFragment_Thai newInstance(int position) {

            SwipeFragment_Thai fragment_main = new SwipeFragment_Thai();
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_Page_POSITION, position);
            fragment_main.setArguments(bundle);
            NUM_COUNT = 1;
            return fragment_main;
        }

        public SwipeFragment_Thai() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_game, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
            // Position is the page index 0 to 32 given by the adapter and indexes the image arrays
            // directly.
            int position = getArguments().getInt(ARG_Page_POSITION);

            ImageView imageView4, imageView_Question, imageView3, imageView2, imageView1;

            imageView_Question = view.findViewById(R.id.imageView_Sound);
            imageView_Question.setBackgroundResource(GameNameActivity.IMAGE_NAME_SOUND);

            imageView1 = view.findViewById(R.id.imageView1);
            imageView1.setBackgroundResource(GameNameActivity.IMAGE_NAME1[position]);

            imageView2 = view.findViewById(R.id.imageView2);
            imageView2.setBackgroundResource(GameNameActivity.IMAGE_NAME2[position]);

            imageView3 = view.findViewById(R.id.imageView3);
            imageView3.setBackgroundResource(GameNameActivity.IMAGE_NAME3[position]);

            imageView4 = view.findViewById(R.id.imageView4);
            imageView4.setBackgroundResource(GameNameActivity.IMAGE_NAME4[position]);

            // First picture is correct on pages 0, 5, 7, 12, 18, 20, 21, 23, 26 and 27. A correct
            // tap scores a win only if no wrong tap came first on this page, plays its sound and
            // moves on via showDialog_Fragment; a wrong tap plays sound_wrong and stays. Example:
            // on page 1, tapping this picture gives one loss, then tapping the fourth gives no win
            // but still advances.
            imageView1.setOnClickListener(v -> {
                Animation translate = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
                BounceInterpolator_Show show = new BounceInterpolator_Show(0.2, 20);
                translate.setInterpolator(show);
                imageView1.startAnimation(translate);
                // Reads the pager's current item rather than this fragment's position; with
                // swiping disabled the visible page is the current one.
                int currentPage = viewPager.getCurrentItem();
                if (currentPage == 0 || currentPage == 5 || currentPage == 7 || currentPage == 12 || currentPage == 18 ||
                        currentPage == 23 || currentPage == 20 || currentPage == 21 || currentPage == 26 || currentPage == 27) {
                    if (SCORE_CHECK) {
                        SCORE_WIN++;
                    }
                    playSound(1);
                    showDialog_Fragment();
                } else {
                    if (SCORE_CHECK) {
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(1);
                }
            });

            // Second picture is correct on pages 2, 11, 13, 14, 17, 22, 29 and 31, scored the same
            // way as the first.
            imageView2.setOnClickListener(v -> {
                Animation translate = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
                BounceInterpolator_Show show = new BounceInterpolator_Show(0.2, 20);
                translate.setInterpolator(show);
                imageView2.startAnimation(translate);
                int currentPage = viewPager.getCurrentItem();

                if(currentPage == 2|| currentPage == 11|| currentPage == 17|| currentPage == 22|| currentPage == 29|| currentPage == 31|| currentPage == 13|| currentPage == 14){
                    if (SCORE_CHECK) {
                        SCORE_WIN++;
                    }
                    playSound(2);
                    showDialog_Fragment();
                }else {
                    if (SCORE_CHECK) {
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(2);
                }
            });

            // Third picture is correct on pages 3, 4, 8, 16, 19, 25 and 30, scored the same way.
            imageView3.setOnClickListener(v -> {
                Animation translate = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
                BounceInterpolator_Show show = new BounceInterpolator_Show(0.2, 20);
                translate.setInterpolator(show);
                imageView3.startAnimation(translate);
                int currentPage = viewPager.getCurrentItem();
                if(currentPage == 3|| currentPage == 4|| currentPage == 8|| currentPage == 16|| currentPage == 19|| currentPage == 25|| currentPage == 30){
                    if (SCORE_CHECK) {
                        SCORE_WIN++;
                    }
                    playSound(3);
                    showDialog_Fragment();
                }else {
                    if (SCORE_CHECK) {
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(3);
                }
            });

            // Fourth picture is correct on pages 1, 6, 9, 10, 15, 24, 28 and 32; a correct tap on
            // page 32, the last page, wraps the pager back to page 0.
            imageView4.setOnClickListener(v -> {
                Animation translate = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
                BounceInterpolator_Show show = new BounceInterpolator_Show(0.2, 20);
                translate.setInterpolator(show);
                imageView4.startAnimation(translate);
                int currentPage = viewPager.getCurrentItem();

                if(currentPage == 1|| currentPage == 6|| currentPage == 15|| currentPage == 24|| currentPage == 28|| currentPage == 32|| currentPage == 9|| currentPage == 10){
                    if (SCORE_CHECK) {
                        SCORE_WIN++;
                    }
                    playSound(4);
                    showDialog_Fragment();
                }else {
                    if (SCORE_CHECK) {
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(4);
                }
            });
        }
    }

    /**
     * Called after each correct tap, so SCORE_WIN + SCORE_LOSE already counts the page just
     * answered. Below ten it refreshes the labels, raises SCORE_COUNT, shows the dialog fragment,
     * advances the page and plays the next name after 1.8 s; at ten it resets the labels to their
     * start text and clicks the winner button after 1.5 s. Example: third page answered, sum 3,
     * SCORE_COUNT goes from 3 to 4 and the label ends at 10/4.
     */
    public static void showDialog_Fragment() {

        // We are saving current page position here
        CURRENT_POSITION = viewPager.getCurrentItem();

        // Counting happens only while the round is unfinished, so SCORE_COUNT stops at 10 when the
        // tenth page is scored.
        if (SCORE_WIN + SCORE_LOSE < 10) {
            textView_Score.setText("Total Score: " + 10 + "/" + SCORE_COUNT);
            textView_Win.setText("Win: " + SCORE_WIN);
            textView_Lose.setText("Lose: " + SCORE_LOSE);
            SCORE_COUNT += 1;
        }

        // The manager is the one saved by the last onCreate; the dialog is skipped if that manager
        // has been destroyed.
        if(!fragmentManager.isDestroyed()){
            Fragment fragment = new DialogFragment();
            fragmentManager.beginTransaction().setReorderingAllowed(true).replace(R.id.fragment_container_show, fragment, "DialogFragment").addToBackStack(null).commit();
        }

        // Flip the page on which player has clicked the correct answer onto the next page

        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

        // A correct answer on the last page (32) sends the pager back to page 0.
        if (CURRENT_POSITION >= 32) {
            // Returning to first slide if we got to the last one
            viewPager.setCurrentItem(FIRST_PAGE);
        }

        // Re-arms scoring for the page now shown, so its first tap can count again.
        SCORE_CHECK = true;

        // Tenth scored page: the labels return to the start-of-round text while the winner button,
        // clicked 1.5 s later, saves the wins and opens WinnerActivity.
        if (SCORE_WIN + SCORE_LOSE >= 10) {
            textView_Score.setText("Total Score: " + 10 + "/" + 1);
            textView_Win.setText("Win: " + 0);
            textView_Lose.setText("Lose: " + 0);

            // Show the winner screen

            new Handler().postDelayed(() -> {
                try {
                    imageButton_Winner.callOnClick();
                } catch (Exception ignored) {
                }
            }, 1500);

        } else {
            textView_Score.setText("Total Score: " + 10 + "/" + SCORE_COUNT);
            textView_Win.setText("Win: " + SCORE_WIN);
            textView_Lose.setText("Lose: " + SCORE_LOSE);

            // The pager has already advanced, so playSound reads the new page and plays its name;
            // exceptions are swallowed as at startup.
            new Handler().postDelayed(() -> {
                try {
                    playSound(5);
                } catch (Exception ignored) {
                }
            }, 1800);
        }
    }

    /**
     * Plays one clip chosen by playNum for the pager's current page: 1 to 4 are the tap sounds of
     * the four picture slots, 5 is the spoken name in the chosen language, and 6 is the game_click
     * clip regardless of page. Any other value only releases the previous player.
     */
    protected static void playSound(int playNum) {
        int currentPage = viewPager.getCurrentItem();
        // Releases any previous clip before a new one is created.
        stopIfPlaying();
        if (mdPlayer != null) {
            if (mdPlayer.isPlaying() || mdPlayer.isLooping()) {
                mdPlayer.stop();
            }
            mdPlayer.release();
            mdPlayer = null;
        }
        switch (playNum) {
            case 1:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME1[currentPage]);
                mdPlayer.start();
                // The completion listener resets and releases the finished player, while mdPlayer
                // still refers to it until the next playSound or stopIfPlaying.
                mdPlayer.setOnCompletionListener(mp -> {
                    mp.reset();
                    mp.release();
                });
                break;
            case 2:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME2[currentPage]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(mp -> {
                    mp.reset();
                    mp.release();
                });
                break;
            case 3:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME3[currentPage]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(mp -> {
                    mp.reset();
                    mp.release();
                });
                break;
            case 4:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME4[currentPage]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(mp -> {
                    mp.reset();
                    mp.release();
                });
                break;
            case 5:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME_SOUND[currentPage]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(mp -> {
                    mp.reset();
                    mp.release();
                });
                break;
            case 6:
                mdPlayer = MediaPlayer.create(context, R.raw.game_click);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(mp -> {
                    mp.reset();
                    mp.release();
                });
                break;
        }
    }

    /**
     * Releases the shared player without stopping it first and clears the reference; an
     * IllegalStateException from release is printed and ignored.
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

    @Override
    public void onBackPressed() {

        stopIfPlaying();

        finish();
    }
}
