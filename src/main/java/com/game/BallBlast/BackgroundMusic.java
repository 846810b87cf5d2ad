package com.game.BallBlast;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.gamelt.wpzzmnq2.mi.StringFog;

public class BackgroundMusic {

    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static BackgroundMusic backgroundMusic = null;
    private Context mContext;
    private boolean mIsPaused = true;
    private MediaPlayer mBackgroundMediaPlayer;
    /**
     * the path of the background music
     */
    private String mCurrentPath;
    /**
     * background music volume
     */
    private float mLeftVolume;
    private float mRightVolume;
    private boolean mHasBGM = true;

    private BackgroundMusic(Context con) {
        mContext = con;
        initData();
    }

    private MediaPlayer createMediaplayerFromAssets(String path) {
        try {
            String[] allFileName = mContext.getAssets().list("");

            boolean hasFile = false;
            for (String fileName : allFileName) {
                if (fileName.equals(path)) {
                    hasFile = true;
                    break;
                }
            }
            if (!hasFile) {
                return null;
            }
            AssetFileDescriptor assetFileDescriptor = mContext.getAssets().openFd(path);
            MediaPlayer newPlayer = new MediaPlayer();
            newPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            newPlayer.prepare();
            newPlayer.setVolume(mLeftVolume, mRightVolume);
            return newPlayer;
        } catch (Exception e) {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            e.getMessage();
        }

        return null;
    }

    public static BackgroundMusic getInstance(Context context) {
        if (backgroundMusic == null) {
            backgroundMusic = new BackgroundMusic(context);
        }
        return backgroundMusic;
    }

    private void initData() {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;

        mBackgroundMediaPlayer = null;

        mIsPaused = false;
        mCurrentPath = StringFog.decrypt(new byte[]{}, new byte[]{});
        mHasBGM = true;
    }

    private static boolean isViewVisible(View view) {
        return view.getParent() != null;
    }

    public void end() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.release();
        }

        initData();
    }

    public float getBackgroundVolume() {
        float result = 0.0f;
        if (mBackgroundMediaPlayer != null) {
            result = (mLeftVolume + mRightVolume) / 2;
        }
        return result;
    }

    public boolean isBackgroundMusicPlaying() {
        if (mBackgroundMediaPlayer == null) {
            return false;
        } else {
            return mBackgroundMediaPlayer.isPlaying();
        }
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public void pauseBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    public void play() {
        playBackgroundMusic(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public void playBackgroundMusic(String pszFilePath, boolean isLoop) {
        if (pszFilePath == null) {
            pszFilePath = mCurrentPath;
        }

        if (mCurrentPath != null && mBackgroundMediaPlayer != null) {
            if (!mCurrentPath.equals(pszFilePath)) {
                mBackgroundMediaPlayer.release();
                mBackgroundMediaPlayer = createMediaplayerFromAssets(pszFilePath);
                mCurrentPath = pszFilePath;
            }
        } else {
            mBackgroundMediaPlayer = createMediaplayerFromAssets(pszFilePath);
            mCurrentPath = pszFilePath;
        }

        if (mBackgroundMediaPlayer == null) {
            mHasBGM = false;
            StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.setLooping(isLoop);
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    public void resumeBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    public void rewindBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.stop();

            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    public void setBackgroundVolume(float volume) {
        mRightVolume = volume;
        mLeftVolume = volume;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        }
    }

    public void stopBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            mIsPaused = true;
        }
    }
}
