/*
 * Holds one MediaPlayer, in a static field, behind a lazily created singleton that all MusicViews
 * share. From construction onward, a Timer runs ProgressTask every 1000 ms. While the player
 * plays, that task posts to ProgressHandler, which copies position and duration into currentMs and
 * totalMs, moves the bound seek bar and calls the listener. The owner, listener and seek bar
 * belong to the view that last took over; resetOwnerUi lets a new owner send the previous one back
 * to its poster before setOwner replaces it.
 */
package com.mivolix.palmcon.media;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class PlaybackController implements MediaPlayer.OnBufferingUpdateListener {

	/**
	 * Static and package-visible so that ProgressTask and ProgressHandler can reach it; it is
	 * created once, in the constructor.
	 */
	static MediaPlayer mediaPlayer;

	private static PlaybackController instance;

	private MusicView owner = null;

	SeekBar seekBar;

	/**
	 * Duration and position in ms, rewritten by ProgressHandler on each tick; both text getters
	 * return an empty string while totalMs is not positive.
	 */
	int totalMs;

	int currentMs;

	private Timer timer = new Timer();

	TimerTask progressTask = new ProgressTask(this);

	@SuppressLint("HandlerLeak")
	Handler progressHandler = new ProgressHandler(this);

	PlaybackListener listener;

	private static final boolean DEBUG = false;
	
	private PlaybackController() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// First run at once, then every 1000 ms, for as long as the Timer lives.
		timer.schedule(progressTask, 0, 1000);
	}

	/**
	 * The argument is not used: the first call builds the controller and every later call returns
	 * that same instance.
	 */
	public static PlaybackController getInstance(MusicView owner) {
		if (instance == null) {
			instance = new PlaybackController();
		}

		return instance;
	}

	public void bindSeekBar(SeekBar seekBar) {
		// 设置进度条
		if (this.seekBar != null) {
			this.seekBar.setProgress(0);
		}
		this.seekBar = seekBar;
	}

	public void setOwner(MusicView owner) {
		this.owner = owner;
	}

	public void resetOwnerUi() {
		if (owner != null) {
			owner.showPoster();
		}
	}

	public void play() {
		mediaPlayer.start();
	}

	/**
	 * prepare() is synchronous and blocks until the source is ready. Failures are printed and
	 * answered with false, and the player is then left unprepared.
	 */
	public boolean setSource(String source) {
		try {
			// reset() returns the player to the idle state, which setDataSource accepts whatever
			// state the last source left it in.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(source);
			mediaPlayer.prepare();// 准备
			return true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void pause() {
		mediaPlayer.pause();
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// 设置缓冲进度
		if (seekBar != null) {
			seekBar.setSecondaryProgress(percent);
			int currentProgress = seekBar.getMax()
					* mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
		}
	}

	public MediaPlayer getPlayer() {
		return mediaPlayer;
	}

	public String getCurrentTimeText() {
		return  totalMs > 0 ? formatTime(currentMs) : "";
	}
	
	public String getTotalTimeText() {
		return  totalMs > 0 ? formatTime(totalMs) : "";
	}
	
	/**
	 * Whole minutes and seconds, each padded to two digits: 125000 ms gives 2 and 5, so "02:05";
	 * minutes are not wrapped at 60, so 6000000 ms gives "100:00".
	 */
	private String formatTime(final int times) {
        int min = times / 1000 / 60, 
                sec = times / 1000 % 60;  
        String m = (min / 10 > 0 ? String.valueOf(min) : "0" + min); 
        String s = (sec / 10 > 0 ? String.valueOf(sec) : "0" + sec); 
        StringBuilder sb = new StringBuilder(m).append(":").append(s);  
        return sb.toString();  
	}

	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}

	/**
	 * Implemented by the owning view; ProgressHandler calls onTimeUpdate after each tick with a
	 * positive duration.
	 */
	public interface PlaybackListener {

		void onTimeUpdate();

	}

}
