/*
 * Robolectric tests that take the BackgroundMusic instance through a full cycle of play, loop,
 * volume, pause, resume, rewind, stop and end. They also check that a track played without looping
 * stops once it runs out, and that an asset that cannot be loaded leaves nothing playing. Each
 * test works on the instance taken from a freshly set-up GameActivity.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {
    private BackgroundMusic music;

    @Before
    public void setUp() {
        // Every media source reports a 1000 ms duration, so the two-second idles below outlast one
        // play of the track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        music = BackgroundMusic.getInstance(activity);
    }

    @Test
    public void trackPlaysLoopsPausesResumesRewindsStopsAndEnds() {
        music.playBackgroundMusic("track.wav", true);
        assertTrue(music.isBackgroundMusicPlaying());
        // Two seconds is twice the 1000 ms length, so the track is still playing here only because
        // looping is on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(music.isBackgroundMusicPlaying());

        music.setBackgroundVolume(0.2f);
        assertEquals(0.2f, music.getBackgroundVolume(), 0f);

        music.pauseBackgroundMusic();
        assertTrue(music.isPaused());
        assertFalse(music.isBackgroundMusicPlaying());
        music.resumeBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());

        music.pauseBackgroundMusic();
        // Rewinding from a paused state is expected to leave the track playing again, not paused
        // at the start.
        music.rewindBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());

        music.stopBackgroundMusic();
        assertFalse(music.isBackgroundMusicPlaying());
        music.end();
        assertFalse(music.isBackgroundMusicPlaying());
        // The volume reads 0 after end, so end resets the volume as well as stopping playback.
        assertEquals(0f, music.getBackgroundVolume(), 0f);
    }

    @Test
    public void trackWithoutLoopEndsAndMissingAssetLeavesNoMusic() {
        music.playBackgroundMusic("track.wav", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Without looping, the 1000 ms track has finished by the two-second mark.
        assertFalse(music.isBackgroundMusicPlaying());

        music.playBackgroundMusic("missing.ogg", true);
        // A name with no matching asset is expected to leave nothing playing, and the call does
        // not throw.
        assertFalse(music.isBackgroundMusicPlaying());
    }
}
