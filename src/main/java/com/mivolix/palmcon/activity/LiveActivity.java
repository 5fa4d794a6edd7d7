/*
 * Plays a list of device video streams one at a time, starting from the "position" extra in the
 * "videolist" parcelable list. Each prev or next click reads peerId, deviceId and deviceName from
 * the chosen VideoItem, shows the loading overlay and calls loadStream, whose ApiClient2 reply
 * goes to LiveVideoUrlHandler. Before moving away or finishing, captureFrameAndSave grabs the
 * current frame into BitmapCache under a key built from the outgoing peer, device and index.
 * Buffering info events drive the loading overlay and its frame animation, and touches go through
 * a GestureDetector to LiveGestureListener.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient2;
import com.mivolix.palmcon.model.OpenTime;
import com.mivolix.palmcon.model.VideoItem;
import com.mivolix.palmcon.utils.BitmapCache;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;
import java.util.Date;

import org.videolan.libvlc.UncaughtException;

/**
 * 宝宝视频播放器
 */
public class LiveActivity extends Activity implements View.OnClickListener,
        MediaPlayer.OnInfoListener {

    /**
     * Top and bottom control bars; showControls and hideControls always change both together and
     * keep controlsVisible in step with them.
     */
    private RelativeLayout controllerTop;
    private RelativeLayout controllerBottom;

    private Button prevButton;
    private Button nextButton;
    Button switchScreenButton;
    FrameLayout loadingLayout;
    private TextView openTimeView;
    private TextView deviceNameView;
    private TextView finishButtonView;
    protected static final int REQUEST_FINISH = 2;
    protected static final int REQUEST_PREVIOUS = 3;
    protected static final int REQUEST_NEXT = 4;
    protected static final int REQUEST_OPEN_TIME = 5;
    protected static final int REQUEST_SCREEN = 6;

    // 关于屏幕切换，主要是界面上下方两个bar的处理
    boolean controlsVisible = false;

    VideoView videoView;

    // 手势识别，处理手势和界面bar的消隐
    private GestureDetector gestureDetector;

    // 是否横屏播放
    protected boolean isLandscape = false;

    private float lastX;
    private float lastY;

    // 要加载的视频的信息
    String videoUrl;
    private String deviceId;
    private String versionName;
    private String deviceName;
    /**
     * Index into videoList of the item now playing; the prev and next handlers put it back inside
     * 0..size-1 after every click.
     */
    int position;
    private int peerId;
    private ArrayList<VideoItem> videoList;
    /**
     * Created with a reference to this activity; onDestroy empties its queue and drops the
     * reference.
     */
    Handler handler = new LiveMessageHandler(this);
    // 动画显示播放器状态
    ImageView loadingImage;
    AnimationDrawable loadingAnimation;

    Date currentDate;
    Date currentDate2;
    OpenTime openTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UncaughtException.getInstance().setContext(this); // 应用程序异常时处理

        // If the Vitamio libraries are not ready, the method returns before the layout is set, so
        // none of the view fields are assigned.
        if (!LibsChecker.checkVitamioLibs(this))
            return;

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live);

        controllerTop = (RelativeLayout) findViewById(R.id.media_controller);
        controllerBottom = (RelativeLayout) findViewById(R.id.media_controller1);
        switchScreenButton = (Button) findViewById(R.id.btn_switch_screen);
        deviceNameView = (TextView) findViewById(R.id.tv_devicename);
        finishButtonView = (TextView) findViewById(R.id.btn_live_finish);
        openTimeView = (TextView) findViewById(R.id.btn_open_time);
        prevButton = (Button) findViewById(R.id.btn_play_pre);
        nextButton = (Button) findViewById(R.id.btn_play_next);
        loadingLayout = (FrameLayout) findViewById(R.id.video_loading);
        // 设置点击事件
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        finishButtonView.setOnClickListener(this);
        loadingImage = (ImageView) findViewById(R.id.iv_show_loading);
        // Must run after loadingImage is found, because initLoadingAnimation sets the animation as
        // that view's background.
        initLoadingAnimation();
        switchScreenButton.setOnClickListener(new LiveFullscreenClickListener(
                this));

        // 视频播放
        videoView = (VideoView) findViewById(R.id.vv_video);
        initGestureDetector();

        // 接受传来的视频数据
        Intent intent = getIntent();
        // The intent must carry a non-null "videolist" with an item at "position" (default 0), and
        // that item's peer id must parse as an int, or Integer.valueOf throws
        // NumberFormatException.
        position = intent.getIntExtra("position", 0);
        videoList = intent.getParcelableArrayListExtra("videolist");
        peerId = Integer.valueOf(videoList.get(position).getMedia_peer_id());
        deviceId = videoList.get(position).getMedia_device_id();
        deviceName = videoList.get(position).getMedia_device_name();
        currentDate = (Date) intent.getSerializableExtra("currentdate");
        openTime = (OpenTime) intent.getSerializableExtra("opentime");

        deviceNameView.setText(deviceName);
        // Without an OpenTime extra the open-time button is hidden rather than left clickable, so
        // it cannot start OpenTimeActivity with a null value.
        if (openTime != null) {
            openTimeView.setOnClickListener(this);
        } else {
            openTimeView.setVisibility(View.GONE);
        }
        // 设置视频流
        loadStream(0, position);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape uses VIDEO_LAYOUT_ZOOM; portrait or any other orientation falls back to
        // VIDEO_LAYOUT_SCALE.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_ZOOM, 0);
        } else {
            videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);
        }
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new LiveGestureListener(
                this));
    }

    final void showControls() {
        controllerTop.setVisibility(View.VISIBLE);
        controllerBottom.setVisibility(View.VISIBLE);
        controlsVisible = true;
    }

    final void hideControls() {
        controllerTop.setVisibility(View.GONE);
        controllerBottom.setVisibility(View.GONE);
        controlsVisible = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its result is returned as whether the event was
        // consumed.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 设置播放器的监听器
     */
    final void setPlayerListeners() {
        // Each callback gets its own helper object that holds this activity.
        videoView.setOnPreparedListener(new LivePreparedListener(this));
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(new LiveErrorListener(this));
        videoView.setOnCompletionListener(new LiveCompletionListener(this));
        videoView.setOnInfoListener(new LiveInfoListener(this));
        videoView.setOnSeekCompleteListener(new LiveSeekCompleteListener(this));
    }

    @Override
    protected void onResume() {
        // Runs on every resume, the first one included, so the overlay is up from the start and
        // comes down only when loadingLayout is hidden again.
        super.onResume();
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The isRunning checks keep the animation from being started or stopped twice when the
        // same buffering event repeats; returning true reports every info event as handled.
        switch (what) {
        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
            if (loadingAnimation != null && !loadingAnimation.isRunning()) {
                loadingAnimation.start();
            }
            loadingLayout.setVisibility(View.VISIBLE);
            break;
        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
            if (loadingAnimation != null && loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
            loadingLayout.setVisibility(View.GONE);
            break;
        default:
            break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // A null token removes all pending callbacks and messages, so queued work cannot reach
            // the destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the current frame before finishing. Every other key (volume among them) goes
        // on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            captureFrameAndSave(position);
            finish();
        }
        // Returning true for Back consumes it, so the default back handling does not also run.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    public void loadStream(int requestType, int position) {
        // A new client is made for each request; versionName is re-read each time, and if the
        // package lookup fails the field keeps its earlier value, which is null on first use.
        ApiClient2 apiClient = new ApiClient2(this);
        try {
            versionName = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // requestType goes both to the API and to LiveVideoUrlHandler, so the reply handler can
        // tell a normal load (0, from onCreate and the prev and next buttons) from the type 1
        // request sent by captureFrameAndSave.
        apiClient.requestVideoUrl(requestType, peerId, deviceId, versionName,
                new LiveVideoUrlHandler(this, requestType));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        // 上一个视频， 正在缓冲，， 加载上一个视频
        case R.id.btn_play_pre:
            if (videoList != null && videoList.size() > 0) {
                // position is moved first and checked afterwards; at the first item 0 becomes -1,
                // fails the check, and is put back to 0 with a toast.
                position--;
                if (position >= 0) {
                    // Saved under position + 1, the outgoing index, while peerId and deviceId
                    // still hold the outgoing item's values, so the key matches the video that was
                    // on screen.
                    captureFrameAndSave(position + 1);
                    peerId = Integer.valueOf(videoList.get(position)
                            .getMedia_peer_id());
                    deviceId = videoList.get(position).getMedia_device_id();
                    deviceName = videoList.get(position).getMedia_device_name();
                    deviceNameView.setText(deviceName);
                    if (loadingAnimation != null
                            && !loadingAnimation.isRunning()) {
                        loadingAnimation.start();
                    }
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadStream(0, position);
                } else {
                    position = 0;
                    Toast.makeText(LiveActivity.this, "已经是第一个视频了...",
                            Toast.LENGTH_LONG).show();
                }
            }
            break;

        // 下一个视频，。。。
        case R.id.btn_play_next:
            if (videoList != null && videoList.size() > 0) {
                // Mirrors the previous case: with 3 items at index 2, position becomes 3, fails
                // position < 3, and is reset to 2.
                position++;
                if (position < videoList.size()) {
                    captureFrameAndSave(position - 1);
                    peerId = Integer.valueOf(videoList.get(position)
                            .getMedia_peer_id());
                    deviceId = videoList.get(position).getMedia_device_id();
                    deviceName = videoList.get(position).getMedia_device_name();
                    deviceNameView.setText(deviceName);
                    if (loadingAnimation != null
                            && !loadingAnimation.isRunning()) {
                        loadingAnimation.start();
                    }
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadStream(0, position);
                } else {
                    position = videoList.size() - 1;
                    Toast.makeText(LiveActivity.this, "已经是最后一个视频了...",
                            Toast.LENGTH_LONG).show();
                }
            }
            break;

        // 返回
        case R.id.btn_live_finish:
            // Same save-then-finish sequence as the Back key.
            captureFrameAndSave(position);
            finish();
            break;

        // 开放时间
        case R.id.btn_open_time:
            Intent intent = new Intent(this, OpenTimeActivity.class);
            Bundle bundle = new Bundle();
            // Passed as a Serializable extra under the key "opentime".
            bundle.putSerializable("opentime", openTime);
            intent.putExtras(bundle);
            startActivity(intent);
            break;

        default:
            break;
        }

    }

    /**
     * Sends a type 1 stream request for the given index first, then tries to grab the current
     * frame; a throwing getFrame is logged and treated as no frame.
     */
    final void captureFrameAndSave(final int position) {
        loadStream(1, position);
        Bitmap bp = null;
        if (videoView != null) {
            try {
                bp = videoView.getFrame();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (bp != null) {
            // Stored only once a URL has been received; the key joins peerId, deviceId and
            // position, so peer 12, device "ab" and index 3 give "12ab3".
            if (videoUrl != null && !TextUtils.isEmpty(videoUrl)) {
                BitmapCache cache = new BitmapCache();
                cache.saveBitmap(peerId + "" + deviceId + position, bp);
            }
        }
        // Recycled whether or not it was saved, so nothing may use this Bitmap after the method
        // returns.
        if (bp != null) {
            bp.recycle();
        }
    }

    /**
     * Five frames of 300 ms each, looping, so one full cycle takes 1500 ms.
     */
    private void initLoadingAnimation() {
        loadingAnimation = new AnimationDrawable();
        loadingAnimation.addFrame(
                getResources().getDrawable(R.drawable.animation1), 300);
        loadingAnimation.addFrame(
                getResources().getDrawable(R.drawable.animation2), 300);
        loadingAnimation.addFrame(
                getResources().getDrawable(R.drawable.animation3), 300);
        loadingAnimation.addFrame(
                getResources().getDrawable(R.drawable.animation4), 300);
        loadingAnimation.addFrame(
                getResources().getDrawable(R.drawable.animation5), 300);
        // Not one-shot, so it loops until onInfo stops it on buffering end.
        loadingAnimation.setOneShot(false);
        loadingImage.setBackgroundDrawable(loadingAnimation);
    }

}
