/*
 * Keeps one shared looping MediaPlayer for background music. Starting a track stops and releases
 * the previous one, while pause, resume, volume and stop act on the current player if there is
 * one.
 */
package com.velvaza.gameengine.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

public class MusicMager {
	
	/**
	 * music manager
	 */
	
	private static MediaPlayer mMediaPlayer = null;
	public static int mMaxVolume;
	private static final String TAG = "DMS_MusicMager";
	
	public static void onPlay(Context context, int id) {
		try {
			onStop();
			// Any failure here, including a player that could not be created, is caught and
			// ignored, and no music plays.
			mMediaPlayer = MediaPlayer.create(context, id);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.start();
		} catch (Exception e) {
		}
	}
	
	public static void onPlay(Context context, int id, int vol) {
		try {
			onStop();
			mMediaPlayer = MediaPlayer.create(context, id);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.start();
			// vol is on a 0..10 scale, so 5 gives 0.5 for both channels.
			float maxVol = 10.0f;
			float volume = vol/maxVol;
			setVolume(volume);
		} catch (Exception e) {
		}
	}
	
	public static void setVolume(float vol) {
		Log.d(TAG, "setVolume vol = "+vol);
		if(mMediaPlayer != null) {
			mMediaPlayer.setVolume(vol, vol);
		}
	}
	
	public static void onContinue() {
		if(mMediaPlayer != null 
				&& !mMediaPlayer.isPlaying()) {
			mMediaPlayer.start();
		}
	}

	public static void onPause() {
		if(mMediaPlayer != null 
				&& mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
		}
	}
	
	public static void onStop() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
	
	public static int getMaxVolume(Context context) {
		// Returns the device's maximum music-stream volume index, which is a different scale from
		// the 0..10 one used by onPlay.
		AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
	
}
