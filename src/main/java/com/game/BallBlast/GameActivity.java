package com.game.BallBlast;

import android.os.Bundle;
import android.view.Window;

import com.gamelt.wpzzmnq2.mi.StringFog;

public class GameActivity extends UnityPlayerActivity {

    @Override
    public void AD_QuitGame() {
        GameSdk.exit(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        GameSdk.activityOnCreate(this);

        // 开屏广告
        UnitySplashSDK.getInstance().onCreate(this, null);
    }

    public void showInterstitial() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        GameSdk.showInterstitial();
    }
}
