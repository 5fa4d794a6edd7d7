// Stand-in for Vitamio's video view (io.vov.vitamio.widget.VideoView): hands on to Android's own
// android.widget.VideoView, with Vitamio's listener types, video layouts and frame capture.
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

import java.util.HashMap;

public class VideoView extends android.widget.VideoView {
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_ZOOM = 3;

    private MediaPlayer.OnPreparedListener onPrepared;
    private MediaPlayer.OnInfoListener onInfo;
    private MediaPlayer.OnErrorListener onError;
    private MediaPlayer.OnCompletionListener onCompletion;
    private MediaPlayer.OnSeekCompleteListener onSeekComplete;
    private int videoLayout = VIDEO_LAYOUT_SCALE;
    private Uri uri;

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            public void onPrepared(final android.media.MediaPlayer mp) {
                mp.setOnSeekCompleteListener(new android.media.MediaPlayer.OnSeekCompleteListener() {
                    public void onSeekComplete(android.media.MediaPlayer p) {
                        if (onSeekComplete != null) onSeekComplete.onSeekComplete(new MediaPlayer(p));
                    }
                });
                if (onPrepared != null) onPrepared.onPrepared(new MediaPlayer(mp));
            }
        });
        super.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                return onInfo != null && onInfo.onInfo(new MediaPlayer(mp), what, extra);
            }
        });
        super.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                return onError != null && onError.onError(new MediaPlayer(mp), what, extra);
            }
        });
        super.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            public void onCompletion(android.media.MediaPlayer mp) {
                if (onCompletion != null) onCompletion.onCompletion(new MediaPlayer(mp));
            }
        });
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfo = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onError = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setVideoURI(Uri uri, Context context) {
        this.uri = uri;
        setVideoURI(uri);
    }

    /**
     * aspectRatio is ignored in this stub, unlike Vitamio, which uses it to size the picture; only
     * the layout value changes how the view is measured.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        videoLayout = layout;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ZOOM takes the whole space the parent allows, so the surface stretches the picture,
        // unlike Vitamio's zoom, which keeps the aspect ratio and crops.
        if (videoLayout == VIDEO_LAYOUT_ZOOM)
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public Bitmap getFrame() throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.toString(), new HashMap<String, String>());
            return retriever.getFrameAtTime(getCurrentPosition() * 1000L);
        } finally {
            retriever.release();
        }
    }
}
