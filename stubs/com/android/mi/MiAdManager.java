// Stand-in for the ad wrapper's manager (the ad SDK is not rebuilt): it shows no ads and no consent
// screen, logs what it is asked, and answers a reward ad from the start state and the online-time callback.
package com.android.mi;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.game.BallBlast.MiAdCallback;

public class MiAdManager {
    private static final String TAG = "MiAdManager";
    private static final MiAdManager INSTANCE = new MiAdManager();

    private Application application;

    public static MiAdManager getInstance() {
        return INSTANCE;
    }

    public void initApp(Application application, String appId, String appKey, String a, String b) {
        this.application = application;
        Log.i(TAG, "initApp");
        if (StartActivity.sUserAgreedPrivacyCallback != null) {
            StartActivity.sUserAgreedPrivacyCallback.run();
        }
    }

    public void init(Activity activity, int a, int b) {
        Log.i(TAG, "init " + a + " " + b);
    }

    public void showAdSplash(Activity activity) {
        Log.i(TAG, "showAdSplash");
    }

    public void showInsert() {
        Log.i(TAG, "showInsert");
    }

    public void displayRewardVideoAd(Activity activity, MiAdCallback callback) {
        Log.i(TAG, "displayRewardVideoAd");
        if (application != null && StartActivity.onlineStartTimeCallback != null
                && StartActivity.onlineStartTimeCallback.getAsBoolean()) {
            callback.onSuccess();
        } else {
            callback.onFailed();
        }
    }

    public void exit(Activity activity) {
        Log.i(TAG, "exit");
        activity.finish();
    }
}
