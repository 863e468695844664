/*
 * Checks the play-mode chooser behind the settings button of MainActivity. Each round opens it
 * through openSettings and closes it a different way: Ok, the exit button or back. After each
 * close the test reads the stored "play" value and checks that the menu container is empty. Only
 * Ok may change the value; the other two ways must leave 2 in place.
 */
package com.jalvoza.zookids.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.jalvoza.zookids.AppTest;
import com.jalvoza.zookids.MainActivity;
import com.jalvoza.zookids.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PlayDialogFragmentTest extends AppTest {

    /**
     * Returns whatever fragment sits in the menu container after the click and idle(0), so null
     * means no chooser is showing.
     */
    private static Fragment openSettings(MainActivity menu) {
        menu.findViewById(R.id.main_ImgBtn_Setting).performClick();
        idle(0);
        return menu.getSupportFragmentManager().findFragmentById(R.id.relativeLayout_Menu);
    }

    @Test
    public void okStoresTheChosenModeWhileExitAndBackLeaveIt() {
        MainActivity menu = start(MainActivity.class);
        Fragment chooser = openSettings(menu);
        assertTrue(chooser instanceof PlayDialogFragment);
        // On a fresh start the first button is lit, so mode 1 is the starting choice.
        assertEquals(R.drawable.setting_accept_on, art(chooser.requireView().findViewById(R.id.setting_btn1)));

        chooser.requireView().findViewById(R.id.setting_btn2).performClick();
        // A click only moves the highlight; nothing is stored until Ok, which is what the two
        // closes after this one depend on.
        assertEquals(R.drawable.setting_accept_on, art(chooser.requireView().findViewById(R.id.setting_btn2)));
        assertEquals(R.drawable.setting_accept_off, art(chooser.requireView().findViewById(R.id.setting_btn1)));
        chooser.requireView().findViewById(R.id.setting_Ok).performClick();
        idle(0);
        // The fallback 1 differs from the expected 2, so a missing key fails here rather than
        // passing by default.
        assertEquals(2, config().getInt("play", 1));
        assertEquals(2, MainActivity.PLAY_SETTING);
        assertNull(menu.getSupportFragmentManager().findFragmentById(R.id.relativeLayout_Menu));

        chooser = openSettings(menu);
        // Reopening lights button 2, so the chooser shows the stored mode rather than its own
        // default.
        assertEquals(R.drawable.setting_accept_on, art(chooser.requireView().findViewById(R.id.setting_btn2)));
        chooser.requireView().findViewById(R.id.setting_btn1).performClick();
        chooser.requireView().findViewById(R.id.imageButton_Exit).performClick();
        idle(0);
        // Button 1 was picked before Exit, yet 2 stays, so Exit drops the pending choice.
        assertEquals(2, config().getInt("play", 1));
        assertNull(menu.getSupportFragmentManager().findFragmentById(R.id.relativeLayout_Menu));

        openSettings(menu);
        menu.onBackPressed();
        idle(0);
        assertEquals(2, config().getInt("play", 1));
        assertNull(menu.getSupportFragmentManager().findFragmentById(R.id.relativeLayout_Menu));
        // Back closes only the chooser: no alert dialog shows and the activity keeps running.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(menu.isFinishing());
    }
}
