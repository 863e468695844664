/*
 * Checks the animal picture book. The pager shows picture and name art and plays the name sound
 * after a delay. Prev and Next wrap over 42 animals, and the position is kept in the static
 * AnimalActivity.currentPosition. Other checks cover the two-language play mode, a recreated
 * screen, the card grid behind More, and MainActivity.COUNT_ADM, which sends every second visit to
 * AdModActivity.
 */
package com.jalvoza.zookids.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.jalvoza.zookids.AppTest;
import com.jalvoza.zookids.MainActivity;
import com.jalvoza.zookids.R;
import com.jalvoza.zookids.fragment.GridFragment;
import com.jalvoza.zookids.fragment.ImagePager2Fragment;
import com.jalvoza.zookids.fragment.ImagePagerNameFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class AnimalActivityTest extends AppTest {

    private static void assertShows(AnimalActivity animals, int picture, int name) {
        assertEquals(picture, art(animals.findViewById(R.id.imageView_Frame)));
        assertEquals(name, art(animals.findViewById(R.id.imageView_Name)));
    }

    @Test
    public void firstAnimalShowsItsNamePlaysAndNextPrevWrapAround() throws Exception {
        AnimalActivity animals = start(AnimalActivity.class);
        assertShows(animals, R.drawable.farm_animal_01, R.drawable.farm_name_01);
        // The name sound comes after a delay, so 800 ms are run before lastPlayed is read.
        idle(800);
        assertEquals(raw(R.raw.farm_thai_01_cow), lastPlayed());

        // Prev on the first animal wraps to the last one, position 41 of 42.
        animals.findViewById(R.id.imageButton_Prev).performClick();
        idle(1000);
        assertEquals(41, AnimalActivity.currentPosition);
        assertShows(animals, R.drawable.zoo_animal_27, R.drawable.zoo_name_27);
        idle(200);
        assertEquals(raw(R.raw.zoo_thai_27_ostrich), lastPlayed());

        // Next from 41 wraps back to 0; a second Next shows the second animal and plays its name.
        animals.findViewById(R.id.iButton_Next).performClick();
        idle(1200);
        assertEquals(0, AnimalActivity.currentPosition);
        assertShows(animals, R.drawable.farm_animal_01, R.drawable.farm_name_01);
        animals.findViewById(R.id.iButton_Next).performClick();
        idle(1200);
        assertShows(animals, R.drawable.farm_animal_02, R.drawable.farm_name_02);
        assertEquals(raw(R.raw.farm_thai_02_sheep), lastPlayed());

        // Sound plays the animal's own noise, and Play repeats its name.
        animals.findViewById(R.id.iButton_Sound).performClick();
        assertEquals(raw(R.raw.aminal_02_sheep), lastPlayed());
        animals.findViewById(R.id.iButton_Play).performClick();
        assertEquals(raw(R.raw.farm_thai_02_sheep), lastPlayed());
    }

    @Test
    public void modeTwoPlaysTheChosenLanguageFirstThenTheOther() throws Exception {
        // Play mode 2 with Language false plays the English name first and then the Thai one; over
        // 2000 ms the played list must hold exactly these two.
        config().edit().putInt("play", 2).putBoolean("Language", false).commit();
        AnimalActivity animals = start(AnimalActivity.class);
        assertShows(animals, R.drawable.farm_animal_01, R.drawable.farm_name_eng_01);
        idle(2000);
        assertEquals(Arrays.asList(raw(R.raw.farm_eng_01_cow), raw(R.raw.farm_thai_01_cow)), played);

        // Home right after Play leaves the replayed English name as the last sound; the Thai
        // follow-up is not played.
        animals.findViewById(R.id.iButton_Play).performClick();
        animals.findViewById(R.id.iButton_Home).performClick();
        idle(2000);
        assertEquals(raw(R.raw.farm_eng_01_cow), lastPlayed());
    }

    @Test
    public void aRecreatedScreenKeepsItsAnimalAndItsButtons() {
        ActivityController<AnimalActivity> screen = Robolectric.buildActivity(AnimalActivity.class).setup();
        // Next moves to the second animal; after recreate the screen must show it again, and Home
        // must still finish it.
        screen.get().findViewById(R.id.iButton_Next).performClick();
        idle(1200);
        AnimalActivity animals = screen.recreate().get();
        idle(100);
        assertShows(animals, R.drawable.farm_animal_02, R.drawable.farm_name_02);
        animals.findViewById(R.id.iButton_Home).performClick();
        assertTrue(animals.isFinishing());
    }

    @Test
    public void moreShowsTheGridWhereACardShowsItsAnimalAndBackReturnsToThePager() throws Exception {
        AnimalActivity animals = start(AnimalActivity.class);
        animals.findViewById(R.id.iButton_More).performClick();
        idle(100);
        Fragment grid = animals.getSupportFragmentManager().findFragmentById(R.id.fragment_container_grid);
        assertTrue(grid instanceof GridFragment);
        RecyclerView cards = (RecyclerView) grid.requireView();
        assertEquals(42, cards.getAdapter().getItemCount());
        ImageView firstCard = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_image);
        // The card image arrives outside the looper, so each round sleeps 20 ms of real time and
        // then runs the looper, for up to 100 rounds, until the first card has a drawable.
        for (int i = 0; i < 100 && firstCard.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertNotNull(firstCard.getDrawable());

        // Back from the grid swaps the pager fragment back in instead of finishing the activity.
        animals.onBackPressed();
        idle(0);
        assertFalse(animals.isFinishing());
        assertTrue(animals.getSupportFragmentManager().findFragmentById(R.id.fragment_container_grid)
                instanceof ImagePager2Fragment);

        animals.findViewById(R.id.iButton_More).performClick();
        idle(100);
        cards = (RecyclerView) animals.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_grid).requireView();
        // Tapping card 5 sets position 5, puts the name pager back, shows the sixth animal and
        // plays its name.
        cards.findViewHolderForAdapterPosition(5).itemView.performClick();
        idle(600);
        assertEquals(5, AnimalActivity.currentPosition);
        assertTrue(animals.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ImagePagerNameFragment);
        assertShows(animals, R.drawable.farm_animal_06, R.drawable.farm_name_06);
        assertEquals(raw(R.raw.farm_thai_06_horse), lastPlayed());
    }

    @Test
    public void bannerStaysEmptyAndEverySecondVisitOpensTheAdScreenThatClosesItself() {
        // The counter is reset so the visits are counted from a known start. The first visit's
        // back press starts nothing; the second visit's Home starts AdModActivity and sets the
        // counter back to 0.
        MainActivity.COUNT_ADM = 0;
        AnimalActivity first = start(AnimalActivity.class);
        idle(100);
        assertTrue(((ViewGroup) first.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
        // The banner's layout must have no background of its own.
        assertNull(first.findViewById(R.id.linearLayout_banner).getBackground());
        first.onBackPressed();
        assertTrue(first.isFinishing());
        assertNull(nextStarted(first));

        AnimalActivity second = start(AnimalActivity.class);
        second.findViewById(R.id.iButton_Home).performClick();
        assertTrue(second.isFinishing());
        assertEquals(AdModActivity.class.getName(), nextStarted(second).getComponent().getClassName());
        assertEquals(0, MainActivity.COUNT_ADM);

        // Once the pending work has run, the ad screen must already be finishing, as it does when
        // no ad loads.
        AdModActivity ad = Robolectric.buildActivity(AdModActivity.class).setup().get();
        idle(0);
        assertTrue(ad.isFinishing());
    }
}
