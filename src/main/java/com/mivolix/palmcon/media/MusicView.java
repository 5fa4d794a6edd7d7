/*
 * Shows a poster picture with a start button and, once started, a control bar for one audio source
 * played through the single PlaybackController that every MusicView shares. A start click makes
 * this view the controller's owner: the previous owner is sent back to its poster, and the
 * controller's listener, prepared and completion callbacks and seek bar are rebound to this view.
 * A MusicPrepareTask is then run on a new thread. onPrepared starts playback, and the controller's
 * once-a-second ticks reach onTimeUpdate to refresh the time labels. The static curPlaying records
 * the view whose start button was clicked last.
 */
package com.mivolix.palmcon.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ab.e.a_2;
import com.mivolix.palmcon.R;

public class MusicView extends LinearLayout implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener, View.OnClickListener,
		PlaybackController.PlaybackListener {

	private static final int PLAY_STATE_ON = 1;

	private static final int NO_POSITION = -1;

	private Context context;

	private a_2 imageLoader;

	/**
	 * Default source until setSourceUrl replaces it; it is package-visible, so other classes of
	 * this package can read it.
	 */
	String sourceUrl = "http://media.example/music/光辉岁月.mp3";

	/**
	 * Stays true until onPrepared; stop and releasePlayer stop the shared player only when it is
	 * false, and showPoster and stop set it back to true.
	 */
	private boolean paused = true;

	private ImageView picView;

	private ProgressBar loadingBar;

	private ImageView startButton;

	private RelativeLayout controller;

	private ImageView switchButton;

	private SeekBar seekBar;

	private TextView currentTimeView;

	private TextView totalTimeView;

	private TextView watchTimesView;

	/**
	 * Shared controller taken in initViews; releasePlayer sets it to null for this view only.
	 */
	PlaybackController player;

	/**
	 * NO_POSITION until setPosition; this class only stores and returns it.
	 */
	private int position = NO_POSITION;

	/**
	 * Set by the start click and not cleared anywhere in this class.
	 */
	private static MusicView curPlaying;

	private static final boolean DEBUG = false;

	public MusicView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MusicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public MusicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		imageLoader = a_2.a(context);
		imageLoader.e(320);
		imageLoader.f(180);
		imageLoader.a(R.drawable.pic_loading);
		imageLoader.b(R.drawable.pic_error);
		imageLoader.c(R.drawable.pic_error);

		// Inflated without a parent, then attached to this layout by addView below.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.musicview, null);
		picView = (ImageView) contentView.findViewById(R.id.iv_pic);
		loadingBar = (ProgressBar) contentView.findViewById(R.id.pb_loading);
		startButton = (ImageView) contentView
				.findViewById(R.id.iv_start_paly);
		controller = (RelativeLayout) contentView
				.findViewById(R.id.rl_controller);
		switchButton = (ImageView) contentView.findViewById(R.id.iv_switch);
		seekBar = (SeekBar) contentView.findViewById(R.id.sb_conctrol);
		currentTimeView = (TextView) contentView
				.findViewById(R.id.tv_current_time);
		totalTimeView = (TextView) contentView
				.findViewById(R.id.tv_total_time);
		watchTimesView = (TextView) contentView
				.findViewById(R.id.tv_watch_times);

		addView(contentView);

		startButton.setOnClickListener(this);
		switchButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(new ProgressSeekListener());

		// getInstance ignores its argument and returns the same controller to every view, so this
		// completion listener replaces the one set by the previously built view until a start
		// click rebinds it.
		player = PlaybackController.getInstance(this);
		player.getPlayer().setOnCompletionListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_start_paly:
			// resetOwnerUi runs before setOwner so that the previous owner, not this view, goes
			// back to its poster; the callbacks and seek bar then follow this view.
			curPlaying = this;
			player.resetOwnerUi();
			player.setOwner(this);
			player.setListener(this);
			player.getPlayer().setOnPreparedListener(this);
			player.getPlayer().setOnCompletionListener(this);
			player.bindSeekBar(seekBar);

			startButton.setVisibility(View.GONE);
			controller.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.VISIBLE);
			// Preparation runs through MusicPrepareTask on a new thread; the loading bar stays
			// visible until onPrepared or showPoster hides it.
			new Thread(new MusicPrepareTask(this)).start();
			break;
		case R.id.iv_switch:
			// The toggle follows the player's actual state, not the paused flag.
			if (player.getPlayer().isPlaying()) {
				player.pause();
				switchButton.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.ic_video_pause));
			} else {
				player.play();
				switchButton.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.ic_play));
			}
			break;
		}
	}

	public void showPoster() {
		// Also called when another view takes the shared player, so this view no longer plays.
		paused = true;
		startButton.setVisibility(View.VISIBLE);
		controller.setVisibility(View.GONE);
		loadingBar.setVisibility(View.GONE);
	}

	public void stop() {
		// Acts only after onPrepared and before the next stop or showPoster; clearing the owner
		// keeps a later start elsewhere from calling showPoster on this view.
		if (player != null && !paused) {
			player.stop();
			player.setOwner(null);
			paused = true;
			startButton.setVisibility(View.VISIBLE);
			controller.setVisibility(View.GONE);
		}
	}

	public void releasePlayer() {
		if (player != null) {
			// Only this view's reference is dropped; the shared controller and its player stay in
			// place for other views.
			if (!paused) {
				player.stop();
			}
			player = null;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		paused = false;
		loadingBar.setVisibility(View.GONE);
		// Playback is started directly on the player passed to the callback.
		mp.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// paused is left false here, so a later stop still calls the player's stop.
		startButton.setVisibility(View.VISIBLE);
		controller.setVisibility(View.GONE);
	}

	@Override
	public void onTimeUpdate() {
		// Called from ProgressHandler after each tick with a positive duration.
		currentTimeView.setText(player.getCurrentTimeText());
		totalTimeView.setText(player.getTotalTimeText());
	}

	private class ProgressSeekListener implements
			SeekBar.OnSeekBarChangeListener {
		/**
		 * Target position in ms, recomputed on every progress change, including those
		 * ProgressHandler makes, and applied only when a drag ends.
		 */
		int seekPosition;

		@Override
		public void onProgressChanged(SeekBar sb, int progress,
				boolean fromUser) {
			int duration = player.getPlayer().getDuration();
			// Example: duration 200000 ms and progress 25 of max 100 give 50000 ms; multiplying
			// before dividing keeps precision, in int arithmetic.
			seekPosition = duration * progress / sb.getMax();
		}

		@Override
		public void onStartTrackingTouch(SeekBar sb) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar sb) {
			player.getPlayer().seekTo(seekPosition);
		}
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public static MusicView getCurPlaying() {
		return curPlaying;
	}

	public void setFirstFrame(String picUrl) {
		// Hands picView and the URL to imageLoader.
		imageLoader.a(picView, null, picUrl);
	}

	public void setFirstFrame(Bitmap bitmap) {
		picView.setImageBitmap(bitmap);
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

}
