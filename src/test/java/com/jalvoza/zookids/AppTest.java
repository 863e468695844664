package com.jalvoza.zookids;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** What the tests share: the host's sound files, the preferences, time, and what a view shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Every sound file that a player was made from, in order. */
    protected static final List<DataSource> played = new ArrayList<>();

    @Before
    public void hostPlaysSounds() {
        played.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    protected static DataSource lastPlayed() {
        return played.get(played.size() - 1);
    }

    protected static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    protected static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The drawable that a view's background was made from. */
    protected static int art(View view) {
        return Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The view animations started on a view so far. */
    protected static List<Animation> animations(View view) {
        return Shadows.shadowOf(view).getAnimations();
    }

    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The sound file that a player was made from. */
    protected static DataSource sound(MediaPlayer player) {
        return Shadows.shadowOf(player).getDataSource();
    }

    protected static DataSource raw(int id) {
        return DataSource.toDataSource("android.resource://com.jalvoza.zookids/" + id);
    }

    /** A private player field (static when owner is null), as the class keeps it. */
    protected static MediaPlayer player(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (MediaPlayer) field.get(owner);
    }
}
