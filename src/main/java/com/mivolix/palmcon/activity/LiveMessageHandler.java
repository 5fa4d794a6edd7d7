/*
 * Runs LiveActivity's deferred work, keyed by the message's what value: 0 starts playback of
 * videoUrl, 2 hides the controls, and 5 and 6 both end a session that is outside its open time.
 * Message 0 comes from LiveVideoUrlHandler and LiveMobileContinueListener. Message 2 comes from
 * LiveGestureListener after 5000 ms. Messages 5 and 6 come from OpenTimeCheckThread: 5 when the
 * time has already run out, and 6 delayed until it does.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class LiveMessageHandler extends Handler {
    final LiveActivity activity;

    LiveMessageHandler(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Without an address, playback cannot start, so the screen closes with a toast.
                if (activity.videoUrl == null || TextUtils.isEmpty(activity.videoUrl)) {
                    Toast.makeText(activity, "暂时没有摄像头可看", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    return;
                }
                // The listeners are attached before the URI is set, so callbacks from preparing
                // the new source reach them.
                activity.setPlayerListeners();
                Uri uri = Uri.parse(activity.videoUrl);
                activity.videoView.setVideoURI(uri, activity);
                break;
            case 2:
                activity.hideControls();
                break;
            case 5:
                // captureFrameAndSave runs with activity.position before finish. OpenTimeActivity
                // then receives openTime under the key opentime, which requires openTime to be
                // Serializable.
                activity.captureFrameAndSave(activity.position);
                activity.finish();
                Toast.makeText(activity, "该视频不在开放时间", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, OpenTimeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("opentime", activity.openTime);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            // Case 6 performs the same steps as case 5; only the time at which it is sent differs.
            case 6:
                activity.captureFrameAndSave(activity.position);
                activity.finish();
                Toast.makeText(activity, "该视频不在开放时间", Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(activity, OpenTimeActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("opentime", activity.openTime);
                intent2.putExtras(bundle2);
                activity.startActivity(intent2);
                break;
            default:
                break;
        }
    }
}
