/*
 * Robolectric tests of the floating icon that ProbNotice adds. setUp shows a notice on a live
 * GameActivity and finds its views in the decor. The tests then check that taps toggle the info
 * box, that a drag snaps the icon to the nearer side edge, and that hide takes the container out
 * of the decor.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProbNoticeTest {
    private ProbNotice notice;
    private ViewGroup decor;
    private ViewGroup container;
    private ScrollView infoBox;
    private View icon;

    @Before
    public void setUp() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        notice = new ProbNotice(activity);
        notice.show("rates");
        idle();
        decor = (ViewGroup) activity.getWindow().getDecorView();
        // The container is the decor's last child; child 0 is the scroll view that holds the text
        // and child 1 is the draggable icon.
        container = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        infoBox = (ScrollView) container.getChildAt(0);
        icon = container.getChildAt(1);
    }

    private static void idle() {
        // 300 ms of main-looper time is enough for the queued work these tests wait on, such as
        // hiding the box or removing the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Only x changes between calls; y stays at 10, and the down time equals the event time.
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    @Test
    public void showAddsIconWithTextAndTapsToggleTheInfoBox() {
        assertEquals("rates", ((TextView) infoBox.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, infoBox.getVisibility());
        // A down followed by an up with no move counts as a tap; the first tap shows the box at
        // once, with no idle needed.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 10);
        assertEquals(View.VISIBLE, infoBox.getVisibility());
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 10);
        // The second tap hides the box only after queued work runs, so the test idles before
        // checking.
        idle();
        assertEquals(View.GONE, infoBox.getVisibility());
    }

    @Test
    public void dragSnapsIconToTheNearerEdgeAndHideRemovesIt() {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        touch(MotionEvent.ACTION_DOWN, 10);
        // 0.6 of the width is past the middle, so on release the icon snaps right and its left
        // margin becomes screen width minus icon width; for example, a 1080 px screen and a 100 px
        // icon give 980.
        touch(MotionEvent.ACTION_MOVE, screenWidth * 0.6f);
        touch(MotionEvent.ACTION_UP, screenWidth * 0.6f);
        assertEquals(screenWidth - icon.getWidth(), ((FrameLayout.LayoutParams) icon.getLayoutParams()).leftMargin);

        notice.hide();
        idle();
        // After hide and an idle the container has no parent, so it has been removed from the
        // decor.
        assertNull(container.getParent());
    }
}
