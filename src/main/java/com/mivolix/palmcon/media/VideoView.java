/*
 * Plays one video URL on its own MediaPlayer into a SurfaceView, with a poster layer, a controller
 * bar and a fullscreen button. startPlayback stops the previous curPlaying view and prepares the
 * source on a LoadThread. Its PreparedListener starts playback, seeking to any resume position,
 * only while playing is still true; a load failure returns to progressHandler as what 2, tagged
 * with its thread. ProgressTicker ticks progressHandler and reposts itself every 1000 ms while
 * playing. In fullscreen mode, surface creation starts playback, and completion or the fullscreen
 * button finishes the host activity.
 */
package com.mivolix.palmcon.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.e.a_2;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.activity.FullscreenActivity;

public class VideoView extends LinearLayout implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private static final String TAG = "CustomVideoView";

	/**
	 * Bound to the Looper of the thread that builds the view, so ticks and load failures posted
	 * from worker threads are applied there; any message is dropped once release has nulled the
	 * player.
	 */
	@SuppressLint("HandlerLeak")
	private Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mediaPlayer == null) {
				return;
			}
			if (msg.what == 2) {
				// The source could not be loaded: back to the poster, with the error shown, unless a
				// later start has replaced that load.
				if (msg.obj == loadThread) {
					playing = false;
					loadingBar.setVisibility(View.GONE);
					showBeforePlay();
					Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
				}
				return;
			}
			// Any other message is a progress tick.
			currentMillis = mediaPlayer.getCurrentPosition();
			totalMillis = mediaPlayer.getDuration();
			if (totalMillis > 0) {
				// Example: max 100 and 45000 of 180000 ms give 25; the product is evaluated as an
				// int before widening.
				long pos = seekBar.getMax() * currentMillis / totalMillis;
				seekBar.setProgress((int) pos);
				currentTimeView.setText(formatTime(currentMillis));
				totalTimeView.setText(formatTime(totalMillis));
			}
		}
	};

	/**
	 * Created in initViews, one per view, and set to null by release.
	 */
	MediaPlayer mediaPlayer;

	private String picUrl;
	private String sourceUrl;

	private SurfaceView surfaceView;
	private RelativeLayout beforePlayLayout;
	private ImageView firstFrameView;
	private Button startButton;
	private ProgressBar loadingBar;
	private LinearLayout afterPlayLayout;
	private ImageView replayButton;
	private ImageView shareButton;
	private RelativeLayout controller;
	private Button switchButton;
	SeekBar seekBar;
	private Button fullscreenButton;
	TextView currentTimeView;
	TextView totalTimeView;

	private Activity hostActivity;
	private Context context;

	private a_2 imageLoader;

	/**
	 * One Runnable reused throughout: startPlayback, the switch button and PreparedListener each
	 * run it on a new thread, which sends one tick and hands the repeats to progressHandler.
	 */
	private ProgressTicker progressTicker;

	/** The latest load, started by startPlayback. */
	private LoadThread loadThread;

	/** 是否应该播放 */
	boolean playing = false;
	/** 开启控制条 */
	private boolean controlsVisible;
	/** 是否全屏 */
	private boolean fullscreen = false;
	/**
	 * True until PreparedListener runs, and again after stop(); stop() calls the player's stop
	 * only when this is false.
	 */
	private boolean stopped = true;
	/**
	 * -1 until setPosition; this class only stores and returns it.
	 */
	private int position = -1;
	/**
	 * The last view startPlayback ran on; a start on another view stops it first.
	 */
	private static VideoView curPlaying;

	/**
	 * Position in ms, taken when the switch button pauses or set by setResumePosition;
	 * startPlayback consumes it and the fullscreen button sends it as POST_SIZE.
	 */
	private int resumePosition;
	/** 总时长（ms） */
	int totalMillis;
	/** 当前进度（ms） */
	int currentMillis;

	private boolean debug = false;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
		bindListeners();
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
		bindListeners();
	}

	public VideoView(Context context) {
		super(context);
		this.context = context;
		initViews();
		bindListeners();
	}

	private void initViews() {
		imageLoader = a_2.a(context);
		imageLoader.e(320);
		imageLoader.f(180);
		imageLoader.a(R.drawable.pic_loading);
		imageLoader.b(R.drawable.pic_error);

		// Default source until setSourceUrl or setDataSource replaces it.
		sourceUrl = "http://203.0.113.10:83/Public/test.mp4";
		mediaPlayer = new MediaPlayer();
		progressTicker = new ProgressTicker();

		View contentView = LayoutInflater.from(context).inflate(
				R.layout.videoview, null);
		controller = (RelativeLayout) contentView
				.findViewById(R.id.rl_controller);
		surfaceView = (SurfaceView) contentView.findViewById(R.id.sv_play);
		seekBar = (SeekBar) contentView.findViewById(R.id.sb_conctrol);
		switchButton = (Button) contentView.findViewById(R.id.btn_switch);
		fullscreenButton = (Button) contentView
				.findViewById(R.id.btn_fullscreen);
		loadingBar = (ProgressBar) contentView.findViewById(R.id.pb_loading);
		beforePlayLayout = (RelativeLayout) contentView
				.findViewById(R.id.rl_before_play);
		firstFrameView = (ImageView) contentView
				.findViewById(R.id.iv_first_frame);
		startButton = (Button) contentView
				.findViewById(R.id.btn_start_paly);
		afterPlayLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_after_play);
		replayButton = (ImageView) contentView.findViewById(R.id.iv_repaly);
		shareButton = (ImageView) contentView.findViewById(R.id.iv_share);
        currentTimeView = (TextView) contentView
                .findViewById(R.id.tv_current_time);
        totalTimeView = (TextView) contentView
                .findViewById(R.id.tv_total_time);

		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().setKeepScreenOn(true);
		surfaceView.getHolder().addCallback(new SurfaceCallback());
		// Stays disabled until PreparedListener enables it, so the pause/play toggle is
		// unavailable before a load has prepared.
		switchButton.setEnabled(false);

		addView(contentView);
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setFirstFrame(String picUrl) {
		imageLoader.a(firstFrameView, null, picUrl);
		this.picUrl = picUrl;
	}

	public void setFirstFrame(Bitmap bitmap) {
		firstFrameView.setImageBitmap(bitmap);
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	/**
	 * Fullscreen mode changes what completion and the fullscreen button do: both finish
	 * hostActivity, so it must be passed here in that mode.
	 */
	public void setFullscreen(Boolean fullscreen, Activity hostActivity) {
		this.fullscreen = fullscreen;
		this.hostActivity = hostActivity;
		// 设置全屏控制图标
		fullscreenButton
				.setBackgroundResource(R.drawable.ic_exit_fullscreen);
	}

	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		// Runs after initViews in each constructor, because it registers on the player and on the
		// views that initViews created.
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		surfaceView.setOnClickListener(this);
		switchButton.setOnClickListener(this);
		fullscreenButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		startButton.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// percent (0 to 100) is used directly as the secondary progress.
		if (seekBar != null) {
			seekBar.setSecondaryProgress(percent);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// In fullscreen mode the host activity is finished instead of returning this view to its
		// poster.
		if(fullscreen) {
			hostActivity.finish();
		} else {
			playing = false;
			// 更换暂停按钮为播放按钮
			switchButton.setBackgroundResource(R.drawable.ic_video_play);
			beforePlayLayout.setVisibility(View.VISIBLE);
			startButton.setVisibility(View.VISIBLE);
			afterPlayLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Hides the loading bar that onStopTrackingTouch shows before seeking.
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A tap on the surface toggles the controller and switch button; showing them also
		// re-applies MATCH_PARENT to the surface's current layout params.
		case R.id.sv_play:
			if (controlsVisible) {
				switchButton.setVisibility(View.GONE);
				controller.setVisibility(View.GONE);
				controlsVisible = false;
			} else {
				controller.setVisibility(View.VISIBLE);
				switchButton.setVisibility(View.VISIBLE);
				surfaceView.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
				lp.height = LayoutParams.MATCH_PARENT;
				lp.width = LayoutParams.MATCH_PARENT;
				surfaceView.setLayoutParams(lp);
				controlsVisible = true;
			}
			break;
		case R.id.btn_switch:
			// Pausing stores the current position in resumePosition so the fullscreen button can pass
			// it on.
			if (mediaPlayer.isPlaying()) {
				// 更换暂停按钮为播放按钮
				switchButton.setBackgroundResource(R.drawable.ic_video_play);
				playing = false;
				mediaPlayer.pause();
				resumePosition = mediaPlayer.getCurrentPosition();
			} else {
				// The ticker stops reposting once playing is false, so after a pause it is
				// restarted here; if playing is already true, a running chain is left alone.
				if (!playing) {
					playing = true;
					new Thread(progressTicker).start();
				}
				mediaPlayer.start();
				// 更换播放按钮为暂停按钮
				switchButton
						.setBackgroundResource(R.drawable.ic_video_pause);
			}
			break;
		case R.id.btn_fullscreen:
            // Outside fullscreen, FullscreenActivity receives the source, the poster URL and
            // resumePosition, which is 0 unless a pause or setResumePosition stored one.
            if (fullscreen) {
                hostActivity.finish();
            } else {
                Intent i = new Intent(context, FullscreenActivity.class);
                i.putExtra("SOURCE_URL", sourceUrl);
                i.putExtra("PIC_URL", picUrl);
                i.putExtra("POST_SIZE", resumePosition);
                context.startActivity(i);
            }
			break;
		// Start and replay both reload from the source through startPlayback.
		case R.id.btn_start_paly:
		case R.id.iv_repaly:
			startPlayback();
			break;
		default:
			break;
		}
	}

	public void setResumePosition(int resumePosition) {
		this.resumePosition = resumePosition;
	}

	@Override
	public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {}

	@Override
	public void onStartTrackingTouch(SeekBar sb) {}

	@Override
	public void onStopTrackingTouch(SeekBar sb) {
		// Example: duration 180000 ms and progress 50 of max 100 give 90000 ms; the loading bar
		// stays until onSeekComplete.
		int duration = mediaPlayer.getDuration();
		int pos = duration * sb.getProgress() / sb.getMax();
		loadingBar.setVisibility(View.VISIBLE);
		mediaPlayer.seekTo(pos);
	}

	public void startPlayback() {
		// Another view that was curPlaying is stopped before this one takes its place.
		if (curPlaying != null && curPlaying != this) {
			curPlaying.stop();
		}
		curPlaying = this;

		loadingBar.setVisibility(View.VISIBLE);
		beforePlayLayout.setVisibility(View.GONE);
		afterPlayLayout.setVisibility(View.GONE);
		// 开启播放
		if (resumePosition > 0 && sourceUrl != null) {
			// Resume path. LoadThread seeks to resumePosition once prepared, and resumePosition
			// is then cleared so a later replay starts from 0.
			(loadThread = new LoadThread(resumePosition)).start();
			int max = seekBar.getMax();
			// The duration is read from the player before the new load has prepared it, so it may
			// still be 0.
			int duration = mediaPlayer.getDuration();
			seekBar.setProgress(duration > 0 ? max * resumePosition / duration : 0);
			resumePosition = 0;
		} else {
			(loadThread = new LoadThread(0)).start();
		}
		// Set before the prepared callback checks it: PreparedListener leaves a prepared player
		// unstarted when playing is false.
		playing = true;
		new Thread(progressTicker).start();
		// 更换播放按钮为暂停按钮
		switchButton.setBackgroundResource(R.drawable.ic_video_pause);
	}

	public void stop() {
		// stopped keeps stop from being called on a player that has not reached the prepared state
		// since the last stop.
		if (mediaPlayer != null && !stopped) {
			mediaPlayer.stop();
			stopped = true;
		}
		// Cleared even while still preparing, so PreparedListener does not start it.
		playing = false;
		beforePlayLayout.setVisibility(View.VISIBLE);
		afterPlayLayout.setVisibility(View.GONE);
	}

	/**
	 * Makes the same layer changes as the start of startPlayback, without loading anything.
	 */
	public void showLoading() {
		loadingBar.setVisibility(View.VISIBLE);
		beforePlayLayout.setVisibility(View.GONE);
		afterPlayLayout.setVisibility(View.GONE);
	}

	public void showBeforePlay() {
		beforePlayLayout.setVisibility(View.VISIBLE);
		afterPlayLayout.setVisibility(View.GONE);
	}

	public void setDataSource(String url) {
		this.sourceUrl = url;
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// Ends the progress ticker, whose updates read the player.
		playing = false;
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			// With the player null, progressHandler drops messages and PreparedListener skips
			// starting.
			mediaPlayer = null;
		}
		System.gc();
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public static VideoView getCurPlaying() {
		return curPlaying;
	}

	/**
	 * Both getters return an empty string until a tick has seen a positive duration.
	 */
	public String getCurrentTime() {
		return totalMillis > 0 ? formatTime(currentMillis) : "";
	}

	public String getTotalTime() {
		return totalMillis > 0 ? formatTime(totalMillis) : "";
	}

	/**
	 * Example: 65000 ms gives 1 and 5, so "01:05"; minutes are not wrapped at 60.
	 */
	private String formatTime(final int times) {
		int min = times / 1000 / 60, sec = times / 1000 % 60;
		String m = (min / 10 > 0 ? String.valueOf(min) : "0" + min);
		String s = (sec / 10 > 0 ? String.valueOf(sec) : "0" + sec);
		StringBuilder sb = new StringBuilder(m).append(":").append(s);
		return sb.toString();
	}

	class ProgressTicker implements Runnable {
		@Override
		public void run() {
			progressHandler.sendMessage(Message.obtain());
			// Reposting stops once playing is false; stop, pausing and release clear it.
			if (playing) {
				progressHandler.postDelayed(progressTicker, 1000);
			}
		}
	}

	/**
	 * Does the blocking reset, setDataSource, setDisplay and prepare away from the UI thread.
	 */
	class LoadThread extends Thread {
		int startPosition = 0;

		public LoadThread(int position) {
			this.startPosition = position;
		}

		@Override
		public void run() {
			// Obtained up front but sent only on failure, with what 2 and obj set to this thread,
			// so progressHandler can ignore failures of a replaced load.
			Message msg = Message.obtain();
			try {
				if (debug) {
					Log.i(TAG, "runrun  " + sourceUrl);
				}
				mediaPlayer.reset();
				mediaPlayer.setDataSource(sourceUrl);
				mediaPlayer.setDisplay(surfaceView.getHolder());
				// A new listener per load carries that load's start position.
				mediaPlayer.setOnPreparedListener(new PreparedListener(
						startPosition));

				mediaPlayer.prepare();
			} catch (Exception e) {
				msg.what = 2;
				Log.e(TAG, e.toString());
				msg.obj = this;
				progressHandler.sendMessage(msg);
			}
			super.run();
		}
	}

	/**
	 * Holds the start position of the load it was made for.
	 */
	class PreparedListener implements MediaPlayer.OnPreparedListener {
		int startPosition;

		public PreparedListener(int startPosition) {
			this.startPosition = startPosition;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			if (debug) {
				Log.i(TAG, "post " + startPosition);
			}

			stopped = false;
			loadingBar.setVisibility(View.GONE);
			switchButton.setVisibility(View.GONE);
			controller.setVisibility(View.GONE);
			switchButton.setEnabled(true);
			controlsVisible = false;
			// Nulling the player in release cancels a start that is still pending. Example:
			// startPosition 30000 starts playback, then seeks to 30000 ms; 0 skips the seek.
			if (mediaPlayer != null && playing) {
				mediaPlayer.start();
				if (startPosition > 0) {
					if (debug) {
						Log.i(TAG, "seekTo " + startPosition);
					}
					mediaPlayer.seekTo(startPosition);
				}
				new Thread(progressTicker).start();
			}
		}
	}

	/**
	 * Only surfaceCreated acts: in fullscreen mode it starts playback as soon as the surface
	 * exists.
	 */
	private class SurfaceCallback implements SurfaceHolder.Callback {
		@Override
		@SuppressLint("NewApi")
		public void surfaceCreated(SurfaceHolder holder) {
			if (fullscreen) {
				startPlayback();
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
		}
	}

	/**
	 * Fits the video's aspect ratio to the view's measured height and centres it with equal side
	 * margins. Example: a 1080x608 view and a 640x480 video give w = 608*640/480 = 810 and margin
	 * (1080-810)/2 = 135; a zero width or height is only logged.
	 */
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		if (width != 0 && height != 0) {
			Log.d(TAG, "onVideoSizeChanged width:" + width + " height:"
					+ height);
			int w = getMeasuredHeight() * width / height;
			int margin = (getMeasuredWidth() - w) / 2;
			Log.d(TAG, "margin:" + margin);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.setMargins(margin, 0, margin, 0);
			surfaceView.setLayoutParams(params);
		} else {
			Log.e(TAG, "invalid video width(" + width + ") or height(" + height
					+ ")");
		}
	}

}
