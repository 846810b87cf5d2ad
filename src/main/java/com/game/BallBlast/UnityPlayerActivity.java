package com.game.BallBlast;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.mi.MiActivity;
import com.gamelt.wpzzmnq2.mi.StringFog;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class UnityPlayerActivity extends MiActivity implements IUnityPlayerLifecycleEvents, SplashScreen.SplashListener{
	public UnityPlayer mUnityPlayer;
	private Method startMethod;
	private Method stopMethod;
	public void AD_QuitGame(){
		try {	
			runOnUiThread(new Runnable() {
				@Override
				public void run()
				{	
					if(doubleClickExit(UnityPlayerActivity.this)){
						finish();
					}else{
						Toast.makeText(UnityPlayerActivity.this, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (Throwable e) { 
		} 
	
	}
	private long exitTime = 0;
	// Returns true only for a second press within two seconds of the previous one.
	private boolean doubleClickExit(Activity activity) {
		if (SystemClock.elapsedRealtime() - exitTime > 2000) {
			exitTime = SystemClock.elapsedRealtime();
			return false;
		} else {
			return true;
		}
	}
	
	public String updateUnityCommandLineArguments(String cmdLine) {
		return cmdLine;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
			AD_QuitGame();
			return false;
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)   { if(keyCode == KeyEvent.KEYCODE_BACK)return super.onKeyUp(keyCode, event);  return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {if(keyCode == KeyEvent.KEYCODE_BACK)return super.onKeyDown(keyCode, event); return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override
    public void onBackPressed(){
	  AD_QuitGame();
	}
	@Override public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
		);
		
		getWindow().setFormat(PixelFormat.RGBX_8888);
		String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{})));
		getIntent().putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), cmdLine);
		mUnityPlayer = new UnityPlayer(this, this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		SplashScreen splash = SplashScreen.attach(this);
		splash.setSplashListener(this);
		// Look up UnityPlayer's start/stop methods by name so they can be invoked reflectively.
		for (Method method : UnityPlayer.class.getDeclaredMethods()) {
			if (method.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
				startMethod = method;
			} else if (method.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
				stopMethod = method;
			}
			if (startMethod != null && stopMethod != null) {
				break;
			}
		}
	}
	
	@Override public void onNewIntent(Intent intent) { setIntent(intent); }
	@Override public void onDestroy ()               { BackgroundMusic.getInstance(this).end(); mUnityPlayer.destroy();    super.onDestroy();    }
	@Override public void onPause()                  { super.onPause();  BackgroundMusic.getInstance(this).pauseBackgroundMusic();   mUnityPlayer.pause();   }
	@Override public void onResume()                 { super.onResume(); BackgroundMusic.getInstance(this).resumeBackgroundMusic();  mUnityPlayer.resume();  }
	@Override public void onStart()                  { super.onStart();  if (startMethod != null) {try {startMethod.invoke(mUnityPlayer);} catch (Throwable ignored) { }}}
	@Override public void onStop()                   { super.onStop();   if (stopMethod != null) {try {stopMethod.invoke(mUnityPlayer);} catch (Throwable ignored) { }}}
	
	@Override public void onLowMemory()                 { super.onLowMemory();  mUnityPlayer.lowMemory();  }
	@Override public void onTrimMemory(int level)       { super.onTrimMemory(level);  if (level == TRIM_MEMORY_RUNNING_CRITICAL) {mUnityPlayer.lowMemory();}  }
	@Override public void onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig);    mUnityPlayer.configurationChanged(newConfig); }
	@Override public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus);   mUnityPlayer.windowFocusChanged(hasFocus); }

	@Override public void startActivity(Intent intent) {
		if(intent.getAction() != null){
			StringFog.decrypt(new byte[]{}, new byte[]{});
			StringFog.decrypt(new byte[]{}, new byte[]{});
		}else{
			StringFog.decrypt(new byte[]{}, new byte[]{});
			StringFog.decrypt(new byte[]{}, new byte[]{});
		}
		super.startActivity(intent);
	}

	@Override
	public void onSplashHide() {
		BackgroundMusic.getInstance(this).play();		
	}

	@Override
	public void onUnityPlayerUnloaded() {
		moveTaskToBack(true);
	}

	@Override
	public void onUnityPlayerQuitted() {
	}
}
