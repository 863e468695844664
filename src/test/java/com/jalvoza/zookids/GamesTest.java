/*
 * Drives the three quiz games through the AppTest helpers. The current page is read from the
 * ViewPager2, and taps go to that page's fragment, which is found by its "f" + position tag. A
 * page's right tile comes from the games' public sound tables: the first tile whose entry is not
 * the wrong-answer sound counts as right. playRound checks scoring, the right-answer mark and the
 * end of a ten-page round on the winner screen. The other tests cover the games menu, the sound,
 * reopen and menu buttons, the wrap after the last page, and that no wrong tile repeats the right
 * tile's picture.
 */
package com.jalvoza.zookids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GamesTest extends AppTest {

    private static final List<Class<? extends FragmentActivity>> GAMES =
            Arrays.asList(GameNameActivity.class, GameAnimalActivity.class, GameShadowActivity.class);

    private static final int[] TILES = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};

    private static int page(FragmentActivity game) {
        return ((ViewPager2) game.findViewById(R.id.viewPager)).getCurrentItem();
    }

    private static void tap(FragmentActivity game, int tile) {
        // Runs 100 ms of main-looper work first, so a page change left by the previous tap has
        // settled and the new page's fragment is attached before it is looked up.
        idle(100);
        // FragmentStateAdapter tags each page fragment "f" plus its item id, and the default item
        // id is the position, so this finds the fragment of the current page.
        Fragment page = game.getSupportFragmentManager().findFragmentByTag("f" + page(game));
        page.requireView().findViewById(tile).performClick();
    }

    /** The sound tables of a started game's four tiles. */
    private static int[][] sounds(Class<?> type) {
        // Each row is one tile's table indexed by page, so sounds[tile][page] is the sound that
        // tile plays on that page.
        if (type == GameNameActivity.class) {
            return new int[][]{GameNameActivity.PLAY_NAME1, GameNameActivity.PLAY_NAME2,
                    GameNameActivity.PLAY_NAME3, GameNameActivity.PLAY_NAME4};
        }
        if (type == GameAnimalActivity.class) {
            return new int[][]{GameAnimalActivity.PLAY_NAME1, GameAnimalActivity.PLAY_NAME2,
                    GameAnimalActivity.PLAY_NAME3, GameAnimalActivity.PLAY_NAME4};
        }
        return new int[][]{GameShadowActivity.PLAY_NAME1, GameShadowActivity.PLAY_NAME2,
                GameShadowActivity.PLAY_NAME3, GameShadowActivity.PLAY_NAME4};
    }

    /** The tile whose sound table holds no wrong-answer sound on this page. */
    private static int rightTile(int[][] sounds, int page) {
        for (int tile = 0; tile < 4; tile++) {
            // Example: if tiles 0 and 1 hold sound_wrong on page 3 and tile 2 does not, the method
            // returns R.id.imageView3.
            if (sounds[tile][page] != R.raw.sound_wrong) return TILES[tile];
        }
        throw new AssertionError("no right tile on page " + page);
    }

    private static int wrongTile(int[][] sounds, int page) {
        // Any tile other than the right one is wrong: imageView1, or imageView2 when imageView1 is
        // the right tile.
        return rightTile(sounds, page) == TILES[0] ? TILES[1] : TILES[0];
    }

    private static String label(FragmentActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * A wrong tap counts one loss however often it is repeated; the right tap then moves on with
     * the mark shown and no win; nine right taps more end the round on the winner screen.
     */
    private static void playRound(FragmentActivity game, int[][] sounds) {
        int wrong = wrongTile(sounds, 0);
        // The same wrong tile is tapped twice; the Lose label must later read 1, so repeats on one
        // page add no further loss.
        tap(game, wrong);
        tap(game, wrong);
        assertEquals(raw(R.raw.sound_wrong), lastPlayed());
        List<Fragment> marks = new ArrayList<>();
        // The listener is registered after the wrong taps and just before the right one, so it
        // counts only marks resumed from now on. Passing false leaves fragments of child managers
        // out.
        game.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                        if (f instanceof DialogFragment) marks.add(f);
                    }
                }, false);
        tap(game, rightTile(sounds, 0));
        // 1000 ms equals the mark's SHOW_MS, after which the mark pops its own back-stack entry,
        // so the container must be empty again.
        idle(1000);
        assertEquals(1, page(game));
        assertEquals(1, marks.size());
        assertNull(game.getSupportFragmentManager().findFragmentById(R.id.fragment_container_show));
        // These are the labels after one loss and one right answer on page 0. The right answer on
        // a page that already had a wrong tap earns no win.
        assertEquals("Total Score: 10/2", label(game, R.id.textView_Game_Total));
        assertEquals("Win: 0", label(game, R.id.textView_Game_Win));
        assertEquals("Lose: 1", label(game, R.id.textView_Game_Lose));

        // Nine more right taps cover pages 1 to 9, for ten answered pages in all.
        for (int i = 1; i < 10; i++) {
            tap(game, rightTile(sounds, page(game)));
        }
        assertEquals("Win: 0", label(game, R.id.textView_Game_Win));
        // The Win label still reads 0 right after the taps. Only after 1500 ms more are the stored
        // Winner count of 9 and the start of WinnerActivity checked.
        idle(1500);
        assertEquals(9, config().getInt("Winner", -1));
        assertEquals(WinnerActivity.class.getName(), nextStarted(game).getComponent().getClassName());
    }

    @Test
    public void namesGameAsksScoresAndEndsOnTheWinnerScreen() {
        GameNameActivity game = start(GameNameActivity.class);
        // The question sound is played after a delay, so 500 ms are run before lastPlayed is read.
        idle(500);
        assertEquals(raw(R.raw.zoo_thai_01_elephant), lastPlayed());
        assertEquals(R.drawable.game1_question_thai, art(game.findViewById(R.id.imageView_Sound)));
        playRound(game, sounds(GameNameActivity.class));
    }

    @Test
    public void animalSoundsGameAsksScoresAndEndsOnTheWinnerScreen() {
        GameAnimalActivity game = start(GameAnimalActivity.class);
        idle(500);
        assertEquals(raw(R.raw.aminal_04_chicken), lastPlayed());
        playRound(game, sounds(GameAnimalActivity.class));
    }

    @Test
    public void shadowsGameScoresAndEndsOnTheWinnerScreen() {
        GameShadowActivity game = start(GameShadowActivity.class);
        assertEquals(R.drawable.ic_zookids_01, art(game.findViewById(R.id.imageView1)));
        playRound(game, sounds(GameShadowActivity.class));
    }

    @Test
    public void gamesMenuOpensEachGameAndBackOrExitCloseIt() {
        // Robolectric only records started intents, so each target screen is checked by its
        // component name and then built on its own.
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_ImgBtn_Games).performClick();
        assertEquals(MainMenuActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        MainMenuActivity menu = start(MainMenuActivity.class);
        assertEquals(R.drawable.games_t1, art(menu.findViewById(R.id.games_btn1)));
        int[] buttons = {R.id.games_btn1, R.id.games_btn2, R.id.games_btn3};
        Class<?>[] games = {GameNameActivity.class, GameAnimalActivity.class, GameShadowActivity.class};
        for (int i = 0; i < 3; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(games[i].getName(), nextStarted(menu).getComponent().getClassName());
        }
        // Exit and back must each finish the menu; a fresh menu is built for the back check
        // because the first one is already finishing.
        menu.findViewById(R.id.games_Exit).performClick();
        assertTrue(menu.isFinishing());
        menu = start(MainMenuActivity.class);
        menu.findViewById(R.id.games_back).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void soundReplaysTheQuestionReopenRestartsAndMenuLeaves() {
        for (Class<? extends FragmentActivity> type : GAMES) {
            FragmentActivity game = start(type);
            idle(500);
            game.findViewById(R.id.imageButton_sound).performClick();
            int[] questions = type == GameNameActivity.class ? GameNameActivity.PLAY_NAME_SOUND
                    : type == GameAnimalActivity.class ? GameAnimalActivity.PLAY_NAME_SOUND
                    : GameShadowActivity.PLAY_NAME_SOUND;
            assertEquals(raw(questions[0]), lastPlayed());

            // A wrong tap comes before reopen. The game built afterwards counts Win 1 for a right
            // first tap, so the earlier wrong tap does not carry over to the new instance.
            tap(game, wrongTile(sounds(type), 0));
            game.findViewById(R.id.imageButton_reopen).performClick();
            assertTrue(game.isFinishing());
            assertEquals(type.getName(), nextStarted(game).getComponent().getClassName());
            game = start(type);
            tap(game, rightTile(sounds(type), 0));
            assertEquals("Win: 1", label(game, R.id.textView_Game_Win));
            game.findViewById(R.id.imageButton_Menu).performClick();
            assertTrue(game.isFinishing());
        }
    }

    private static int pageAfterRightAnswerOn(Class<? extends FragmentActivity> type, int page) {
        FragmentActivity game = start(type);
        ((ViewPager2) game.findViewById(R.id.viewPager)).setCurrentItem(page, false);
        tap(game, rightTile(sounds(type), page));
        return page(game);
    }

    @Test
    public void theLastPageIsAskedAndARightAnswerThereWrapsToTheFirst() {
        // The last indexes are 32, 19 and 21. A right answer on the second-to-last page moves to
        // the last page; a right answer on the last page wraps to page 0.
        assertEquals(32, pageAfterRightAnswerOn(GameNameActivity.class, 31));
        assertEquals(0, pageAfterRightAnswerOn(GameNameActivity.class, 32));
        assertEquals(19, pageAfterRightAnswerOn(GameAnimalActivity.class, 18));
        assertEquals(0, pageAfterRightAnswerOn(GameAnimalActivity.class, 19));
        assertEquals(21, pageAfterRightAnswerOn(GameShadowActivity.class, 20));
        assertEquals(0, pageAfterRightAnswerOn(GameShadowActivity.class, 21));
    }

    @Test
    public void noOtherTileShowsThePictureOfTheRightOne() {
        for (Class<? extends FragmentActivity> type : GAMES) {
            FragmentActivity game = start(type);
            ViewPager2 pager = game.findViewById(R.id.viewPager);
            for (int page = 0; page < pager.getAdapter().getItemCount(); page++) {
                pager.setCurrentItem(page, false);
                // idle(0) runs the posted work, so the new page's fragment exists before it is
                // found by tag.
                idle(0);
                View tiles = game.getSupportFragmentManager().findFragmentByTag("f" + page).requireView();
                int right = rightTile(sounds(type), page);
                for (int tile : TILES) {
                    if (tile != right) {
                        // Pictures are compared by the drawable resource id behind each tile's
                        // background; the message names the game and the page that failed.
                        assertNotEquals(type.getSimpleName() + " page " + page,
                                art(tiles.findViewById(right)), art(tiles.findViewById(tile)));
                    }
                }
            }
        }
    }
}
