/*
 * Checks the winner screen. The Winner count is written to preferences before each start, and the
 * stars, title and sound are compared as resource ids. In the shown cases, 4 and 5 wins give
 * different stars with the same title, and 10 wins give the top stars and title.
 */
package com.jalvoza.zookids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WinnerActivityTest extends AppTest {

    private static void assertTier(int wins, int stars, int title, int sound) {
        config().edit().putInt("Winner", wins).commit();
        WinnerActivity winner = start(WinnerActivity.class);
        assertEquals(stars, art(winner.findViewById(R.id.iView_game_winner)));
        assertEquals(title, art(winner.findViewById(R.id.iView_game_title)));
        assertEquals(raw(sound), lastPlayed());
    }

    @Test
    public void starsTitleAndSoundFollowTheStoredWins() {
        assertTier(4, R.drawable.game_star3, R.drawable.game_title2, R.raw.game_good);
        assertTier(5, R.drawable.game_star2, R.drawable.game_title2, R.raw.game_good);
        assertTier(10, R.drawable.game_star1, R.drawable.game_title1, R.raw.game_varygood);
        // With Language false and 9 wins, the English sound is played, while the stars and title
        // are the same art as for 5 wins.
        config().edit().putBoolean("Language", false).commit();
        assertTier(9, R.drawable.game_star2, R.drawable.game_title2, R.raw.game_e_verygood);
    }

    @Test
    public void nextReplaysTheGamesQuestionAndHomeLeavesTheGame() {
        // The game is built first so the winner screen's buttons act on it. After Next, 500 ms
        // later, the game's first question sound plays again and the game stays open; Home
        // finishes both screens.
        GameAnimalActivity game = start(GameAnimalActivity.class);
        WinnerActivity winner = start(WinnerActivity.class);
        idle(3000);
        winner.findViewById(R.id.iButton_Game_Next).performClick();
        assertTrue(winner.isFinishing());
        idle(500);
        assertEquals(raw(GameAnimalActivity.PLAY_NAME_SOUND[0]), lastPlayed());
        assertFalse(game.isFinishing());

        winner = start(WinnerActivity.class);
        winner.findViewById(R.id.iButton_Game_Home).performClick();
        assertTrue(winner.isFinishing());
        assertTrue(game.isFinishing());
    }
}
