/*
 * Shows a reward screen after a game round. It reads a language flag and a stored count from the
 * "config" preferences, uses the count's tier to pick a voice clip and the star and title images,
 * pulses the star, and wires the Home and Next buttons. Home and Back close the screen and click
 * the menu button of the game picked by CHECK_GAMES, a static set outside this class. Next clicks
 * that game's sound button instead. An interstitial ad is requested at creation and shown from
 * adHandler later, and the loaded ad is held in a static field shared by every instance.
 */
package com.jalvoza.zookids;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class WinnerActivity extends AppCompatActivity {

    /**
     * The clip now playing. playSound replaces it, and the field goes back to null when the clip
     * completes or stopIfPlaying stops it.
     */
    private MediaPlayer mdPlayer;
    /**
     * Bound to the looper of the thread that constructs the activity. onDestroy drops everything
     * still pending on it.
     */
    private final Handler adHandler = new Handler();
    /**
     * CHECK_GAMES picks where Home, Back and Next lead: 1 is GameAnimalActivity, 2 is
     * GameNameActivity, 3 is GameShadowActivity, and any other value touches no game.
     */
    public static int CHECK_GAMES, GAME1_COUNT;
    /**
     * Value stored under "Winner", read in onCreate to pick the tier: 0 to 4 gives tier 0, 5 to 9
     * gives tier 1, and 10 or more gives tier 2.
     */
    public static int SHOW_COUNT;
    /**
     * Read under "Language" with a default of true, so when the key is absent the Thai clips and
     * Thai button art are used.
     */
    public static boolean CHECK_LANG;
    /**
     * Thai clips, one per tier, indexed 0 to 2 like PLAY_NAME_ENG.
     */
    private static final int[] PLAY_NAME_THAI = {
            R.raw.game_good,
            R.raw.game_good,
            R.raw.game_varygood
    };
    public static final int[] PLAY_NAME_ENG = {
            R.raw.game_e_good,
            R.raw.game_e_verygood,
            R.raw.game_e_excellent
    };

    /**
     * Points at one of the two clip tables. onCreate chooses it before any tier lookup uses it.
     */
    protected static int[] PLAY_NAME;
    private static final String WINNER_NAME = "Winner";
    /**
     * Static, and reassigned from the context on every onCreate.
     */
    public static SharedPreferences sharedPreferences;
    private static final String PREF_NAME = "config";
    private static final String LANGUAGE_NAME = "Language";

    /**
     * Static so an ad loaded by one instance can be shown by a later one. Null means no ad is
     * ready.
     */
    private static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is inflated into a window
        // without the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_winner);
        // The request goes out before the 3000 ms timer below is posted, so the wait counts from
        // the request.
        loadInterstitial();

        // Loading starts just before this. If no ad has arrived after 3000 ms, nothing is shown
        // this time and another load is requested. Leaving the screen first cancels it.
        adHandler.postDelayed(this::showInterstitial, 3000);

        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME, true);
        if (CHECK_LANG) {
            PLAY_NAME = PLAY_NAME_THAI;
        } else {
            PLAY_NAME = PLAY_NAME_ENG;
        }

        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // Example: a stored value of 7 fails the first test (7 <= 4) and passes the second (7 <=
        // 9), so tier 1 is used: PLAY_NAME[1] with game_star2 and game_title2.
        SHOW_COUNT = sharedPreferences.getInt(WINNER_NAME, 0);

        ImageView iviewGameWinner = findViewById(R.id.iView_game_winner);
        ImageView iviewGameTitle = findViewById(R.id.iView_game_title);

        // Tiers are tested top down, so the first matching bound wins. A count of 3 gives index 0
        // with star3, 7 gives index 1 with star2, and 12 gives index 2 with star1 and title1.
        if (SHOW_COUNT <= 4) {
            playSound(this, PLAY_NAME[0]);
            iviewGameWinner.setBackgroundResource(R.drawable.game_star3);
            iviewGameTitle.setBackgroundResource(R.drawable.game_title2);
        } else if (SHOW_COUNT <= 9) {
            playSound(this, PLAY_NAME[1]);
            iviewGameWinner.setBackgroundResource(R.drawable.game_star2);
            iviewGameTitle.setBackgroundResource(R.drawable.game_title2);
        } else {
            playSound(this, PLAY_NAME[2]);
            iviewGameWinner.setBackgroundResource(R.drawable.game_star1);
            iviewGameTitle.setBackgroundResource(R.drawable.game_title1);
        }

        // CycleInterpolator(2) swings the fraction between -1 and 1 twice, so the scale runs 1 →
        // 1.2 → 0.8 → 1 in two cycles of 900 ms each across the 1800 ms.
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iviewGameWinner, "scaleY", 1f, 1.2f);
        as.playTogether(ObjectAnimator.ofFloat(iviewGameWinner, "scaleX", 1f, 1.2f), scaleY);
        as.setInterpolator(new CycleInterpolator(2));
        as.setDuration(1800);
        as.start();

        final ImageButton imageButton_Home = findViewById(R.id.iButton_Game_Home);
        final ImageButton imageButton_Next = findViewById(R.id.iButton_Game_Next);

        // The button art follows the same language flag as the clips.
        if (CHECK_LANG) {
            imageButton_Home.setBackgroundResource(R.drawable.game_homet);
            imageButton_Next.setBackgroundResource(R.drawable.game_nextt);
        } else {
            imageButton_Home.setBackgroundResource(R.drawable.game_homee);
            imageButton_Next.setBackgroundResource(R.drawable.game_nexte);
        }

        // finish() only schedules the close, so the sound, the animation and the switch below
        // still run in this call.
        imageButton_Home.setOnClickListener(v -> {
            Animation animation = AnimationUtils.loadAnimation(WinnerActivity.this, R.anim.bounce);
            animation.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            imageButton_Home.startAnimation(animation);
            playSound(WinnerActivity.this, R.raw.game_click);

            // Closing first means the game's menu handler runs with this screen already on its way
            // out.
            finish();

            switch (CHECK_GAMES) {
                case 1:
                    GameAnimalActivity.imageButton_Menu.callOnClick();
                    break;
                case 2:
                    GameNameActivity.imageButton_Menu.callOnClick();
                    break;
                case 3:
                    GameShadowActivity.imageButton_Menu.callOnClick();
                    break;
            }
        });

        // Unlike Home, no click sound plays here.
        imageButton_Next.setOnClickListener(v -> {
            Animation animation = AnimationUtils.loadAnimation(WinnerActivity.this, R.anim.bounce);
            animation.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            imageButton_Next.startAnimation(animation);

            finish();
            switch (CHECK_GAMES) {
                case 1:
                    // The 500 ms delay lets this screen close before the game's sound button is
                    // clicked. Any exception from that click is swallowed so it cannot crash the
                    // app.
                    new Handler().postDelayed(() -> {
                        try {
                            GameAnimalActivity.imageButton_Sound.callOnClick();
                        } catch (Exception ignored) {
                        }
                    }, 500);
                    break;
                case 2:
                    new Handler().postDelayed(() -> {
                        try {
                            GameNameActivity.imageButton_Sound.callOnClick();
                        } catch (Exception ignored) {
                        }
                    }, 500);
                    break;
                case 3:
                    new Handler().postDelayed(() -> {
                    }, 500);
                    break;
                // A CHECK_GAMES value outside 1 to 3 only closes the screen.
                default:
                    finish();
                    break;
            }
        });
    }

    /**
     * Stops the current clip if it is still playing, then creates and starts a new player for the
     * given raw resource. The completion listener below releases it.
     */
    public void playSound(Context context, int sound) {
        stopIfPlaying();

        mdPlayer = MediaPlayer.create(context, sound);
        mdPlayer.start();
        // On completion the player is released and the field cleared.
        mdPlayer.setOnCompletionListener(mp -> {
            mp.release();
            mdPlayer = null;
        });
    }

    /**
     * Acts only on a player that is still playing. A clip that has finished was already released
     * and nulled by its completion listener. An IllegalStateException is printed, not rethrown.
     */
    public void stopIfPlaying() {
        try {
            if (mdPlayer != null && mdPlayer.isPlaying()) {
                mdPlayer.stop();
                mdPlayer.reset();
                mdPlayer.release();
                mdPlayer = null;
            }
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Applies a child-directed, G-rated request configuration globally before each load. The
     * result arrives asynchronously in the callbacks, which write the static mInterstitialAd.
     */
    private void loadInterstitial() {
        // Create the InterstitialAd and set it up.
        RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
        MobileAds.setRequestConfiguration(configuration);

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Set the ad reference to null so you don't show the ad a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("ContentValues", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Runs from adHandler 3000 ms after onCreate. If no ad has arrived by then, it only starts
     * another load and shows nothing this time.
     */
    private void showInterstitial() {
        // Show the ad if it's ready, otherwise load a new one.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(WinnerActivity.this);
        } else {
            loadInterstitialIfNone();
        }
    }

    /**
     * The null test keeps a second request from going out while an ad is already held.
     */
    private void loadInterstitialIfNone() {
        // Request a new ad if one isn't already loaded.
        if (mInterstitialAd == null) {
            loadInterstitial();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing all pending callbacks stops the delayed showInterstitial from running after the
        // activity is destroyed.
        adHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leads to the same place as Home, but without the bounce animation or the click sound.
        finish();
        switch (CHECK_GAMES) {
            case 1:
                GameAnimalActivity.imageButton_Menu.callOnClick();
                break;
            case 2:
                GameNameActivity.imageButton_Menu.callOnClick();
                break;
            case 3:
                GameShadowActivity.imageButton_Menu.callOnClick();
                break;
        }
    }
}
