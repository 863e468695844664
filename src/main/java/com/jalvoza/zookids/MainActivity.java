/*
 * Runs the app's start screen. It reads a language flag from the "config" preferences, then picks
 * one of two drawable sets and one of two looping songs, and wires up three menu buttons, a
 * language toggle and a sound toggle. Changing the language saves the flag, finishes this activity
 * and starts a fresh one, whose onCreate reads the new value. The sound state lives in a static,
 * so it carries across those restarts. Click sounds use a separate static player, and the back key
 * either lets a shown fragment handle it or opens the exit dialog and the rating check.
 */
package com.jalvoza.zookids;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalvoza.zookids.data.AnimalActivity;
import com.jalvoza.zookids.fragment.IOnBackPressed;
import com.jalvoza.zookids.fragment.PlayDialogFragment;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public class MainActivity extends AppCompatActivity {

    public static int COUNT_ADM;

    /**
     * Sound on/off state, true when the process starts and never written to preferences. Because
     * it is static, it outlives the finish-and-restart used for a language change, so the new
     * instance starts or skips the music to match.
     */
    public static Boolean CHECK_PLAYER = true;
    private static final String PREF_NAME = "config";
    private static final String LANGUAGE_NAME = "Language";

    private ToggleButton toggleButton_Sound;
    /**
     * Loaded from LANGUAGE_NAME in onCreate. True selects the *_t1 menu drawables, PLAY_SONG[0]
     * and the *_thai exit images; false selects *_e1, PLAY_SONG[1] and *_eng.
     */
    private static boolean CHECK_LANG = true;

    /**
     * Looping menu music owned by this instance: created in onCreate, paused and resumed by the
     * toggle and the lifecycle, then released and nulled in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    /**
     * SCREEN_WIDTH holds 800 only until onCreate overwrites it with the display width in pixels.
     */
    public static int
            SCREEN_WIDTH = 800,
            PLAY_SETTING = 1;
    public static final int PLAY_SONG [] ={
            R.raw.enjoyzoo,
            R.raw.thezoo,
    };
    public static SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Initialize the Google Mobile Ads SDK and log each adapter's status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        SCREEN_WIDTH = size.x;
        sharedPreferences = getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        // A missing key defaults to true, so a first run takes the PLAY_SONG[0] branch.
        CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME,true);
        //Find the id
        final ImageButton
                imgBtn_Animal = findViewById(R.id.main_ImgBtn_Animal),
                imgBtn_Games = findViewById(R.id.main_ImgBtn_Games),
                imgBtn_Setting = findViewById(R.id.main_ImgBtn_Setting);
        ToggleButton toggleButton_Language;
        // Both branches set the toggle's state before its listener is attached below. That way
        // this setChecked cannot fire the listener and trigger a restart loop.
        if (CHECK_LANG) {
            toggleButton_Language = findViewById(R.id.menu_toggleButton_Language);
            toggleButton_Language.setChecked(true);
            imgBtn_Animal.setBackgroundResource(R.drawable.menu_animal_t1);
            imgBtn_Games.setBackgroundResource(R.drawable.menu_games_t1);
            imgBtn_Setting.setBackgroundResource(R.drawable.menu_setting_t1);
            mediaPlayer = MediaPlayer.create(this, PLAY_SONG[0]);
        }
        else {
            toggleButton_Language = findViewById(R.id.menu_toggleButton_Language);
            toggleButton_Language.setChecked(false);
            imgBtn_Animal.setBackgroundResource(R.drawable.menu_animal_e1);
            imgBtn_Games.setBackgroundResource(R.drawable.menu_games_e1);
            imgBtn_Setting.setBackgroundResource(R.drawable.menu_setting_e1);
            mediaPlayer = MediaPlayer.create(this, PLAY_SONG[1]);
        }
        animateButton();
        // The menu music loops until paused by the sound toggle or onPause, or released in
        // onDestroy. It starts only while the sound is on, as the toggle last left it.
        mediaPlayer.setLooping(true);
        if (CHECK_PLAYER) mediaPlayer.start();
        //Switch language
        toggleButton_Language.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Once apply returns, the in-memory preferences already hold the new flag, so the
            // activity started next reads it in onCreate. The old instance's onDestroy then
            // releases its player, and the drawables and song switch together.
            CHECK_LANG = isChecked;
            sharedPreferences = getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putBoolean(LANGUAGE_NAME, isChecked);
            editor.apply();

            finish();

            startActivity(new Intent(MainActivity.this, MainActivity.class));
        });

        //Play sound
        toggleButton_Sound = findViewById(R.id.title_toggleButton_Sound);
        // Set from CHECK_PLAYER before the listener exists, so restoring the state neither starts
        // nor pauses the player.
        toggleButton_Sound.setChecked(CHECK_PLAYER);
        toggleButton_Sound.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The toggle is enabled
                CHECK_PLAYER = true;
                mediaPlayer.start();

            } else {
                // The toggle is disabled
                CHECK_PLAYER = false;
                mediaPlayer.pause();
            }
        });


        //Play button
        imgBtn_Animal.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, AnimalActivity.class)));
        imgBtn_Games.setOnClickListener(v -> {
            // The click sound plays only while the menu music is not playing. With sound off the
            // click is heard; with music on it is skipped.
            if (!mediaPlayer.isPlaying()) {
                playSound(MainActivity.this,R.raw.button_click);
            }
            startActivity(new Intent(MainActivity.this, MainMenuActivity.class));

        });
        imgBtn_Setting.setOnClickListener(v -> {
            if (!mediaPlayer.isPlaying()) {
                playSound(MainActivity.this,R.raw.button_click);
            }
            //Show PlayDialogFragment
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            PlayDialogFragment playDialogFragment = new PlayDialogFragment();
            // The fragment is added to relativeLayout_Menu and pushed onto the back stack.
            // onBackPressed looks in that same container to decide whether to pop it.
            fragmentTransaction.add(R.id.relativeLayout_Menu, playDialogFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super discards everything the framework just saved, including fragment
        // state, so a recreated activity starts from onCreate's defaults with no dialog fragment
        // restored.
        outState.clear();
    }

    //Animated button
    void animateButton() {
        // One Animation is shared by all three buttons, and each cycle loads a new one.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
        myAnim.setInterpolator(interpolator);
        final ImageButton
                btn_Animal = findViewById(R.id.main_ImgBtn_Animal),
                btn_Games = findViewById(R.id.main_ImgBtn_Games),
                btn_Setting = findViewById(R.id.main_ImgBtn_Setting);

        // The no-argument Handlers bind to the calling thread's looper, the main thread here.
        // Bounces run at 1 s (Animal), 4 s (Games) and 7 s (Setting).
        final Handler handlerAnimal = new Handler();
        handlerAnimal.postDelayed(() -> btn_Animal.startAnimation(myAnim), 1000);

        final Handler handlerGames = new Handler();
        handlerGames.postDelayed(() -> btn_Games.startAnimation(myAnim), 4000);

        final Handler handlerSetting = new Handler();
        handlerSetting.postDelayed(() -> {
            btn_Setting.startAnimation(myAnim);
            // The listener is attached only at the 7 s step, so the run that ends is the Setting
            // button's. onAnimationEnd calls animateButton again, which loads a fresh Animation
            // and reschedules, repeating about every 7 s plus the animation length.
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
        }, 7000);
    }//end aminated button


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Resumes only if a player exists, is not already playing and the sound toggle is
            // checked. An IllegalStateException from a player in the wrong state is printed
            // instead of ending onResume.
            if (mediaPlayer != null && !mediaPlayer.isPlaying() && toggleButton_Sound.isChecked()) {
                mediaPlayer.start();
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pausing keeps the playback position, so onResume continues the song rather than
            // restarting it.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // After release the player cannot be reused. Setting the field to null lets the null
            // checks in onResume and onPause skip it.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }catch (IllegalStateException e){
            e.printStackTrace();
        }

    }


    //Click sound
    private static MediaPlayer mdPlayer;

    /**
     * Static, so any activity can call it with its own Context. It first releases the previous
     * click player through stopIfPlaying, so at most one click sound is held, then creates and
     * starts a new one, swallowing any exception from start. The completion listener releases the
     * player when the sound ends, though mdPlayer keeps referring to it until the next call.
     */
    public static void  playSound(Context context, int soundID) {
        stopIfPlaying();
        mdPlayer = MediaPlayer.create(context, soundID);
        try {
            if (mdPlayer.isPlaying()) {
                mdPlayer.stop();
                mdPlayer.release();
                mdPlayer = MediaPlayer.create(context, soundID);
            }
            mdPlayer.start();
        } catch (Exception e) {
        }
        mdPlayer.setOnCompletionListener(MediaPlayer::release);
    }

    /**
     * With no current click player this does nothing; otherwise it releases the player and clears
     * the field.
     */
    public static void stopIfPlaying(){
        try {
            if(mdPlayer !=null){
                mdPlayer.release();
                mdPlayer = null;
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }



    //Exit dialog
    private void exitDialog(){
        // Inflates dialog_exit and picks the frame and button images from CHECK_LANG. Yes
        // dismisses the dialog and finishes this activity; No only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_exit,
                findViewById(R.id.linearLayout22_Exit)
        );
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        LinearLayout layout_Exit = view.findViewById(R.id.linearLayout22_Exit);
        ImageButton btn_no = view.findViewById(R.id.exit_No);
        ImageButton btn_yes = view.findViewById(R.id.exit_Yes);

        if (CHECK_LANG){
            layout_Exit.setBackgroundResource(R.drawable.frame_exit_thai);
            btn_no.setBackgroundResource(R.drawable.exit_no_thai);
            btn_yes.setBackgroundResource(R.drawable.exit_yes_thai);
        }
        else {
            layout_Exit.setBackgroundResource(R.drawable.frame_exit_eng);
            btn_no.setBackgroundResource(R.drawable.exit_no_eng);
            btn_yes.setBackgroundResource(R.drawable.exit_yes_eng);
        }

        view.findViewById(R.id.exit_Yes).setOnClickListener(v -> {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            finish();
        });
        view.findViewById(R.id.exit_No).setOnClickListener(v -> alertDialog.dismiss());
        if (alertDialog.getWindow() != null) {
            // A transparent window, so only the custom frame is visible, not the default dialog
            // box.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }

    //Override the onBackPressed
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.relativeLayout_Menu);
        // A fragment in the menu container that implements IOnBackPressed and returns true is
        // popped. Otherwise, including when no fragment is shown, the exit dialog opens and the
        // rating counter advances.
        if (fragment instanceof IOnBackPressed && ((IOnBackPressed) fragment).onBackPressed()) {
            fragmentManager.popBackStack();
        }
        else {
            exitDialog();
            // Every back press that reaches here counts as one launch for RatingStars, so its
            // dialog can appear together with the exit dialog.
            RatingStars.app_launched(this);

        }
    }
}
