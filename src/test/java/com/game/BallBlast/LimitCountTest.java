/*
 * Checks the three checks of LimitCount. count turns true on every Nth call for a key and then
 * starts over. limit is false inside its interval and true once the interval has passed. pass
 * answers false in this test environment.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LimitCountTest {

    @Test
    public void countIsTrueOnEveryNthCallAndStartsOver() {
        // The second argument sets N; with 3, calls 3 and 6 return true, and the other four return
        // false.
        LimitCount limits = new LimitCount(0, 3, 0);
        List<Boolean> results = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            results.add(limits.count("ad"));
        }
        assertEquals(List.of(false, false, true, false, false, true), results);
    }

    @Test
    public void limitIsFalseInsideTheIntervalAndTrueAfterIt() throws InterruptedException {
        LimitCount hourly = new LimitCount(3_600_000, 1, 0);
        // The first call returns false too, so limit starts its interval on that call rather than
        // letting it through.
        assertFalse(hourly.limit("ad"));
        assertFalse(hourly.limit("ad"));

        LimitCount everyFewMillis = new LimitCount(5, 1, 0);
        assertFalse(everyFewMillis.limit("ad"));
        // A 10 ms sleep against a 5 ms interval makes sure the second call comes after the
        // interval has ended.
        Thread.sleep(10);
        assertTrue(everyFewMillis.limit("ad"));
    }

    @Test
    public void passIsFalseWhileBuildTimeCannotBeRead() {
        Robolectric.buildActivity(GameActivity.class).setup();
        // A GameActivity is set up first, and then pass on a new LimitCount is expected to be
        // false.
        assertFalse(new LimitCount(0, 1, 0).pass());
    }
}
