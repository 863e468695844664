/*
 * Shows a play-mode chooser with two exclusive options, stored under the key play in the config
 * preferences. onCreateView reads the language flag and the saved mode, themes the frame and OK
 * button for Thai or English, and marks the saved option. Tapping an option changes only the
 * in-memory choice. OK copies the choice to MainActivity.PLAY_SETTING and saves it, while Exit and
 * the back press leave it unsaved. OK, Exit and the back press each post an empty result under the
 * key result to the parent fragment manager and pop the activity's back stack.
 */
package com.jalvoza.zookids.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvoza.zookids.BounceInterpolator_Show;
import com.jalvoza.zookids.MainActivity;
import com.jalvoza.zookids.R;

public class PlayDialogFragment extends Fragment implements IOnBackPressed {

    private ImageButton mPlayOneSound;
    private ImageButton mPlayTwoSound;
    private ImageButton mOk;
    private ImageButton mExit;
    /**
     * Static, so it is shared by every instance. onCreateView reloads it from preferences, so an
     * unsaved choice left behind by Exit does not carry over to the next opening.
     */
    private static int CHOOSER_PLAY = 1;

    private static final String PREF_NAME = "config";//check data mode
    private static final String LANGUAGE_NAME = "Language";//check data mode name
    public SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    //name for sharepreference
    private static final String CONFIG_PLAY = "play";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.play_chooser, container, false);

        Context ctx = requireActivity().getApplicationContext();

        //check Language
        sharedPreferences = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Defaults to true, the Thai layout, when no language has been saved.
        boolean CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME, true);

        // Defaults to mode 1 when nothing has been saved yet.
        CHOOSER_PLAY = sharedPreferences.getInt(CONFIG_PLAY, 1);

        LinearLayout mLayout = rootView.findViewById(R.id.linearLayout22_Setting);
        mPlayOneSound = rootView.findViewById(R.id.setting_btn1);
        mPlayTwoSound = rootView.findViewById(R.id.setting_btn2);
        mExit = rootView.findViewById(R.id.imageButton_Exit);
        mOk = rootView.findViewById(R.id.setting_Ok);

        //check mode change background
        if (CHECK_LANG) {//Thai
            mLayout.setBackgroundResource(R.drawable.frame_setting_thai);
            mOk.setBackgroundResource(R.drawable.setting_ok_thai);
        } else {//English
            mLayout.setBackgroundResource(R.drawable.frame_setting_eng);
            mOk.setBackgroundResource(R.drawable.setting_ok_eng);
        }

        Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.bounce);
        BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
        animation.setInterpolator(interpolator);
        mOk.startAnimation(animation);

        //config the button image
        mPlayOneSound.setBackgroundResource(R.drawable.setting_accept_off);
        mPlayTwoSound.setBackgroundResource(R.drawable.setting_accept_off);

        // Any stored value other than 1 marks the second option. For example, a stored 2 turns
        // setting_btn2 on and setting_btn1 off.
        if (CHOOSER_PLAY == 1) {
            mPlayOneSound.setBackgroundResource(R.drawable.setting_accept_on);
            mPlayTwoSound.setBackgroundResource(R.drawable.setting_accept_off);
        } else {
            mPlayOneSound.setBackgroundResource(R.drawable.setting_accept_off);
            mPlayTwoSound.setBackgroundResource(R.drawable.setting_accept_on);
        }

        //mode A
        mPlayOneSound.setOnClickListener(v -> {
            MainActivity.playSound(ctx, R.raw.button_click);
            // Only the field changes here. Nothing is saved until OK is tapped.
            CHOOSER_PLAY = 1;
            mPlayOneSound.setBackgroundResource(R.drawable.setting_accept_on);
            mPlayTwoSound.setBackgroundResource(R.drawable.setting_accept_off);
        });

        //mode B
        mPlayTwoSound.setOnClickListener(v -> {
            MainActivity.playSound(ctx, R.raw.button_click);
            CHOOSER_PLAY = 2;
            mPlayOneSound.setBackgroundResource(R.drawable.setting_accept_off);
            mPlayTwoSound.setBackgroundResource(R.drawable.setting_accept_on);
        });

        //Click ok home
        mOk.setOnClickListener(v -> {
            if (!MainActivity.CHECK_PLAYER) {
                MainActivity.playSound(ctx, R.raw.button_click);
            }
            mOk.startAnimation(animation);
            // The setting is published to MainActivity before saving, so it takes effect in this
            // process at once. apply writes the preference in the background.
            MainActivity.PLAY_SETTING = CHOOSER_PLAY;
            sharedPreferences = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putInt(CONFIG_PLAY, CHOOSER_PLAY);
            editor.apply();

            //start perform fragment action chooser image
            Bundle result = new Bundle();

            // The bundle carries no data. The key result alone tells a listener on the parent
            // manager that the chooser closed.
            getParentFragmentManager().setFragmentResult("result", result);
            requireActivity().getSupportFragmentManager().popBackStack();
        });

        //Exit
        mExit.setOnClickListener(v -> {
            // Exit skips saving, so the stored mode stays as it was.
            mExit.startAnimation(animation);

            //start perform fragment action chooser image
            Bundle result = new Bundle();

            getParentFragmentManager().setFragmentResult("result", result);
            requireActivity().getSupportFragmentManager().popBackStack();
        });

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        //start perform fragment action chooser image
        Bundle result = new Bundle();

        getParentFragmentManager().setFragmentResult("result", result);
        requireActivity().getSupportFragmentManager().popBackStack();

        // Reports the back press as handled after closing the chooser the same way Exit does.
        return true;
    }
}
