/*
 * Shows the games menu in the language stored under "Language" in the "config" preferences
 * (default true), choosing between two drawable sets for the frame and four buttons. Each of the
 * three game buttons bounces and opens its own game activity. The back and exit buttons, like the
 * system back key, just finish. A self-rescheduling animateButton keeps bouncing the buttons in
 * turn while the screen is open.
 */
package com.jalvoza.zookids;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class MainMenuActivity extends AppCompatActivity {

    private static final String PREF_NAME = "config";
    private static final String LANGUAGE_NAME = "Language";
    /**
     * Reset to false on every onCreate, so each visit to the menu starts with it cleared.
     */
    public static boolean CHECK_BRUSH;
    public SharedPreferences sharedPreferences;
    private ImageButton mGames1, mGames2, mGames3, mBack, mExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_games_menu);

        sharedPreferences = getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        // Read fresh each time the menu is created, so a language change made on the start screen
        // shows here the next time this menu opens.
        boolean CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME,true);

        CHECK_BRUSH = false;
        LinearLayout layoutMenu = findViewById(R.id.linearLayout_Menu);
        mGames1 = findViewById(R.id.games_btn1);
        mGames2 = findViewById(R.id.games_btn2);
        mGames3 = findViewById(R.id.games_btn3);
        mBack = findViewById(R.id.games_back);
        mExit = findViewById(R.id.games_Exit);


        if (CHECK_LANG){
            layoutMenu.setBackgroundResource(R.drawable.frame_games_thai);
            mGames1.setBackgroundResource(R.drawable.games_t1);
            mGames2.setBackgroundResource(R.drawable.games_t2);
            mGames3.setBackgroundResource(R.drawable.games_t3);
            mBack.setBackgroundResource(R.drawable.games_t4);
        }
        else {
            layoutMenu.setBackgroundResource(R.drawable.frame_games_eng);
            mGames1.setBackgroundResource(R.drawable.games_e1);
            mGames2.setBackgroundResource(R.drawable.games_e2);
            mGames3.setBackgroundResource(R.drawable.games_e3);
            mBack.setBackgroundResource(R.drawable.games_e4);
        }

        // This Animation bounces mGames1 once on entry and is reused as click feedback on every
        // button.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
        myAnim.setInterpolator(interpolator);
        mGames1.startAnimation(myAnim);
        animateButton();


        // The bounce starts and the next activity launches in the same step; nothing waits for the
        // animation to end.
        mGames1.setOnClickListener(v -> {
            mGames1.startAnimation(myAnim);
            startActivity(new Intent(MainMenuActivity.this, GameNameActivity.class));
        });
        mGames2.setOnClickListener(v -> {
            mGames2.startAnimation(myAnim);
            startActivity(new Intent(MainMenuActivity.this, GameAnimalActivity.class));
        });
        mGames3.setOnClickListener(v -> {
            mGames3.startAnimation(myAnim);
            startActivity(new Intent(MainMenuActivity.this, GameShadowActivity.class));
        });
        mBack.setOnClickListener(v -> {
            mBack.startAnimation(myAnim);
            finish();
        });
        mExit.setOnClickListener(v -> {
            mExit.startAnimation(myAnim);
            finish();
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Discards the state saved by super, so recreation starts from onCreate with nothing
        // restored.
        outState.clear();
    }

    //Animated button
    void animateButton() {
        // Bounces mGames1 at once, then mGames1, mGames2, mGames3 and mBack at 1, 4, 7 and 10 s,
        // all on one shared Animation. Each Handler is bound to the calling main thread's looper.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
        myAnim.setInterpolator(interpolator);
        mGames1.startAnimation(myAnim);

        final Handler handlerBtn1 = new Handler();
        handlerBtn1.postDelayed(() -> mGames1.startAnimation(myAnim), 1000);

        final Handler handlerBtn2 = new Handler();
        handlerBtn2.postDelayed(() -> mGames2.startAnimation(myAnim), 4000);


        final Handler handlerBtn3 = new Handler();
        handlerBtn3.postDelayed(() -> mGames3.startAnimation(myAnim), 7000);

        final Handler handlerBtnOut = new Handler();
        handlerBtnOut.postDelayed(() -> {
            mBack.startAnimation(myAnim);
            // Attached only at the 10 s step, so when mBack's bounce ends the whole cycle restarts
            // with a new Animation, about every 10 s plus the animation length.
            myAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animateButton();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }, 10000);
    }

    @Override
    public void onBackPressed() {
        // Finishing returns to the activity underneath, with no exit dialog here.
        finish();
    }


}
