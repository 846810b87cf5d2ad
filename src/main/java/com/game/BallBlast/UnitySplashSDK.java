package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gamelt.wpzzmnq2.mi.StringFog;
import com.unity3d.player.UnityPlayer;

public class UnitySplashSDK {
	public interface ICreateCallback {
		public void created();
	}

	public static UnitySplashSDK mInstance;
	public static UnitySplashSDK getInstance()
	{
		if (mInstance == null)
		{
			synchronized (UnitySplashSDK.class)
			{
				if (mInstance == null)
				{
					mInstance = new UnitySplashSDK();
				}
			}
		}
		return mInstance;
	}
	
	public UnityPlayer mUnityPlayer = null;
	
	public ImageView bgView = null;
	public ICreateCallback callback;
	public void onCreate( Activity act, ICreateCallback callback) {
		this.mUnityPlayer = ((UnityPlayerActivity)act).mUnityPlayer;
		onShowSplash();
		SetProgressBar(act);
		this.callback = callback;
		Handler handler = new Handler(Looper.getMainLooper());
		// Notify the callback and hide the splash after three seconds.
		handler.postDelayed(new Runnable() {
			public void run() {
				try {
					if(callback != null) callback.created();
				} catch (Exception e) {}
				onHideSplash();
			}
		}, 3000);
	}

	public void onShowSplash() {
		if (this.bgView != null) return;
		try {
			int resId = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
			if (resId==0){
				return;
			}
			StringFog.decrypt(new byte[]{}, new byte[]{});
			StringFog.decrypt(new byte[]{}, new byte[]{});
			this.bgView = new ImageView(UnityPlayer.currentActivity);
			this.bgView.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
			this.bgView.setBackgroundResource(resId);
			this.bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			this.mUnityPlayer.addView(this.bgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			this.mUnityPlayer.bringChildToFront(this.bgView);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public ProgressBar progressBar;
	public void SetProgressBar(Activity act) {
		if (bgView == null) return ;

		StringFog.decrypt(new byte[]{}, new byte[]{});
		StringFog.decrypt(new byte[]{}, new byte[]{});
		act.getLocalClassName();
		
		progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
		progressBar.setIndeterminate(false);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(40), dpToPx(40));
		params.gravity = Gravity.CENTER;
		
		DisplayMetrics outMetrics = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
         
        // shift the progress bar below the centre
        int marginTop = dpToPx(200);
		int orientation = act.getResources().getConfiguration().orientation;
        if ( orientation == Configuration.ORIENTATION_LANDSCAPE) marginTop = dpToPx(120);
        params.bottomMargin = -marginTop;		
		progressBar.setLayoutParams(params);
		
		mUnityPlayer.addView(progressBar);
		mUnityPlayer.bringChildToFront(progressBar);
	}
	
	public void onHideSplash() {
		try {
			if (bgView == null) return;
			StringFog.decrypt(new byte[]{}, new byte[]{});
			StringFog.decrypt(new byte[]{}, new byte[]{});
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				public void run() {
					bgView.setVisibility(View.GONE);
					mUnityPlayer.removeView(bgView);
					bgView = null;
					if(progressBar == null) return;
					progressBar.setVisibility(View.GONE);
					mUnityPlayer.removeView(progressBar);
					progressBar = null;
				}
			});
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}	
	private int dpToPx(int dp)
	{
		float density = UnityPlayer.currentActivity.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
