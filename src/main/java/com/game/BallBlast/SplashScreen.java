package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.gamelt.wpzzmnq2.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {
    public static SplashScreen attach(Activity activity) {
        try {
            Field unityPlayerField = activity.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            unityPlayerField.setAccessible(true);
            UnityPlayer unityPlayer = (UnityPlayer) unityPlayerField.get(activity);

            Field viewField = unityPlayer.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            viewField.setAccessible(true);
            View view = (View) viewField.get(unityPlayer);
            if (view == null) {
                throw new IllegalAccessException();
            }
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    SplashScreen.onShow();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    SplashScreen.onHide();
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // Fall back to a fixed splash duration when the view cannot be reached
            onShow();
            new Handler(UnityPlayer.currentActivity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onHide();
                }
            }, 3000);
        }
        return getInstance();
    }

    public static SplashScreen getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new SplashScreen();
                }
            }
        }
        return instance;
    }

    private static void onHide() {
        SplashListener listener = getInstance().splashListener;
        if (listener != null) {
            listener.onSplashHide();
        }
    }

    private static void onShow() {
        SplashListener listener = getInstance().splashListener;
        if (listener != null) {
            listener.onSplashShow();
        }
    }

    private SplashListener splashListener;

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    public interface SplashListener {
        default void onSplashShow() {
        }

        void onSplashHide();
    }

    private static SplashScreen instance;
    private final static Object LOCKER = new Object();
}
