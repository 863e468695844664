/*
 * Builds the app the way a launcher would and prints its first screen as text. The launcher class
 * comes from the package manager's launch intent, and the activity is built with that intent
 * through setup. Two seconds of main-looper time then run, and the content view tree is walked
 * recursively. Each shown view with one of the app's own ids is printed with its background art,
 * text or checked state. The song player is then read by reflection from the launcher's
 * mediaPlayer field.
 */
package com.jalvoza.zookids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * The start, run by `mvn -q test -Dtest=Start`: the host's part under Robolectric. It launches the
 * activity that the manifest names as launcher, as a launcher does, lets it run for two seconds
 * and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The host plays every sound file as one second of audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Context context = RuntimeEnvironment.getApplication();
        // The launcher component is read from the launch intent, so the class to build is never
        // named here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent lets the activity get the same intent a launcher would send.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        System.out.println("Started " + launcher.getName() + ", the screen shows:");
        print(activity.findViewById(android.R.id.content), activity);
        Field song = launcher.getDeclaredField("mediaPlayer");
        song.setAccessible(true);
        MediaPlayer player = (MediaPlayer) song.get(activity);
        System.out.println("  song playing=" + player.isPlaying() + " looping=" + player.isLooping());
    }

    private static void print(View view, Activity activity) {
        // App resources carry package byte 0x7f in the top eight bits of the id, so framework
        // views such as android.R.id.content are skipped. Views without an id (-1) and hidden
        // views are skipped too.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f && view.isShown()) {
            StringBuilder line = new StringBuilder("  " + activity.getResources().getResourceEntryName(view.getId())
                    + " (" + view.getClass().getSimpleName() + ")");
            // Backgrounds not made from a resource report 0 and get no art entry.
            if (view.getBackground() != null && Shadows.shadowOf(view.getBackground()).getCreatedFromResId() > 0) {
                line.append(" art=").append(activity.getResources().getResourceEntryName(
                        Shadows.shadowOf(view.getBackground()).getCreatedFromResId()));
            }
            if (view instanceof TextView) line.append(" text=\"").append(((TextView) view).getText()).append('"');
            if (view instanceof Checkable) line.append(" checked=").append(((Checkable) view).isChecked());
            System.out.println(line);
        }
        // Children are visited even when the group itself was not printed, so shown views inside
        // an unnamed layout still appear.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), activity);
        }
    }
}
