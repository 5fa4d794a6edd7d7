/*
 * Plays the publish options' animations in the reverse of the reveal order, text first and video
 * last, 100 ms apart, starting from message 1.
 */
package com.mivolix.palmcon.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

class PublishOutHandler extends Handler {
    final PublishOptionActivity activity;

    PublishOutHandler(PublishOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        View[] items = {activity.txtOption, activity.picOption, activity.voiceOption, activity.videoOption};
        Animation[] anims = {activity.txtAnim, activity.picAnim, activity.voiceAnim, activity.videoAnim};
        // Visibility is left unchanged here. Values outside 1 to 4 are ignored, and 4 ends the
        // chain.
        if (msg.what < 1 || msg.what > 4) return;
        items[msg.what - 1].startAnimation(anims[msg.what - 1]);
        if (msg.what < 4) sendEmptyMessageDelayed(msg.what + 1, 100);
    }
}
