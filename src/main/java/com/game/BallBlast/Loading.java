package com.game.BallBlast;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static com.unity3d.player.UnityPlayer.currentActivity;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gamelt.wpzzmnq2.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Objects;

@SuppressLint({"StaticFieldLeak"})
public class Loading {
    private static final Object LOCKER = new Object();

    private static Loading instance;

    public static Loading getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new Loading();
                }
            }
        }
        return instance;
    }

    private UnityPlayer mUnityPlayer;

    private FrameLayout loadingView;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            hideLoadingView(true);
        }
    };

    private boolean isLoading = false;

    public Loading() {
        Class activityClass = currentActivity.getClass();
        try {
            // Walk up the activity hierarchy to the class that holds the player field
            String targetClassName = StringFog.decrypt(new byte[]{}, new byte[]{});

            while (activityClass != null) {
                if (activityClass.getName().equals(targetClassName)) {
                    break;
                }
                activityClass = activityClass.getSuperclass();
            }

            String playerFieldName = StringFog.decrypt(new byte[]{}, new byte[]{});

            Field field = activityClass.getDeclaredField(playerFieldName);
            field.setAccessible(true);
            mUnityPlayer = (UnityPlayer) field.get(currentActivity);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
    }

    private void createLoadingView() {
        mUnityPlayer.pause();

        loadingView = new FrameLayout(currentActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        loadingView.setLayoutParams(params);
        loadingView.setBackgroundColor(currentActivity.getResources().getColor(android.R.color.transparent));

        ProgressBar progressBar = new ProgressBar(currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);

        String progressDrawableName = StringFog.decrypt(new byte[]{}, new byte[]{});

        int progressDrawableId = currentActivity.getResources().getIdentifier(progressDrawableName, StringFog.decrypt(new byte[]{}, new byte[]{}), currentActivity.getPackageName());

        if (progressDrawableId > 0) {
            progressBar.setIndeterminateDrawable(currentActivity.getResources().getDrawable(progressDrawableId));
        }

        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressParams);
        loadingView.addView(progressBar);

        TextView textView = new TextView(currentActivity);

        if (Locale.ENGLISH.getLanguage().equals(currentActivity.getResources().getConfiguration().getLocales().get(0).getLanguage())) {
            textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        textView.setTextColor(currentActivity.getResources().getColor(android.R.color.white));
        textView.setTextSize(18);

        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        textParams.setMargins(0, 80, 0, 0);
        textView.setLayoutParams(textParams);
        loadingView.addView(textView);

        loadingView.setClickable(true);

        decorView().addView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
    }

    public interface LoadingCallback {
        void onLoading(Loading loading);
    }

    public Loading show() {
        if (mUnityPlayer == null) {
            return this;
        }

        if (loadingView != null) {
            currentActivity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingView(false);
                            createLoadingView();
                        }
                    });
            return this;
        }

        currentActivity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createLoadingView();
                    }
                });

        timeout(5000);

        return this;
    }

    private ViewGroup decorView() {
        return (ViewGroup) currentActivity.getWindow().getDecorView();
    }

    public Loading timeout(int millis) {
        handler.removeCallbacks(delayTask);
        handler.postDelayed(delayTask, millis);
        return this;
    }

    public void hide() {
        hide(true);
    }

    private synchronized void hideLoadingView(boolean needResume) {
        if (loadingView == null) return;
        loadingView.setVisibility(View.GONE);
        if (mUnityPlayer != null) {
            if (needResume) {
                mUnityPlayer.resume();
            }
            decorView().removeView(loadingView);
        }
        loadingView = null;
    }

    public void hide(boolean needResume) {
        isLoading = false;

        if (loadingView == null) return;

        handler.removeCallbacks(delayTask);

        currentActivity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingView(needResume);
                    }
                });
    }

    public void show(LoadingCallback callback) {
        if (isLoading) {
            return;
        }

        synchronized (LOCKER) {
            if (isLoading) {
                return;
            }

            isLoading = true;
            show();
            callback.onLoading(this);
        }
    }

    public boolean observe() {
        final ViewGroup rootView = (ViewGroup) currentActivity.getWindow().getDecorView();
        // 如果找不到根视图则直接跳过
        if (rootView == null) {
            return false;
        }

        rootView.
                setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(child.getClass());

                        rootView.
                                setOnHierarchyChangeListener(null);

                        hide();
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(child.getClass());
                    }
                });

        return true;
    }

    public String i18n(String name) {
        Resources resources = currentActivity.getResources();
        int strId = resources.getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}) + name.toLowerCase().replace(" ", StringFog.decrypt(new byte[]{}, new byte[]{})), StringFog.decrypt(new byte[]{}, new byte[]{}), currentActivity.getPackageName());
        if (strId > 0) {
            return resources.getString(strId);
        }
        return name;
    }
}
