/*
 * Plays a stream url in a MediaPlayer drawn on a SurfaceView, with a cover, a title and a state
 * text layered above. A static curPlaying lets at most one instance play: play() releases any
 * other instance's player first, and pausePlayer() releases this one's. The player and the surface
 * can come into being in either order, so each side attaches the display if the other already
 * exists. Clicks call the fullscreen listener if set, else finish the activity passed to
 * enterFullscreen.
 */
package com.mivolix.palmcon.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Live stream view: hands the url on to android.media.MediaPlayer, shown on a SurfaceView.
 */
public class RtspView extends FrameLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, View.OnClickListener {

    public interface OnFullscreenListener {
        void onExitFullscreen();
    }

    /**
     * Shared by all instances; set by play and cleared by pausePlayer only when it points to this
     * view.
     */
    private static RtspView curPlaying;
    private SurfaceView surfaceView;
    private ImageView coverView;
    private TextView titleView, stateView;
    private MediaPlayer player;
    /**
     * prepared is true between onPrepared and the next release; surfaceReady follows the surface
     * callbacks.
     */
    private boolean prepared, surfaceReady;
    private String url;
    private OnFullscreenListener fullscreenListener;
    private Activity hostActivity;

    public RtspView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setBackgroundColor(Color.BLACK);
        // Added after the surface, so it draws on top and hides the video until play() hides it.
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(this);
    }

    public static RtspView getCurPlaying() {
        return curPlaying;
    }

    public void hideState() {
        stateView.setVisibility(View.GONE);
    }

    public void hideCover() {
        coverView.setVisibility(View.GONE);
    }

    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    public void setUrl(String url) {
        // Only a change from an earlier non-null url releases the player; the next play() then
        // builds a new one for the new url.
        if (this.url != null && !this.url.equals(url)) {
            pausePlayer();
        }
        this.url = url;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void enterFullscreen(Boolean fullscreen, Activity activity) {
        hostActivity = fullscreen ? activity : null;
    }

    public void play() {
        if (curPlaying != null && curPlaying != this) {
            curPlaying.pausePlayer();
        }
        curPlaying = this;
        coverView.setVisibility(View.GONE);
        // An existing player is reused: it is started now only if prepared, otherwise onPrepared
        // starts it when preparation ends.
        if (player != null) {
            if (prepared) {
                player.start();
            }
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        stateView.setText("加载中...");
        try {
            player.setDataSource(url);
            // Without a surface yet, surfaceCreated attaches it later; prepareAsync returns at
            // once and reports through onPrepared or onError.
            if (surfaceReady) {
                player.setDisplay(surfaceView.getHolder());
            }
            player.prepareAsync();
        } catch (Exception e) {
            stateView.setText("播放失败");
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Releases rather than pauses, so the next play() starts from a new player.
     */
    public void pausePlayer() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
        if (curPlaying == this) {
            curPlaying = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        stateView.setText("");
        mp.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stateView.setText("播放失败");
        // Returning true marks the error handled, so MediaPlayer does not go on to report
        // completion.
        return true;
    }

    @Override
    public void onClick(View v) {
        // A fullscreen listener takes priority; hostActivity is used only when no listener is set.
        if (fullscreenListener != null) {
            fullscreenListener.onExitFullscreen();
        } else if (hostActivity != null) {
            hostActivity.finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
