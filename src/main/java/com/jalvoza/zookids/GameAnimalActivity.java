/*
 * Runs a twenty-page picture quiz. Each page plays an animal's name sound and shows four tappable
 * pictures, and the click handlers accept exactly one of them for that page. A ViewPager2 backed
 * by ImageFragmentPagerAdapter builds one SwipeFragment_Thai per page. The fragments,
 * showDialog_Fragment and playSound share views, counters and the media player through static
 * fields that onCreate fills, so onCreate must run before any of them. A correct tap plays
 * feedback, shows a DialogFragment and advances the page; once wins plus losses reach ten, the win
 * count is saved to shared preferences and WinnerActivity starts.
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
 * Most state is static so the nested fragment class and the static helpers can reach views and
 * counters without an activity reference; each new instance overwrites these statics in onCreate.
 */
public class GameAnimalActivity extends FragmentActivity {
    /**
     * Returned by getItemCount; every per-page array below has exactly 20 entries indexed by page
     * position 0 to 19, so changing this count needs those arrays resized or the lookups go out of
     * bounds.
     */
    public static final int PAGES  = 20;
    public static final int FIRST_PAGE  = 0;
    /**
     * Incremented by onCreate and set back to 1 each time newInstance builds a page fragment.
     */
    public static int NUM_COUNT  = 0;

    private static final String PREF_NAME = "config";
    /**
     * Read as a boolean that defaults to true when the key is absent; true selects the Thai image
     * and sound array.
     */
    private static final String LANGUAGE_NAME = "Language";
    /**
     * Written by the winner button with the final SCORE_WIN.
     */
    private static final String WINNER_NAME = "Winner";

    /**
     * Static so showDialog_Fragment can trigger imageButton_Winner after the tenth answer.
     */
    public static ImageButton imageButton_Menu, imageButton_Sound, imageButton_Winner, imageButton_reopen;
    /**
     * The initializer applies only to CHECK_SOUND; CHECK_LANG starts false until onCreate reads
     * the preference.
     */
    public static boolean CHECK_LANG ,CHECK_SOUND  = true;
    public static TextView textView_Score, textView_Win, textView_Lose;
    public static SharedPreferences sharedPreferences;
    static FragmentManager fragmentManager;
    private static Context context;
    public static ViewPager2 viewPager;

    protected Context context_end;
    /**
     * All start at 0. CURRENT_POSITION holds the page just answered, captured before the pager
     * advances; SCORE_COUNT is the shown answer counter and starts at 1 per game.
     */
    public static int CURRENT_POSITION ,IMAGE_NAME_SOUND ,SCORE_COUNT ,SCORE_WIN ,SCORE_LOSE;
    /**
     * True while the current page has no counted miss. The first wrong tap adds one loss and
     * clears it, so later wrong taps add nothing and a later correct tap adds no win;
     * showDialog_Fragment sets it back for the next page. Each passed page therefore adds exactly
     * one win or one loss.
     */
    private static boolean SCORE_CHECK = true;

    /**
     * Only one player is held at a time; playSound releases the previous one before creating the
     * next.
     */
    private static MediaPlayer mdPlayer;

    /**
     * Chosen in onCreate from the language flag and read by sound code 5, indexed by page.
     */
    public static  int[] PLAY_NAME_SOUND ;

    /**
     * Twenty drawables, one per page position.
     */
    public static final int[] IMAGE_NAME_SHOW = new int[]{R.drawable.game_farm_04,
            R.drawable.game_farm_01, R.drawable.game_farm_06, R.drawable.game_farm_14,
            R.drawable.game_farm_12, R.drawable.game_farm_02, R.drawable.game_farm_07,
            R.drawable.game_farm_05, R.drawable.game_farm_10, R.drawable.game_farm_11,
            R.drawable.game_farm_15, R.drawable.game_zoo_01, R.drawable.game_zoo_06,
            R.drawable.game_zoo_11, R.drawable.game_zoo_12, R.drawable.game_zoo_10,
            R.drawable.game_zoo_13, R.drawable.game_zoo_24, R.drawable.game_zoo_23,
            R.drawable.game_zoo_27};

