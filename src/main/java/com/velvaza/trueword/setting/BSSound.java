/*
 * Ties the background-music checkbox, the volume label and the volume seek bar in the current
 * activity's layout to the shared preferences in SysResource's mAppCfg. The constructor finds the
 * widgets, loads the stored values into them, and only then registers itself as their listener.
 * Each later user change is written straight back with commit.
 */
package com.velvaza.trueword.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvaza.gameflow.model.SoundCfg;
import com.velvaza.trueword.R;
import com.velvaza.trueword.SysResource;
import com.velvaza.trueword.game.wordview.WordViewResource;

public class BSSound implements View.OnClickListener, SeekBar.OnSeekBarChangeListener
{
	/**
	 * The seek bar runs from 0 to this value, and the label shows the level over it, for example
	 * "7/10".
	 */
	public static final int MAXVOLUME = 10;
	public static final int MINVOLUMEWIDTH = 1;
	
	private CheckBox bgMusicOnOff;
	private TextView bgMusicVolumeTV;
	private SeekBar bgMusicVolumeBar;

	public BSSound(Context context)
	{
		// The context is cast to Activity, so any other Context fails here, and the layout must
		// already contain these three ids.
		bgMusicOnOff = (CheckBox) ((Activity) context).findViewById(R.id.bs_cb_bgmusic);
		bgMusicVolumeTV = (TextView) ((Activity) context).findViewById(R.id.bs_tv_bgmusic);
		bgMusicVolumeBar = (SeekBar) ((Activity) context).findViewById(R.id.bs_sb_bgmusic);
		
		bgMusicVolumeBar.setMax(MAXVOLUME);
		bgMusicVolumeBar.setMinimumWidth(MINVOLUMEWIDTH);

		// Loading runs before the listeners are attached, so the setProgress inside it does not
		// reach onProgressChanged and write the same value back.
		setLastCfg();
		
		bgMusicOnOff.setOnClickListener(this);
		bgMusicVolumeBar.setOnSeekBarChangeListener(this);
	}

	public void setLastCfg()
	{
		try
		{
			boolean musicOnOff = SysResource.getInstance().mAppCfg.getBoolean(SoundCfg.CFG_SOUND_BGM, false);
			bgMusicOnOff.setChecked(musicOnOff);
			int bgMusicVolume = SysResource.getInstance().mAppCfg.getInt(SoundCfg.CFG_SOUND_BGMVOL, WordViewResource.INITVOLUME);
			bgMusicVolumeTV.setText(bgMusicVolume + "/" + MAXVOLUME);
			bgMusicVolumeBar.setProgress(bgMusicVolume);
			// The bar is clickable only while music is on; onClick keeps this in step with the
			// checkbox.
			bgMusicVolumeBar.setClickable(musicOnOff);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.bs_cb_bgmusic)
		{
			bgMusicVolumeBar.setClickable(bgMusicOnOff.isChecked());
			SysResource.getInstance().mAppCfg.edit().putBoolean(SoundCfg.CFG_SOUND_BGM, bgMusicOnOff.isChecked()).commit();
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		if (seekBar.getId() == R.id.bs_sb_bgmusic)
		{
			// fromUser is not checked, so progress set in code after the listener is attached is
			// also saved.
			bgMusicVolumeTV.setText(progress + "/" + MAXVOLUME);
			SysResource.getInstance().mAppCfg.edit().putInt(SoundCfg.CFG_SOUND_BGMVOL, progress).commit();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{

	}
}
