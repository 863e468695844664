/*
 * Runs a full-screen screen that steps through 42 animals, plays their sound clips and shows an
 * adaptive banner ad. The static index currentPosition selects the same entry in three parallel
 * 42-entry resource tables. The button handlers move that index, swap fragments in two containers
 * and start playback, with delayed steps ordered by their timings. All sound goes through one
 * static MediaPlayer shared by playSound, playSound2 and stopIfPlaying, so starting a clip first
 * ends the previous one and cancels a pending second clip. Settings read from the "config"
 * preferences in onCreate choose the language table, the auto-play mode and the gap between two
 * clips.
 */
package com.jalvoza.zookids.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.jalvoza.zookids.BounceInterpolator_Show;
import com.jalvoza.zookids.MainActivity;
import com.jalvoza.zookids.R;
import com.jalvoza.zookids.fragment.GridFragment;
import com.jalvoza.zookids.fragment.ImagePager2Fragment;
import com.jalvoza.zookids.fragment.ImagePagerNameFragment;
import com.jalvoza.zookids.fragment.ImagePagerNextFragment;
import com.jalvoza.zookids.fragment.ImagePagerPrevFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

/**
 * Every field besides the AdView, the FragmentManager and the key constants is static, so a
 * recreated instance reads and writes the same index, flags and player as the one it replaces.
 */
public class AnimalActivity extends AppCompatActivity {
    /**
     * Bundle key under which onSaveInstanceState stores currentPosition and onCreate reads it
     * back.
     */
    private static final String KEY_CURRENT_POSITION = "CURRENT_POSITION";
    /**
     * Index into PLAY_ANIMAL_THAI, PLAY_ANIMAL_ENG and PLAY_SOUND_ANIMAL, each 42 entries long;
     * the Next and Prev handlers wrap it to stay within 0 to 41, and playSound2 also reads it to
     * pick the delay before its second clip.
     */
    public static int currentPosition;
    /**
     * True while the name pager is in front; the More button sets it false when the grid is shown,
     * and onBackPressed uses it to choose between leaving the activity and replacing the grid.
     */
    public static boolean CHECK_STATUS = true;

    /**
     * Static so that sounds started from any instance, or from the static helpers, can be stopped
     * by stopIfPlaying.
     */
    private static MediaPlayer mdPlayer;
    /**
     * The timer of playSound2's second clip, cancelled by stopIfPlaying.
     */
    private static CountDownTimer secondClip;

    /**
     * Assigned in both branches of onCreate before any button can be pressed, so the click
     * handlers and onBackPressed use it without a null check.
     */
    private FragmentManager fragmentManager;

    // Banner
    private AdView adView;

    // Settings
    private static final String PREF_NAME = "config";
    /**
     * Preference key for the playback mode read into CHECK_PLAY.
     */
    private static final String CONFIG_PLAY = "play";
    /**
     * Preference key for the boolean read into CHECK_LANG.
     */
    private static final String LANGUAGE_NAME = "Language";
    public static SharedPreferences sharedPreferences;
    /**
     * Playback mode: 1 plays one clip from PLAY_ANIMAL, 2 plays both language clips in turn
     * through playSound2, and any other value skips auto-play and leaves the Play button without
     * sound.
     */
    public static int CHECK_PLAY;
    /**
     * True makes PLAY_ANIMAL the Thai table and puts the Thai clip first in playSound2; false does
     * the same with the English table.
     */
    public static boolean CHECK_LANG;
    /**
     * Refers to one of the two language arrays rather than a copy, so it is indexed with the same
     * currentPosition.
     */
    public static int[] PLAY_ANIMAL;

