/*
 * Robolectric tests of GameActivity and its UnityPlayerActivity base. The player view sits in the
 * content view with focus, and back handling differs between the two activities. Key, touch and
 * generic motion events are passed into UnityPlayer. Lifecycle, memory, configuration, focus and
 * new-intent calls reach the music and the player. Before each test, setUp gives every media
 * source a 1000 ms duration and takes a GameActivity to the resumed state.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static KeyEvent backDown() {
        return new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    }

    @Test
    public void gameScreenShowsFocusedPlayerAndKeepsScreenOn() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player is expected to be the first child of the content view.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        // UnityPlayer's constructor stores its context in currentActivity, so this shows the
        // activity built the player with itself.
        assertSame(activity, UnityPlayer.currentActivity);
        // The flag is tested with a bitwise AND because the window's flags field holds many flags
        // in one int.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void splashEndAsksForTheDefaultTrackWhichIsNotThere() {
        BackgroundMusic music = BackgroundMusic.getInstance(activity);
        music.playBackgroundMusic("track.wav", true);
        idle(2900);
        // The looping track still plays 2.9 s after setup.
        assertTrue(music.isBackgroundMusicPlaying());
        idle(100);
        // By 3 s the track is no longer playing, so work that the activity posts about three
        // seconds after setup stops it; these two idles pin down that timing.
        assertFalse(music.isBackgroundMusicPlaying());
    }

    @Test
    public void backOnGameActivityEndsTheGame() {
        activity.dispatchKeyEvent(backDown());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnPlainActivityFinishesOnlyOnSecondPressWithinTwoSeconds() {
        // A plain UnityPlayerActivity only finishes on a second back press within two seconds,
        // unlike GameActivity, which finishes on one.
        UnityPlayerActivity plain = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle(3000);
        plain.dispatchKeyEvent(backDown());
        assertFalse(plain.isFinishing());
        // 2100 ms is past the two-second window, so this press counts as a new first press and
        // does not finish the activity.
        idle(2100);
        plain.dispatchKeyEvent(backDown());
        assertFalse(plain.isFinishing());
        // 1000 ms is inside the window, so this second press finishes the activity.
        idle(1000);
        plain.dispatchKeyEvent(backDown());
        assertTrue(plain.isFinishing());
    }

    @Test
    public void keysTouchAndGenericMotionAreInjectedIntoThePlayer() {
        List<Integer> keys = new ArrayList<>();
        List<Integer> motions = new ArrayList<>();
        // Both listeners record the action of every event that reaches the player and return true
        // from List.add, so they consume it.
        activity.mUnityPlayer.setOnKeyListener((v, keyCode, event) -> keys.add(event.getAction()));
        activity.mUnityPlayer.setOnTouchListener((v, event) -> motions.add(event.getAction()));

        activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // This KeyEvent constructor builds an ACTION_MULTIPLE event that carries the characters
        // "ab"; it is the second action recorded below.
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        long now = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The hover event reaches the touch listener because UnityPlayer.injectEvent(MotionEvent)
        // calls dispatchTouchEvent.
        activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));

        assertEquals(List.of(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_MULTIPLE), keys);
        assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_HOVER_MOVE), motions);
    }

    @Test
    public void lifecyclePausesResumesAndEndsTheMusic() {
        BackgroundMusic music = BackgroundMusic.getInstance(activity);
        music.playBackgroundMusic("track.wav", true);
        // Pausing the activity pauses the music, and resuming starts it again.
        controller.pause();
        assertTrue(music.isPaused());
        assertFalse(music.isBackgroundMusicPlaying());
        controller.resume();
        assertTrue(music.isBackgroundMusicPlaying());
        // Going through pause, stop and destroy leaves nothing playing.
        controller.pause().stop().destroy();
        assertFalse(music.isBackgroundMusicPlaying());
    }

    @Test
    public void memoryConfigurationFocusAndNewIntentReachThePlayer() {
        // Clearing the log first leaves only the UnityPlayer entries made by the calls below.
        ShadowLog.clear();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // These three calls produce only two lowMemory entries in the expected list, so one of
        // them is not passed on to the player.
        activity.onLowMemory();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The activity is kept through this change, so the change goes to onConfigurationChanged;
        // ORIENTATION_LANDSCAPE is 2, which is the number in the expected log.
        controller.configurationChange(landscape);
        controller.windowFocusChanged(false);
        Intent intent = new Intent("next");
        controller.newIntent(intent);

        // Getting the same instance back shows that the configuration change did not recreate the
        // activity.
        assertSame(activity, controller.get());
        // newIntent is expected to make the new intent the one that getIntent returns.
        assertSame(intent, activity.getIntent());
        // The entries appear in the same order as the calls that made them.
        assertEquals(List.of("lowMemory", "lowMemory", "configurationChanged 2", "windowFocusChanged false"),
                ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
