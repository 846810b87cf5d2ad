/*
 * Runs one scripted session in a fixed order and prints each result instead of asserting it. It
 * starts the activity, lets start-up time pass, asks for an interstitial and a reward ad, shows
 * and taps the probability notice, runs LimitCount, and then presses back. Every step uses the
 * activity created first, and the last step ends it.
 */
package com.game.BallBlast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Plays the part of the game's scripts: starts the app from its manifest and calls its public methods. */
@RunWith(RobolectricTestRunner.class)
public class GameScripts {

    @Test
    public void run() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        System.out.println("GameActivity started");
        // Three seconds of main-looper time lets the work the activity schedules at start-up run
        // before the music state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("splash over, music playing: " + BackgroundMusic.getInstance(activity).isBackgroundMusicPlaying());

        activity.showInterstitial();
        GameSdk.showRewardAd(activity, new MyAdCallback() {
            @Override
            public void onFailed() {
                System.out.println("reward ad: failed");
            }

            @Override
            public void onSuccess() {
                System.out.println("reward ad: success");
            }
        });

        ProbNotice notice = new ProbNotice(activity, "drop rates");
        notice.show();
        // Runs the work that show() queued on the main looper, so the container is in the decor
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The notice's container is the last child of the decor view; its child 0 is the info box
        // and its child 1 is the icon.
        ViewGroup container = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        View icon = container.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // A down and then an up at the same point, with no move between them, makes the icon take
        // a tap rather than a drag.
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        System.out.println("probability notice tapped, info box shown: " + (container.getChildAt(0).getVisibility() == View.VISIBLE));
        // With a second argument of 3, count("ad") should first print true on the third pass, as
        // LimitCountTest shows, and limit stays false inside the 60 000 ms interval.
        LimitCount limits = new LimitCount(60_000, 3, 7);
        for (int i = 1; i <= 3; i++) {
            System.out.println("count #" + i + ": " + limits.count("ad") + ", limit #" + i + ": " + limits.limit("ad"));
        }
        System.out.println("pass: " + limits.pass());

        // On GameActivity a single back key-down ends the game, so isFinishing prints true.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("back pressed, game ended: " + activity.isFinishing());
    }
}