    /**
     * Question image shown on every page; onCreate picks one of these two by language.
     */
    public static final int IMAGE_THAI_SOUND = R.drawable.question_name_thai;
    public static final int IMAGE_ENG_SOUND = R.drawable.question_name_eng;

    /**
     * IMAGE_NAME1 to IMAGE_NAME4 give the picture for tiles one to four, indexed by page. The
     * accepted tile comes from the page lists in the click handlers, not from these arrays, so
     * moving a picture here leaves the accepted tile where it was.
     */
    public static final int[] IMAGE_NAME1 = new int[] {R.drawable.show_animal_08,
            R.drawable.show_animal_01, R.drawable.show_animal_03, R.drawable.show_animal_14,
            R.drawable.show_animal_04, R.drawable.show_animal_01, R.drawable.show_animal_05,
            R.drawable.show_animal_05, R.drawable.show_animal_09, R.drawable.show_animal_11,
            R.drawable.show_animal_09, R.drawable.show_zoo_01, R.drawable.show_zoo_23,
            R.drawable.show_zoo_11, R.drawable.show_zoo_16, R.drawable.show_zoo_09,
            R.drawable.show_zoo_13, R.drawable.show_zoo_20, R.drawable.show_zoo_23,
            R.drawable.show_zoo_20};

    public static final int[] IMAGE_NAME2 = new int[] {R.drawable.show_animal_12,
            R.drawable.show_animal_06, R.drawable.show_animal_02, R.drawable.show_animal_04,
            R.drawable.show_animal_13, R.drawable.show_animal_02, R.drawable.show_animal_07,
            R.drawable.show_animal_10, R.drawable.show_animal_10, R.drawable.show_animal_10,
            R.drawable.show_animal_13, R.drawable.show_zoo_02, R.drawable.show_zoo_10,
            R.drawable.show_zoo_07, R.drawable.show_zoo_15, R.drawable.show_zoo_07,
            R.drawable.show_zoo_14, R.drawable.show_zoo_24, R.drawable.show_zoo_10,
            R.drawable.show_zoo_26};

    public static final int[] IMAGE_NAME3 = new int[] {R.drawable.show_animal_04,
            R.drawable.show_animal_02, R.drawable.show_animal_01, R.drawable.show_animal_12,
            R.drawable.show_animal_08, R.drawable.show_animal_06, R.drawable.show_animal_03,
            R.drawable.show_animal_13, R.drawable.show_animal_15, R.drawable.show_animal_13,
            R.drawable.show_animal_08, R.drawable.show_zoo_09, R.drawable.show_zoo_07,
            R.drawable.show_zoo_09, R.drawable.show_zoo_12, R.drawable.show_zoo_11,
            R.drawable.show_zoo_03, R.drawable.show_zoo_15, R.drawable.show_zoo_07,
            R.drawable.show_zoo_16};

    public static final int[] IMAGE_NAME4 = new int[] {R.drawable.show_animal_13,
            R.drawable.show_animal_07, R.drawable.show_animal_06, R.drawable.show_animal_13,
            R.drawable.show_animal_12, R.drawable.show_animal_03, R.drawable.show_animal_06,
            R.drawable.show_animal_03, R.drawable.show_animal_11, R.drawable.show_animal_07,
            R.drawable.show_animal_15, R.drawable.show_zoo_06, R.drawable.show_zoo_06,
            R.drawable.show_zoo_10, R.drawable.show_zoo_24, R.drawable.show_zoo_10,
            R.drawable.show_zoo_21, R.drawable.show_zoo_27, R.drawable.show_zoo_06,
            R.drawable.show_zoo_27};

