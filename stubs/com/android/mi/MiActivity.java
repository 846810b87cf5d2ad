// Stand-in for the ad wrapper's activity base (the ad SDK is not rebuilt).
package com.android.mi;

import android.app.Activity;

public class MiActivity extends Activity {
}
