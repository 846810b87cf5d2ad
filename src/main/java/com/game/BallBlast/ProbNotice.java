package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gamelt.wpzzmnq2.mi.StringFog;
import com.zydl.dfj.ProbNoticeClickListener;
import com.zydl.dfj.ProbNoticeTask;

public class ProbNotice {
    private final Activity context;
    private FrameLayout container;
    private ImageView iconView;
    private ScrollView scrollView;
    private TextView infoView;
    private ViewGroup decorView;
    private String infoText;


    public ProbNotice(Activity context) {
        this(context, "");
    }

    public ProbNotice(Activity context, String infoText) {
        this.context = context;
        this.infoText = infoText;
    }

    private int dp2px(int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        container = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        container.setLayoutParams(containerParams);

        iconView = new ImageView(context);
        int iconId = context.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), context.getPackageName());
        if (iconId > 0) {
            iconView.setImageResource(iconId);
        } else {
            iconView.setImageResource(android.R.drawable.ic_menu_report_image);
        }
        int size = dp2px(58);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(size, size);
        iconParams.leftMargin = 0;
        iconParams.topMargin = (int) (getScreenHeight() * 0.7);
        iconView.setLayoutParams(iconParams);
        container.addView(iconView);

        scrollView = new ScrollView(context);
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        scrollView.setLayoutParams(scrollParams);
        infoView = new TextView(context);
        infoView.setBackgroundColor(0xCCFFFFFF);
        infoView.setTextColor(Color.BLACK);
        infoView.setPadding(20, 20, 20, 20);
        infoView.setText(infoText);
        scrollView.addView(infoView);
        scrollView.setVisibility(View.GONE);
        container.addView(scrollView);


        iconView.setOnClickListener(new ProbNoticeClickListener(this));

        iconView.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int origX, origY;
            private boolean isDragging = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        origX = params.leftMargin;
                        origY = params.topMargin;
                        isDragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE: {
                        if (scrollView.getVisibility() == View.VISIBLE) {
                            return true;
                        }
                        int dx = (int) (event.getRawX() - downX);
                        int dy = (int) (event.getRawY() - downY);
                        if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                            isDragging = true;
                        }
                        if (isDragging) {
                            int newX = origX + dx;
                            int newY = origY + dy;
                            newX = Math.max(0, Math.min(newX, getScreenWidth() - v.getWidth()));
                            newY = Math.max(0, Math.min(newY, getScreenHeight() - v.getHeight()));
                            params.leftMargin = newX;
                            params.topMargin = newY;
                            v.setLayoutParams(params);
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_UP:
                        if (!isDragging) {
                            iconView.performClick();
                        } else {
                            int centerX = params.leftMargin + v.getWidth() / 2;
                            if (centerX < getScreenWidth() / 2) {
                                params.leftMargin = 0;
                            } else {
                                params.leftMargin = getScreenWidth() - v.getWidth();
                            }
                            v.setLayoutParams(params);
                            iconView.bringToFront();
                        }
                        return true;
                }
                return false;
            }
        });
        container.setClipChildren(false);
        container.setClipToPadding(false);
    }

    private void hideScrollView() {
        scrollView.setVisibility(View.GONE);
    }

    private void hideInfoBox() {
        scrollView.setVisibility(View.GONE);
    }

    private void toggleInfoBox() {
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        infoView.measure(0, 0);
        int maxWidth = (int)(getScreenWidth() *0.7);
        int width = Math.min(infoView.getMeasuredWidth(), maxWidth);
        scrollParams.width = width;
        scrollParams.topMargin = iconParams.topMargin;
        int centerX = iconParams.leftMargin + iconView.getWidth() / 2;
        if (centerX < getScreenWidth() / 2) {
            scrollParams.leftMargin = iconParams.leftMargin + iconView.getWidth();
        } else {
            scrollParams.leftMargin = iconParams.leftMargin - width;
        }
        scrollView.setLayoutParams(scrollParams);
        if (scrollView.getVisibility() == View.VISIBLE) {
            scrollView.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction(new ProbNoticeTask(this, 3))
                    .start();
        } else {
            scrollView.setAlpha(0f);
            scrollView.setVisibility(View.VISIBLE);
            scrollView.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start();
        }
    }

    private void addContainer() {
        decorView.addView(container);
        container.bringToFront();
        iconView.bringToFront();
    }

    private void removeContainer() {
        decorView.removeView(container);
    }

    private void onIconClick(View v) {
        toggleInfoBox();
    }

    public void hide() {
        if (container != null && container.getParent() != null) {

            if (scrollView.getVisibility() == View.VISIBLE) {
                scrollView.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction(new ProbNoticeTask(this, 0))
                        .start();
            }
            decorView.post(new ProbNoticeTask(this, 1));
        }
    }

    public void show() {
        show(null);
    }

    public void show(String text) {
        if (decorView == null) {
            decorView = (ViewGroup) context.getWindow().getDecorView();
            setupViews();
        }
        if (text != null && !text.isEmpty()) {
            infoText = text;
            infoView.setText(infoText);
        }
        if (container.getParent() == null) {
            decorView.post(new ProbNoticeTask(this, 2));
        }
    }

    public static void callRemoveContainer(ProbNotice notice) {
        notice.removeContainer();
    }

    public static void callAddContainer(ProbNotice notice) {
        notice.addContainer();
    }

    public static void callOnIconClick(ProbNotice notice, View view) {
        notice.onIconClick(view);
    }

    public static void callHideScrollView(ProbNotice notice) {
        notice.hideScrollView();
    }

    public static void callHideInfoBox(ProbNotice notice) {
        notice.hideInfoBox();
    }
}
