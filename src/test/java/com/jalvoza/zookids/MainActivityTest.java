/*
 * Checks the main menu. Its art and song follow the stored Language flag, and the song follows the
 * sound toggle and the pause and resume cycle. A back press opens an exit dialog and also raises
 * the launch count that decides the rating prompt, whose state lives in the "rate_app"
 * preferences. The menu's player is read by reflection from its mediaPlayer field, and sounds and
 * art are compared as resource ids.
 */
package com.jalvoza.zookids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends AppTest {

    @Test
    public void menuOpensInThaiWithSongLoopingAndButtonsBouncingInTurn() throws Exception {
        MainActivity menu = start(MainActivity.class);
        assertEquals(R.drawable.menu_animal_t1, art(menu.findViewById(R.id.main_ImgBtn_Animal)));
        assertEquals(R.drawable.menu_games_t1, art(menu.findViewById(R.id.main_ImgBtn_Games)));
        assertEquals(R.drawable.menu_setting_t1, art(menu.findViewById(R.id.main_ImgBtn_Setting)));
        MediaPlayer song = player(MainActivity.class, menu, "mediaPlayer");
        assertEquals(raw(R.raw.enjoyzoo), sound(song));
        assertTrue(song.isPlaying() && song.isLooping());

        // After 1000 ms only the Animal button has a bounce animation. The Games button gets its
        // single animation after 3000 ms more, so the buttons bounce one after another.
        idle(1000);
        assertTrue(animations(menu.findViewById(R.id.main_ImgBtn_Animal)).get(0).getInterpolator()
                instanceof BounceInterpolator_Show);
        assertTrue(animations(menu.findViewById(R.id.main_ImgBtn_Games)).isEmpty());
        idle(3000);
        assertEquals(1, animations(menu.findViewById(R.id.main_ImgBtn_Games)).size());
    }

    @Test
    public void englishMenuPlaysTheSecondSong() throws Exception {
        // The flag is written before start so onCreate reads it; false selects the English art,
        // toggle state and song.
        config().edit().putBoolean("Language", false).commit();
        MainActivity menu = start(MainActivity.class);
        assertEquals(R.drawable.menu_animal_e1, art(menu.findViewById(R.id.main_ImgBtn_Animal)));
        assertFalse(((ToggleButton) menu.findViewById(R.id.menu_toggleButton_Language)).isChecked());
        assertEquals(raw(R.raw.thezoo), sound(player(MainActivity.class, menu, "mediaPlayer")));
    }

    @Test
    public void languageToggleStoresTheFlagAndReopensTheMenu() {
        MainActivity menu = start(MainActivity.class);
        ((ToggleButton) menu.findViewById(R.id.menu_toggleButton_Language)).setChecked(false);
        assertFalse(config().getBoolean("Language", true));
        assertTrue(menu.isFinishing());
        Intent reopened = nextStarted(menu);
        assertEquals(MainActivity.class.getName(), reopened.getComponent().getClassName());

        // The recorded intent is used to build the new menu, because Robolectric does not start
        // it.
        MainActivity english = Robolectric.buildActivity(MainActivity.class, reopened).setup().get();
        assertEquals(R.drawable.menu_games_e1, art(english.findViewById(R.id.main_ImgBtn_Games)));
    }

    @Test
    public void soundTogglePausesTheSongAndItStaysOffWhenTheAppComesBack() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity menu = controller.get();
        MediaPlayer song = player(MainActivity.class, menu, "mediaPlayer");
        ToggleButton toggle = menu.findViewById(R.id.title_toggleButton_Sound);

        // With the toggle off, a pause and resume cycle must not restart the song. With the toggle
        // on, pause stops the song and resume starts it again.
        toggle.setChecked(false);
        assertFalse(song.isPlaying());
        controller.pause().resume();
        assertFalse(song.isPlaying());

        toggle.setChecked(true);
        assertTrue(song.isPlaying());
        controller.pause();
        assertFalse(song.isPlaying());
        controller.resume();
        assertTrue(song.isPlaying());
    }

    @Test
    public void backShowsTheExitDialogWhereNoStaysAndYesCloses() {
        MainActivity menu = start(MainActivity.class);
        menu.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.drawable.exit_yes_thai, art(dialog.findViewById(R.id.exit_Yes)));

        // No closes the dialog and keeps the menu; Yes on a second dialog finishes the menu.
        dialog.findViewById(R.id.exit_No).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.exit_Yes).performClick();
        assertTrue(menu.isFinishing());
    }

    /** The rating prompt, if it is showing. */
    private static AlertDialog ratePrompt() {
        // Only the most recent dialog is checked, and only when it is showing and its title starts
        // with "Rate", so the exit dialog never counts as the prompt.
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        boolean rating = latest != null && latest.isShowing()
                && Shadows.shadowOf(latest).getTitle().toString().startsWith("Rate");
        return rating ? latest : null;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work posted by the click, such as dismissing the dialog and saving its choice.
        idle(0);
    }

    @Test
    public void ratingPromptWaitsForThreeCountsAndThreeDaysAndNoThanksStopsIt() {
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("rate_app", 0);
        MainActivity menu = start(MainActivity.class);
        // Three back presses bring launch_count to 3, but with a fresh first-launch date no prompt
        // appears.
        menu.onBackPressed();
        menu.onBackPressed();
        menu.onBackPressed();
        assertEquals(3, rate.getLong("launch_count", 0));
        assertNull(ratePrompt());

        // The first launch is moved four days back, so the next press, count 4, shows the prompt.
        // Neutral leaves dontshowagain false; negative sets it, after which a fifth press shows
        // nothing.
        long fourDaysAgo = System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000;
        rate.edit().putLong("date_first_launch", fourDaysAgo).commit();
        menu.onBackPressed();
        press(ratePrompt(), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(rate.getBoolean("dontshowagain", false));

        menu.onBackPressed();
        press(ratePrompt(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(rate.getBoolean("dontshowagain", false));

        menu.onBackPressed();
        assertNull(ratePrompt());
        assertEquals(5, rate.getLong("launch_count", 0));
    }

    @Test
    public void rateOpensTheStoreLinkAndStopsThePrompt() {
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("rate_app", 0);
        // A count of 5 and a first launch 1 ms after the epoch meet both conditions, so the very
        // first back press shows the prompt.
        rate.edit().putLong("launch_count", 5).putLong("date_first_launch", 1).commit();
        MainActivity menu = start(MainActivity.class);
        menu.onBackPressed();
        press(ratePrompt(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(rate.getBoolean("dontshowagain", false));
        Intent store = nextStarted(menu);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
    }
}