    /**
     * PLAY_NAME1 to PLAY_NAME4 are the feedback sounds for tiles one to four. Each holds
     * sound_effect on exactly the pages its handler accepts (PLAY_NAME1 at 1, 3, 7, 9, 11, 13, 16
     * and 18) and sound_wrong elsewhere, so these arrays and the handler lists must be edited
     * together.
     */
    public static final int[] PLAY_NAME1 = new int[] {R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong};

    public static final int[] PLAY_NAME2 = new int[] {R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong};

    public static final int[] PLAY_NAME3 = new int[] {R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong};

    public static final int[] PLAY_NAME4 = new int[] {R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect};

    /**
     * Name sound per page. PLAY_THAI_SOUND and PLAY_ENG_SOUND list the same resources in the same
     * order, so the language flag changes only the question image.
     */
    public static final int[] PLAY_THAI_SOUND = new int[] {R.raw.aminal_04_chicken,
            R.raw.aminal_01_cow, R.raw.aminal_06_horse, R.raw.aminal_14_duck,
            R.raw.aminal_12_bird, R.raw.aminal_02_sheep, R.raw.aminal_07_goat,
            R.raw.aminal_05_pig, R.raw.aminal_10_cat, R.raw.aminal_11_dog,
            R.raw.aminal_15_frog, R.raw.zoo_01_elephant, R.raw.zoo_06_lion,
            R.raw.zoo_11_hippopotamus, R.raw.zoo_12_monkey,  R.raw.zoo_10_bear,
            R.raw.zoo_13_crocodile,R.raw.zoo_24_owl, R.raw.zoo_23_tiger,
            R.raw.zoo_27_ostrich};

    public static final int[] PLAY_ENG_SOUND = new int[] {R.raw.aminal_04_chicken,
            R.raw.aminal_01_cow, R.raw.aminal_06_horse, R.raw.aminal_14_duck,
            R.raw.aminal_12_bird, R.raw.aminal_02_sheep, R.raw.aminal_07_goat,
            R.raw.aminal_05_pig, R.raw.aminal_10_cat, R.raw.aminal_11_dog,
            R.raw.aminal_15_frog, R.raw.zoo_01_elephant, R.raw.zoo_06_lion,
            R.raw.zoo_11_hippopotamus, R.raw.zoo_12_monkey,  R.raw.zoo_10_bear,
            R.raw.zoo_13_crocodile,R.raw.zoo_24_owl, R.raw.zoo_23_tiger,
            R.raw.zoo_27_ostrich};

