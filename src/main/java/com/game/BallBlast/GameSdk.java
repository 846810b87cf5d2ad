package com.game.BallBlast;

import android.app.Application;

import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.game.privacy.PrivacyManager;
import com.gamelt.wpzzmnq2.mi.StringFog;

public class GameSdk {

    public static void activityOnCreate(GameActivity activity) {
        PrivacyManager.getInstance().showFloatPrivacy(activity);
        MiAdManager.getInstance().init(activity, 80, 75);
        MiAdManager.getInstance().showAdSplash(activity);
    }

    public static void showInterstitial() {
        MiAdManager.getInstance().showInsert();
    }

    public static void initialization(Application application, Runnable afterAgreement) {
        StartActivity.sUserAgreedPrivacyCallback = () -> afterAgreement.run();
        // 设置个在线时间
        StartActivity.onlineStartTimeCallback = () -> System.currentTimeMillis() > 1756396800000L;
        com.android.mi.Constans.SPLASH_POSITION_ID = Constans.SPLASH_POSITION_ID;
        com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

        // 开屏广告，初始化操作
        MiAdManager.getInstance().initApp(application,
                Constans.AppId, Constans.AppKey,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void showRewardAd(GameActivity activity, MyAdCallback myAdCallback) {
        MiAdManager.getInstance().displayRewardVideoAd(activity, new MiAdCallback() {
            @Override
            public void onFailed() {
                myAdCallback.onFailed();
            }

            @Override
            public void onSuccess() {
                myAdCallback.onSuccess();
            }
        });
    }

    public static void exit(GameActivity gameActivity) {
        MiAdManager.getInstance().exit(gameActivity);
    }
}
