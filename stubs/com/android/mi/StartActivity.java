// Stand-in for the ad wrapper's start screen, holding the callbacks the game hands it (the ad SDK is not rebuilt).
package com.android.mi;

import java.util.function.BooleanSupplier;

public class StartActivity {
    public static Runnable sUserAgreedPrivacyCallback;
    public static BooleanSupplier onlineStartTimeCallback;
}