    /**
     * Created in the winner click handler to store the final win count.
     */
    public SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_game);

        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The missing-key default of true means a fresh install uses the Thai resources.
        CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME, true);
        if (CHECK_LANG){
            IMAGE_NAME_SOUND = IMAGE_THAI_SOUND;
            PLAY_NAME_SOUND = PLAY_THAI_SOUND;
        } else {
            IMAGE_NAME_SOUND = IMAGE_ENG_SOUND;
            PLAY_NAME_SOUND = PLAY_ENG_SOUND;
        }

        // The static context is used by playSound and by the reopen and winner intents; each new
        // instance replaces it.
        context = this;
        context_end = this;
        NUM_COUNT++;

        // Per-game state is reset on every launch, including a reopen, so a game starts at 0 wins,
        // 0 losses and counter 1.
        CHECK_SOUND = true;
        SCORE_CHECK = true;
        SCORE_WIN = 0;
        SCORE_LOSE = 0;
        SCORE_COUNT = 1;
        WinnerActivity.CHECK_GAMES = 1;
        WinnerActivity.GAME1_COUNT = 0;

        ImageFragmentPagerAdapter imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(GameAnimalActivity.this);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(imageFragmentPagerAdapter);
        // Together with the touch listener below, which consumes every event, this stops swiping,
        // so pages change only through setCurrentItem calls in code.
        viewPager.setUserInputEnabled(false);
        viewPager.setCurrentItem(FIRST_PAGE);

        viewPager.setOnTouchListener((v, event) -> true);

        textView_Score  = findViewById(R.id.textView_Game_Total);
        textView_Win  = findViewById(R.id.textView_Game_Win);
        textView_Lose  = findViewById(R.id.textView_Game_Lose);

        // Shows "Total Score: 10/1" at the start.
        textView_Score.setText("Total Score: "+"10/"+SCORE_COUNT);

        // Kept static so showDialog_Fragment can commit the dialog transaction.
        fragmentManager = getSupportFragmentManager();

        // After 500 ms plays the name sound for the current page (code 5); any exception from
        // playback is ignored rather than crashing startup.
        new Handler().postDelayed(() -> {
            try {
                playSound(5);
            }catch (Exception ignored){
            }
        }, 500);

        imageButton_Menu = findViewById(R.id.imageButton_Menu);
        imageButton_Menu.setOnClickListener(view -> {
            Animation bounce = AnimationUtils.loadAnimation(GameAnimalActivity.this,
                    R.anim.bounce);
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            bounce.setInterpolator(interpolator);
            imageButton_Menu.startAnimation(bounce);

            // Releases the player before finishing so the current sound stops with the activity.
            stopIfPlaying();
            finish();
        });

        imageButton_Sound = findViewById(R.id.imageButton_sound);
        imageButton_Sound.setOnClickListener(view -> {
            Animation bounce = AnimationUtils.loadAnimation(GameAnimalActivity.this,
                    R.anim.bounce);
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            bounce.setInterpolator(interpolator);
            imageButton_Sound.startAnimation(bounce);

            // Replays the name sound for the page currently shown.
            playSound(5);
        });

        imageButton_reopen = findViewById(R.id.imageButton_reopen);
        // Finishes this instance and starts a new one, whose onCreate resets counters and rebinds
        // the static views.
        imageButton_reopen.setOnClickListener(view -> {
            finish();
            startActivity(new Intent(context, GameAnimalActivity.class));
        });

        imageButton_Winner = findViewById(R.id.imageButton_winner);
        // Also clicked from code by showDialog_Fragment 1.5 s after the tenth answer. SCORE_WIN is
        // stored before the counters are zeroed, so with 7 wins and 3 losses the preference gets
        // 7.
        imageButton_Winner.setOnClickListener(view -> {
            sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putInt(WINNER_NAME, SCORE_WIN);
            editor.apply();
            SCORE_WIN = 0;
            SCORE_LOSE = 0;
            SCORE_COUNT = 1;

            // Only the last page is sent back to page 0; on any other page the pager stays where
            // it is.
            if(viewPager.getCurrentItem()>=19) {
                viewPager.setCurrentItem(FIRST_PAGE);
            }

            startActivity(new Intent(context, WinnerActivity.class));
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Clearing the bundle after super drops everything super saved, including fragment state,
        // so a recreated activity restores no earlier pages or view state from it.
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * One quiz page: four picture tiles whose handlers score the tap, play feedback and, when the
     * tap is accepted, advance the game.
     */
    public static class SwipeFragment_Thai extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_game, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // The position argument is put there by newInstance; it selects each tile's picture
            // for this page.
            int position = getArguments().getInt("position");

            final ImageView imageViewPager0  = view.findViewById(R.id.imageView_Sound);
            imageViewPager0.setBackgroundResource(IMAGE_NAME_SOUND);

            final ImageView imageViewPager1  = view.findViewById(R.id.imageView1);
            imageViewPager1.setBackgroundResource(IMAGE_NAME1[position]);

            final ImageView imageViewPager2  = view.findViewById(R.id.imageView2);
            imageViewPager2.setBackgroundResource(IMAGE_NAME2[position]);

            final ImageView imageViewPager3  = view.findViewById(R.id.imageView3);
            imageViewPager3.setBackgroundResource(IMAGE_NAME3[position]);

            final ImageView imageViewPager4  = view.findViewById(R.id.imageView4);
            imageViewPager4.setBackgroundResource(IMAGE_NAME4[position]);

            // Tile 1 is accepted on pages 1, 3, 7, 9, 11, 13, 16 and 18. On page 1 with no miss:
            // SCORE_WIN goes 0 to 1, PLAY_NAME1[1] plays, then the page advances. On page 2 a tap
            // here adds one loss, clears SCORE_CHECK and keeps the page.
            imageViewPager1.setOnClickListener(v -> {
                Animation bounce = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                bounce.setInterpolator(interpolator);
                imageViewPager1.startAnimation(bounce);

                // Scoring uses the pager's current page, not this fragment's position argument.
                int currentPage = viewPager.getCurrentItem();
                if (currentPage ==1 || currentPage ==3 || currentPage ==7
                        || currentPage ==9 || currentPage ==11
                        || currentPage ==13 || currentPage ==16
                        || currentPage ==18){
                    if (SCORE_CHECK) SCORE_WIN++;
                    // The sound is chosen before showDialog_Fragment advances the page, so the
                    // feedback matches the page just answered.
                    playSound(1);
                    showDialog_Fragment();
                }else {
                    if (SCORE_CHECK) {
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(1);
                }
            });

            // Tile 2 is accepted on pages 5, 6, 8 and 17; otherwise the tap follows the same
            // one-loss-per-page rule.
            imageViewPager2.setOnClickListener(v -> {
                Animation bounce = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                bounce.setInterpolator(interpolator);
                imageViewPager2.startAnimation(bounce);

                int currentPage = viewPager.getCurrentItem();
                if (currentPage ==5 || currentPage ==6 || currentPage ==8
                        || currentPage ==17){
                    if (SCORE_CHECK) SCORE_WIN++;
                    playSound(2);
                    showDialog_Fragment();
                }else {
                    if (SCORE_CHECK){
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(2);
                }
            });

            // Tile 3 is accepted only on pages 0 and 14.
            imageViewPager3.setOnClickListener(v -> {
                Animation bounce = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                bounce.setInterpolator(interpolator);
                imageViewPager3.startAnimation(bounce);

                int currentPage = viewPager.getCurrentItem();
                if (currentPage ==0 || currentPage ==14 ){
                    if (SCORE_CHECK) SCORE_WIN++;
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

            // Tile 4 is accepted on pages 2, 4, 10, 12, 15 and 19; together the four lists name
            // each of the 20 pages exactly once.
            imageViewPager4.setOnClickListener(v -> {
                Animation bounce = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                bounce.setInterpolator(interpolator);
                imageViewPager4.startAnimation(bounce);

                int currentPage = viewPager.getCurrentItem();
                if (currentPage ==2 || currentPage ==4 || currentPage ==10
                        || currentPage ==12 || currentPage ==15
                        || currentPage ==19 ){
                    if (SCORE_CHECK) SCORE_WIN++;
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

        /**
         * Stores the position in the arguments bundle, which the fragment reads back in
         * onViewCreated.
         */
        static SwipeFragment_Thai newInstance(int position) {
            SwipeFragment_Thai swipeFragment_1 = new SwipeFragment_Thai();
            Bundle args1 = new Bundle();
            args1.putInt("position", position);
            swipeFragment_1.setArguments(args1);
            NUM_COUNT = 1;
            return swipeFragment_1;
        }
    }

    /**
     * Supplies the pager with PAGES fragments, creating each page on demand from its position.
     */
    public static class ImageFragmentPagerAdapter extends FragmentStateAdapter {
        ImageFragmentPagerAdapter(FragmentActivity fm) {
            super(fm);
        }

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
     * Handles an accepted answer: updates the score texts, shows DialogFragment in
     * fragment_container_show, advances the page and schedules either the next name sound or the
     * end of the game. It relies on the static views, fragmentManager and viewPager set in
     * onCreate.
     */
    public static void showDialog_Fragment(){
        // Captured before the advance below, so the wrap check tests the page that was answered.
        CURRENT_POSITION =  viewPager.getCurrentItem();
        // Trace: after the first win SCORE_COUNT is 1, so this shows "10/1" and bumps the counter
        // to 2; the else branch further down then shows "10/2". When the sum is already 10, the
        // counter is left alone.
        if ((SCORE_WIN+SCORE_LOSE)<10) {
            textView_Score.setText("Total Score: " + "10/" + SCORE_COUNT);
            textView_Win.setText("Win: " + SCORE_WIN);
            textView_Lose.setText("Lose: " + SCORE_LOSE);

            SCORE_COUNT++;
        }

        // Skips the dialog if the manager is already destroyed, since committing on it would
        // throw.
        if (!fragmentManager.isDestroyed()) {
            fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.fragment_container_show, new DialogFragment(),"DialogFragment")
                    .addToBackStack(null)
                    .commit();
        }

        // A correct answer on the last page (19) wraps to page 0.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        if(CURRENT_POSITION>=19) {
            viewPager.setCurrentItem(FIRST_PAGE);
        }

        // Re-arms scoring so the next page can earn a win or a loss.
        SCORE_CHECK = true;

        // After the tenth counted answer the texts go back to their starting values, while
        // SCORE_WIN keeps its value until the winner button saves and zeroes it 1.5 s later.
        if((SCORE_WIN+SCORE_LOSE)>=10) {
            textView_Score.setText("Total Score: " + "10/" + 1);
            textView_Win.setText("Win: " + 0);
            textView_Lose.setText("Lose: " + 0);

            new Handler().postDelayed(() -> {
                try {
                    imageButton_Winner.callOnClick();
                }catch (Exception ignored){
                }
            }, 1500);
        } else {
            textView_Score.setText("Total Score: " + "10/" + SCORE_COUNT);
            textView_Win.setText("Win: " + SCORE_WIN);
            textView_Lose.setText("Lose: " + SCORE_LOSE);

            // This runs after the advance, so the name sound played is the next page's.
            new Handler().postDelayed(() -> {
                try {
                    playSound(5);
                }catch (Exception ignored){
                }
            }, 1800);
        }
    }

    /**
     * Codes 1 to 4 play that tile's feedback sound for the current page, 5 plays the page's name
     * sound and 6 a click sound; any other code only stops the current sound.
     */
    protected static void playSound(int sound){
        // The page is read when the call runs, so delayed calls pick up whatever page is current
        // at that moment.
        int pageposition = viewPager.getCurrentItem();
        stopIfPlaying();
        if(mdPlayer != null){
            if(mdPlayer.isPlaying() || mdPlayer.isLooping()){
                mdPlayer.stop();
            }
            mdPlayer.release();
            mdPlayer = null;
        }

        switch (sound){
            case 1:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME1[pageposition]);
                mdPlayer.start();

                // The player frees itself when playback ends.
                mdPlayer.setOnCompletionListener(mp -> {mp.reset();mp.release();});
                break;
            case 2:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME2[pageposition]);
                mdPlayer.start();

                mdPlayer.setOnCompletionListener(mp -> {mp.reset();mp.release();});
                break;
            case 3:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME3[pageposition]);
                mdPlayer.start();

                mdPlayer.setOnCompletionListener(mp -> {mp.reset();mp.release();});
                break;
            case 4:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME4[pageposition]);
                mdPlayer.start();

                mdPlayer.setOnCompletionListener(mp -> {mp.reset();mp.release();});
                break;
            case 5:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME_SOUND[pageposition]);
                mdPlayer.start();

                mdPlayer.setOnCompletionListener(mp -> {mp.reset();mp.release();});
                break;
            case 6:
                mdPlayer = MediaPlayer.create(context, R.raw.game_click);
                mdPlayer.start();

                mdPlayer.setOnCompletionListener(mp -> {mp.reset();mp.release();});
                break;
        }
    }

    /**
     * Releases and clears the shared player; an IllegalStateException from release is printed and
     * not rethrown.
     */
    protected static void stopIfPlaying() {
        try{
            if (mdPlayer != null) {
                mdPlayer.release();
                mdPlayer = null;
            }
        }catch(IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        stopIfPlaying();
        finish();
    }
}
