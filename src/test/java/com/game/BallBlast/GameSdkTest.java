/*
 * Checks how the game SDK connects to the ad wrapper. The manifest's application class runs at
 * start and fills the wrapper's position ids and callbacks. Initialization runs its agreement
 * callback exactly once. Interstitial and reward ad requests reach MiAdManager, and a reward
 * request succeeds or fails according to the online-time callback.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.mi.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

    @Test
    public void appStartCopiesPositionIdsSetsCallbacksAndRunsAgreement() {
        // Robolectric creates the manifest's application, so GameApplication.onCreate has already
        // run GameSdk.initialization before this test body starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // The wrapper's splash id must equal the game's own Constans value, which shows that
        // initialization copies it across.
        assertEquals(Constans.SPLASH_POSITION_ID, com.android.mi.Constans.SPLASH_POSITION_ID);
        assertEquals("", com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID);
        assertEquals("", com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID);
        assertEquals("", com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID);
        assertEquals("", com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID);
        assertEquals("", com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID);
        // The online-time callback set at start answers true; the reward test below depends on
        // this for its first request.
        assertTrue(StartActivity.onlineStartTimeCallback.getAsBoolean());

        // A one-element array lets the lambda count its calls, because a captured local must be
        // effectively final.
        int[] agreed = {0};
        GameSdk.initialization(RuntimeEnvironment.getApplication(), () -> agreed[0]++);
        // MiAdManager.initApp runs StartActivity.sUserAgreedPrivacyCallback when it is set, and
        // here the callback passed in must run exactly once.
        assertEquals(1, agreed[0]);
    }

    @Test
    public void interstitialReachesAdWrapper() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        activity.showInterstitial();
        // MiAdManager.showInsert logs "showInsert" under its own tag, so finding that entry shows
        // the request got through.
        assertTrue(ShadowLog.getLogsForTag("MiAdManager").stream().anyMatch(log -> log.msg.equals("showInsert")));
    }

    @Test
    public void rewardAdAnswersSuccessAfterStartAndFailedWhenRefused() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        MyAdCallback callback = new MyAdCallback() {
            @Override
            public void onFailed() {
                answers.add("failed");
            }

            @Override
            public void onSuccess() {
                answers.add("success");
            }
        };
        GameSdk.showRewardAd(activity, callback);
        // displayRewardVideoAd calls onSuccess only when initApp was given an application and the
        // online-time callback returns true, so swapping in a callback that returns false makes
        // the next request fail.
        StartActivity.onlineStartTimeCallback = () -> false;
        GameSdk.showRewardAd(activity, callback);
        // The order is fixed: the first request ran with the callback set at start, and the second
        // ran after the swap.
        assertEquals(List.of("success", "failed"), answers);
    }
}
