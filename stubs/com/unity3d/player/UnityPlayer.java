// Stand-in for the Unity engine's player view (the engine itself is not rebuilt): a focusable
// FrameLayout that takes injected input through its own dispatch and logs the lifecycle it is told.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public static Activity currentActivity;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context);
        currentActivity = (Activity) context;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public boolean injectEvent(KeyEvent event) {
        return dispatchKeyEvent(event);
    }

    public boolean injectEvent(MotionEvent event) {
        return dispatchTouchEvent(event);
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void lowMemory() {
        Log.i(TAG, "lowMemory");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged " + newConfig.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }
}