    /**
     * Milliseconds playSound2 waits before its second clip; playSound2 overwrites it on every
     * call, so the values set here and in onCreate only hold until the first such call.
     */
    private static int COUNT_PLAY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frame);

        // The AdView is built in code and placed in the container, which is emptied first so it
        // holds only this view.
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Load the banner once the container has been laid out.
        adContainerView.post(this::loadBanner);

        // The settings below are read once per onCreate and kept in static fields for the handlers
        // and the static sound helpers.
        sharedPreferences =
                getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // Missing keys fall back to mode 1 and to the Thai table.
        CHECK_PLAY = sharedPreferences.getInt(CONFIG_PLAY, 1);
        CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME, true);

        // The starting COUNT_PLAY matches playSound2's default for each language: 1200 ms for
        // Thai, 1000 ms for English.
        if (CHECK_LANG) {
            PLAY_ANIMAL = PLAY_ANIMAL_THAI;
            COUNT_PLAY = 1200;
        } else {
            PLAY_ANIMAL = PLAY_ANIMAL_ENG;
            COUNT_PLAY = 1000;
        }

        // On recreation the saved position is restored, and the fragments come back with the
        // activity's saved state; the buttons below are wired either way.
        if (savedInstanceState != null) {
            // A missing key gives 0, the first animal.
            currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, 0);
            // Cleared only after super.onCreate and the line above have read from it.
            savedInstanceState.clear();
            // The fragments come back with the saved state, so no transaction is committed on this
            // path; only the manager is fetched.
            fragmentManager = getSupportFragmentManager();
        } else {
            // A fresh start begins at the first animal and adds one visit to
            // MainActivity.COUNT_ADM; a recreation does not add one, so rotating the screen does
            // not bring the ad sooner.
            currentPosition = 0;
            MainActivity.COUNT_ADM++;

            CHECK_STATUS = true;

            // The first clip starts 800 ms after creation and reads currentPosition when it runs,
            // which is 0 on this path.
            if (CHECK_PLAY == 1) {
                // Auto play first
                new Handler().postDelayed(() ->
                        playSound(AnimalActivity.this, PLAY_ANIMAL[currentPosition]), 800);
            } else if (CHECK_PLAY == 2) {
                // Auto play first
                new Handler().postDelayed(() -> {
                    // The language chosen by CHECK_LANG is passed first and the other second, so
                    // with CHECK_LANG true the Thai clip plays and the English one follows after
                    // COUNT_PLAY.
                    if (CHECK_LANG) {
                        playSound2(AnimalActivity.this,
                                PLAY_ANIMAL_THAI[currentPosition], PLAY_ANIMAL_ENG[currentPosition]);
                    } else {
                        playSound2(AnimalActivity.this,
                                PLAY_ANIMAL_ENG[currentPosition], PLAY_ANIMAL_THAI[currentPosition]);
                    }
                }, 800);
            }

            fragmentManager = getSupportFragmentManager();
            // The isDestroyed check skips the transaction when the manager has already been torn
            // down.
            if (!fragmentManager.isDestroyed()) {
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved, dropping it from saved state instead of throwing.
                fragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(R.id.fragment_container,
                                new ImagePagerNameFragment(), "ImagePagerNameFragment")
                        .commitAllowingStateLoss();
            }
        }

        // btn_Home
        ImageButton btn_Home = findViewById(R.id.iButton_Home);
        // Each button starts the same kind of bounce animation with a fresh interpolator before
        // doing its own work.
        btn_Home.setOnClickListener(view -> {
            Animation myAnim = AnimationUtils.loadAnimation(AnimalActivity.this, R.anim.bounce);

            // Use bounce interpolator with amplitude 0.2 and frequency 20
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            myAnim.setInterpolator(interpolator);
            btn_Home.startAnimation(myAnim);

            // The sound is stopped before leaving, so no clip keeps playing through the static
            // player once the activity is gone.
            stopIfPlaying();
            // Once the counter has reached 2, it is reset and AdModActivity is started before this
            // activity finishes; onBackPressed applies the same rule. For example, a counter at 1
            // when this screen opens becomes 2 in onCreate, so the first exit launches it.
            if (MainActivity.COUNT_ADM >= 2) {
                MainActivity.COUNT_ADM = 0;
                Intent mIntent = new Intent(AnimalActivity.this, AdModActivity.class);
                startActivity(mIntent);
            }

            finish();
        });

        ImageButton btn_Play = findViewById(R.id.iButton_Play);
        btn_Play.setOnClickListener(view -> {
            Animation myAnim = AnimationUtils.loadAnimation(AnimalActivity.this, R.anim.bounce);

            // Use bounce interpolator with amplitude 0.2 and frequency 20
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            myAnim.setInterpolator(interpolator);
            btn_Play.startAnimation(myAnim);

            // Play shows the name pager again in the main container and repeats the current
            // animal's clip or clips according to CHECK_PLAY.
            CHECK_STATUS = true;
            if (!fragmentManager.isDestroyed()) {
                fragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(R.id.fragment_container,
                                new ImagePagerNameFragment(), "ImagePagerNameFragment")
                        .commit();
            }

            if (CHECK_PLAY == 1) {
                playSound(AnimalActivity.this, PLAY_ANIMAL[currentPosition]);
            } else if (CHECK_PLAY == 2) {
                if (CHECK_LANG) {
                    playSound2(AnimalActivity.this,
                            PLAY_ANIMAL_THAI[currentPosition], PLAY_ANIMAL_ENG[currentPosition]);
                } else {
                    playSound2(AnimalActivity.this,
                            PLAY_ANIMAL_ENG[currentPosition], PLAY_ANIMAL_THAI[currentPosition]);
                }
            }
        });

        ImageButton btn_Sound = findViewById(R.id.iButton_Sound);
        btn_Sound.setOnClickListener(view -> {
            Animation myAnim = AnimationUtils.loadAnimation(AnimalActivity.this, R.anim.bounce);

            // Use bounce interpolator with amplitude 0.2 and frequency 20
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            myAnim.setInterpolator(interpolator);
            btn_Sound.startAnimation(myAnim);

            // Plays the entry from PLAY_SOUND_ANIMAL, the one table not tied to a language, as a
            // single clip whatever CHECK_PLAY is; playSound stops any running clip first.
            CHECK_STATUS = true;
            playSound(AnimalActivity.this, PLAY_SOUND_ANIMAL[currentPosition]);
        });

        ImageButton btn_More = findViewById(R.id.iButton_More);
        btn_More.setOnClickListener(view -> {
            Animation myAnim = AnimationUtils.loadAnimation(AnimalActivity.this, R.anim.bounce);

            // Use bounce interpolator with amplitude 0.2 and frequency 20
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            myAnim.setInterpolator(interpolator);
            btn_More.startAnimation(myAnim);

            // Marks the grid as shown so the next back press replaces it instead of finishing;
            // sound is stopped and the back stack trimmed before the grid goes in.
            CHECK_STATUS = false;
            stopIfPlaying();
            ClearPopBackStack();
            // The grid goes into its own container, fragment_container_grid, so the pager's
            // container is left as it was.
            if (!fragmentManager.isDestroyed()) {
                fragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(R.id.fragment_container_grid,
                                new GridFragment(), "GridFragment")
                        .commit();
            }
        });

        ImageButton btn_Next = findViewById(R.id.iButton_Next);
        btn_Next.setOnClickListener(v -> {
            // Next loads bounce_show, while the other buttons load bounce.
            Animation myAnim = AnimationUtils.loadAnimation(AnimalActivity.this,
                    R.anim.bounce_show);

            // Use bounce interpolator with amplitude 0.2 and frequency 20
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            myAnim.setInterpolator(interpolator);
            btn_Next.startAnimation(myAnim);

            // Next runs in three timed steps: the transition fragment now, the name fragment for
            // the new position after 1000 ms, and the clip after 1200 ms.
            if (!fragmentManager.isDestroyed()) {
                fragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(R.id.fragment_container,
                                new ImagePagerNextFragment(), "ImagePagerNextFragment")
                        .commit();
            }

            new Handler().postDelayed(() -> {
                // Move to the next animal, wrapping around to the first
                if (++currentPosition >= 42) {
                    // Wraps past the last of the 42 entries: from 41 the increment gives 42, which
                    // resets to 0.
                    currentPosition = 0;
                }

                // The delayed commit may run after the activity has saved its state, so it allows
                // state loss, and the isDestroyed check skips it once the manager is gone.
                if (!fragmentManager.isDestroyed()) {
                    fragmentManager.beginTransaction()
                            .setReorderingAllowed(true)
                            .replace(R.id.fragment_container,
                                    new ImagePagerNameFragment(), "ImagePagerNameFragment")
                            .commitAllowingStateLoss();
                }
            }, 1000);

            // Auto play
            new Handler().postDelayed(() -> {
                // Posted 200 ms after the position step, so it reads the already advanced
                // currentPosition and plays the animal now shown.
                if (CHECK_PLAY == 1) {
                    playSound(AnimalActivity.this, PLAY_ANIMAL[currentPosition]);
                } else if (CHECK_PLAY == 2) {
                    if (CHECK_LANG) {
                        playSound2(AnimalActivity.this,
                                PLAY_ANIMAL_THAI[currentPosition], PLAY_ANIMAL_ENG[currentPosition]);
                    } else {
                        playSound2(AnimalActivity.this,
                                PLAY_ANIMAL_ENG[currentPosition], PLAY_ANIMAL_THAI[currentPosition]);
                    }
                }
            }, 1200);


        });

        ImageButton btn_Prev = findViewById(R.id.imageButton_Prev);
        btn_Prev.setOnClickListener(view -> {
            Animation myAnim = AnimationUtils.loadAnimation(AnimalActivity.this, R.anim.bounce);

            // Use bounce interpolator with amplitude 0.2 and frequency 20
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            myAnim.setInterpolator(interpolator);
            btn_Prev.startAnimation(myAnim);

            // Prev mirrors Next: transition fragment now, position and name fragment after 1000
            // ms, clip after 1200 ms.
            if (!fragmentManager.isDestroyed()) {
                fragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(R.id.fragment_container,
                                new ImagePagerPrevFragment(), "ImagePagerPrevFragment")
                        .commit();
            }

            new Handler().postDelayed(() -> {
                // Move to the previous animal, wrapping around to the last
                if (--currentPosition <= -1) {
                    // From 0 the decrement gives -1, which wraps to 41, the last entry.
                    currentPosition = 41;
                }

                if (!fragmentManager.isDestroyed()) {
                    fragmentManager.beginTransaction()
                            .setReorderingAllowed(true)
                            .replace(R.id.fragment_container,
                                    new ImagePagerNameFragment(), "ImagePagerNameFragment")
                            .commitAllowingStateLoss();
                }
            }, 1000);

            // Auto play
            new Handler().postDelayed(() -> {
                // Reads currentPosition after the 1000 ms step has moved it back, so the clip
                // belongs to the animal now shown.
                if (CHECK_PLAY == 1) {
                    playSound(AnimalActivity.this, PLAY_ANIMAL[currentPosition]);
                } else if (CHECK_PLAY == 2) {
                    if (CHECK_LANG) {
                        playSound2(AnimalActivity.this,
                                PLAY_ANIMAL_THAI[currentPosition], PLAY_ANIMAL_ENG[currentPosition]);
                    } else {
                        playSound2(AnimalActivity.this,
                                PLAY_ANIMAL_ENG[currentPosition], PLAY_ANIMAL_THAI[currentPosition]);
                    }
                }
            }, 1200);

        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore the animal after recreation, including when the process
        // and its static fields have been lost.
        outState.putInt(KEY_CURRENT_POSITION, currentPosition);
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it stays
        // inactive while the activity is not in front.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // The AdView is destroyed before the superclass tears the activity down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs from the container's post callback, so the AdView is already attached when the size is
     * computed and the request is sent.
     */
    private void loadBanner() {
        // Request configuration for child directed treatment.
        RequestConfiguration configuration =
                MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
        // The configuration is applied process-wide before loadAd, so this request and later ones
        // are tagged as child-directed with G-rated content.
        MobileAds.setRequestConfiguration(configuration);

        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad size has to be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        // Only onAdLoaded acts: it gives the banner row a white background once an ad is showing;
        // the other callbacks are empty.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                LinearLayout linearLayout_banner = findViewById(R.id.linearLayout_banner);
                linearLayout_banner.setBackgroundResource(R.color.white);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

    }

    /**
     * Converts the screen width from pixels to density-independent pixels for the adaptive size;
     * for example, 1080 px at density 2.625 gives 411.43, which the int cast truncates to 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Pops all but the bottom back-stack entry: with 3 entries the loop runs for i = 1 and 2 and
     * pops two, and with 0 or 1 entries it pops nothing. popBackStack is asynchronous, so the pops
     * are queued rather than finished when this returns.
     */
    protected void ClearPopBackStack() {
        FragmentManager fragments = getSupportFragmentManager();
        int count = fragments.getBackStackEntryCount();
        for (int i = 1; i < count; i++) {
            fragments.popBackStack();
        }
    }

    /**
     * Plays one raw resource on the shared player: stopIfPlaying ends any current clip and cancels
     * a pending second clip, then a new player is created and started, and the player releases
     * itself when the clip completes.
     */
    public static void playSound(Context mContext, int mResId) {
        stopIfPlaying();
        mdPlayer = MediaPlayer.create(mContext, mResId);
        try {
            if (mdPlayer.isPlaying()) {
                mdPlayer.stop();
                mdPlayer.release();
                mdPlayer = MediaPlayer.create(mContext, mResId);
            }
            mdPlayer.start();
        } catch (Exception e) {
        }
        mdPlayer.setOnCompletionListener(MediaPlayer::release);
    }

    /**
     * Plays mResId at once and mResId2 after COUNT_PLAY milliseconds; the delay is chosen from
     * CHECK_LANG and currentPosition before anything starts.
     */
    public static void playSound2(Context mContext, int mResId, int mResId2) {
        // The delay follows CHECK_LANG, not the resources passed; callers pass the CHECK_LANG
        // language first, so the delay is measured against that clip. With CHECK_LANG true,
        // position 16 gives 1700 ms and position 0 gives 1200 ms.
        if (CHECK_LANG) {
            switch (currentPosition) {
                case 16:
                case 22:
                case 25:
                case 27:
                case 30:
                case 39:
                case 40:
                case 41:
                    COUNT_PLAY = 1700;
                    break;
                default:
                    COUNT_PLAY = 1200;
                    break;
            }
        } else {
            // English delays: positions 23 and 25 wait 1500 ms, and all others 1000 ms.
            switch (currentPosition) {
                case 23:
                case 25:
                    COUNT_PLAY = 1500;
                    break;
                default:
                    COUNT_PLAY = 1000;
                    break;
            }
        }

        // Stopping first also cancels the previous call's timer, so a second clip from an earlier
        // press never starts over this one.
        stopIfPlaying();
        mdPlayer = MediaPlayer.create(mContext, mResId);
        try {
            if (mdPlayer.isPlaying()) {
                mdPlayer.stop();
                mdPlayer.release();
                mdPlayer = MediaPlayer.create(mContext, mResId);
            }
            mdPlayer.start();
        } catch (Exception e) {
        }
        mdPlayer.setOnCompletionListener(MediaPlayer::release);

        /* Wait until the first sound has played and then play the second sound */
        secondClip = new CountDownTimer(COUNT_PLAY, 50) {
            // Only onFinish acts; the 50 ms ticks do nothing.
            public void onTick(long millisUntilFinished) {
            }

            // Overwrites mdPlayer with the second clip's player, so a later stopIfPlaying reaches
            // only this one. The first clip's player is released by its own completion listener.
            public void onFinish() {
                // onFinish does not call stopIfPlaying, so if the first clip runs longer than
                // COUNT_PLAY both clips overlap until it ends.
                mdPlayer = MediaPlayer.create(mContext, mResId2);
                try {
                    if (mdPlayer.isPlaying()) {
                        mdPlayer.stop();
                        mdPlayer.release();
                        mdPlayer = MediaPlayer.create(mContext, mResId2);
                    }
                    mdPlayer.start();
                } catch (Exception e) {
                }
                mdPlayer.setOnCompletionListener(MediaPlayer::release);
            }
        }.start();
    }

    /**
     * Releases and clears the shared player so the next create starts from null, and cancels a
     * second clip that is still waiting. An IllegalStateException is printed and otherwise ignored.
     */
    public static void stopIfPlaying() {
        if (secondClip != null) {
            secondClip.cancel();
        }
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
        // Back stops the sound first in both branches.
        stopIfPlaying();
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // With CHECK_STATUS true the pager is in front, so back leaves the activity after the same
        // ad counter check as the Home button.
        if (CHECK_STATUS) {
            if (count <= 1) {
                ClearPopBackStack();
            }
            if (MainActivity.COUNT_ADM >= 2) {
                MainActivity.COUNT_ADM = 0;
                Intent mIntent = new Intent(AnimalActivity.this, AdModActivity.class);
                startActivity(mIntent);
            }
            finish();
        } else {
            // With the grid in front, back replaces the grid container's fragment with
            // ImagePager2Fragment and marks the pager as in front again, so the next back press
            // leaves the activity.
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_grid,
                            new ImagePager2Fragment(), "ImagePager2Fragment")
                    .commit();
            CHECK_STATUS = true;
        }
    }

    // Farm - Thai
    public static final int[] PLAY_ANIMAL_THAI = new int[]{
            R.raw.farm_thai_01_cow,
            R.raw.farm_thai_02_sheep,
            R.raw.farm_thai_03_donkey,
            R.raw.farm_thai_04_chicken,
            R.raw.farm_thai_05_pig,
            R.raw.farm_thai_06_horse,
            R.raw.farm_thai_07_goat,
            R.raw.farm_thai_08_goose,
            R.raw.farm_thai_09_rabbit,
            R.raw.farm_thai_10_cat,
            R.raw.farm_thai_11_dog,
            R.raw.farm_thai_12_bird,
            R.raw.farm_thai_13_rat,
            R.raw.farm_thai_14_duck,
            R.raw.farm_thai_15_frog,

            // Wild - Thai
            R.raw.zoo_thai_01_elephant,
            R.raw.zoo_thai_02_zebra,
            R.raw.zoo_thai_03_giraffe,
            R.raw.zoo_thai_04_deer,
            R.raw.zoo_thai_05_hyena,
            R.raw.zoo_thai_06_lion,
            R.raw.zoo_thai_07_boar,
            R.raw.zoo_thai_08_cheetah,
            R.raw.zoo_thai_09_rhinoceros,
            R.raw.zoo_thai_10_bear,
            R.raw.zoo_thai_11_hippopotamus,
            R.raw.zoo_thai_12_monkey,
            R.raw.zoo_thai_13_crocodile,
            R.raw.zoo_thai_14_snake,
            R.raw.zoo_thai_15_squirrel,

            // Zoo - Thai
            R.raw.zoo_thai_16_koalas,
            R.raw.zoo_thai_17_wolf,
            R.raw.zoo_thai_18_polarbear,
            R.raw.zoo_thai_19_camel,
            R.raw.zoo_thai_20_peacock,
            R.raw.zoo_thai_21_kangaroo,
            R.raw.zoo_thai_22_turtle,
            R.raw.zoo_thai_23_tiger,
            R.raw.zoo_thai_24_owl,
            R.raw.zoo_thai_25_fox,
            R.raw.zoo_thai_26_panda,
            R.raw.zoo_thai_27_ostrich};

    // English
    public static final int[] PLAY_ANIMAL_ENG = new int[]{
            // Farm - English
            R.raw.farm_eng_01_cow,
            R.raw.farm_eng_02_sheep,
            R.raw.farm_eng_03_donkey,
            R.raw.farm_eng_04_chicken,
            R.raw.farm_eng_05_pig,
            R.raw.farm_eng_06_horse,
            R.raw.farm_eng_07_goat,
            R.raw.farm_eng_08_goose,
            R.raw.farm_eng_09_rabbit,
            R.raw.farm_eng_10_cat,
            R.raw.farm_eng_11_dog,
            R.raw.farm_eng_12_bird,
            R.raw.farm_eng_13_rat,
            R.raw.farm_eng_14_duck,
            R.raw.farm_eng_15_frog,

            // Zoo - English
            R.raw.zoo_eng_01_elephant,
            R.raw.zoo_eng_02_zebra,
            R.raw.zoo_eng_03_giraffe,
            R.raw.zoo_eng_04_deer,
            R.raw.zoo_eng_05_hyena,
            R.raw.zoo_eng_06_lion,
            R.raw.zoo_eng_07_boar,
            R.raw.zoo_eng_08_cheetah,
            R.raw.zoo_eng_09_rhinoceros,
            R.raw.zoo_eng_10_bear,
            R.raw.zoo_eng_11_hippopotamus,
            R.raw.zoo_eng_12_monkey,
            R.raw.zoo_eng_13_crocodile,
            R.raw.zoo_eng_14_snake,
            R.raw.zoo_eng_15_squirrel,

            // Zoo - English
            R.raw.zoo_eng_16_koalas,
            R.raw.zoo_eng_17_wolf,
            R.raw.zoo_eng_18_polarbear,
            R.raw.zoo_eng_19_camel,
            R.raw.zoo_eng_20_peacock,
            R.raw.zoo_eng_21_kangaroo,
            R.raw.zoo_eng_22_turtle,
            R.raw.zoo_eng_23_tiger,
            R.raw.zoo_eng_24_owl,
            R.raw.zoo_eng_25_fox,
            R.raw.zoo_eng_26_panda,
            R.raw.zoo_eng_27_ostrich
    };
    // Sound Global
    public static final int[] PLAY_SOUND_ANIMAL = new int[]{
            R.raw.aminal_01_cow,
            R.raw.aminal_02_sheep,
            R.raw.aminal_03_donkey,
            R.raw.aminal_04_chicken,
            R.raw.aminal_05_pig,
            R.raw.aminal_06_horse,
            R.raw.aminal_07_goat,
            R.raw.aminal_08_goose,
            R.raw.aminal_09_rabbit,
            R.raw.aminal_10_cat,
            R.raw.aminal_11_dog,
            R.raw.aminal_12_bird,
            R.raw.aminal_13_rat,
            R.raw.aminal_14_duck,
            R.raw.aminal_15_frog,

            R.raw.zoo_01_elephant,
            R.raw.zoo_02_zebra,
            R.raw.zoo_03_giraffe,
            R.raw.zoo_04_deer,
            R.raw.zoo_05_hyena,
            R.raw.zoo_06_lion,
            R.raw.zoo_07_boar,
            R.raw.zoo_08_cheetah,
            R.raw.zoo_09_rhinoceros,
            R.raw.zoo_10_bear,
            R.raw.zoo_11_hippopotamus,
            R.raw.zoo_12_monkey,
            R.raw.zoo_13_crocodile,
            R.raw.zoo_14_snake,
            R.raw.zoo_15_squirrel,
            R.raw.zoo_16_koalas,
            R.raw.zoo_17_wolf,
            R.raw.zoo_18_polarbear,
            R.raw.zoo_19_camel,
            R.raw.zoo_20_peacock,
            R.raw.zoo_21_kangaroo,
            R.raw.zoo_22_turtle,
            R.raw.zoo_23_tiger,
            R.raw.zoo_24_owl,
            R.raw.zoo_25_fox,
            R.raw.zoo_26_panda,
            R.raw.zoo_27_ostrich
    };
}
