/*
 * Reveals the four publish options one after another. Message n makes option n visible and starts
 * its animation, then schedules message n + 1 after 100 ms.
 */
package com.mivolix.palmcon.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

class PublishInHandler extends Handler {
    final PublishOptionActivity activity;

    PublishInHandler(PublishOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        View[] items = {activity.videoOption, activity.voiceOption, activity.picOption, activity.txtOption};
        Animation[] anims = {activity.videoAnim, activity.voiceAnim, activity.picAnim, activity.txtAnim};
        // Only values 1 to 4 are handled. Sending 1 runs video, voice, picture and then text, and
        // the chain stops after 4.
        if (msg.what < 1 || msg.what > 4) return;
        items[msg.what - 1].setVisibility(View.VISIBLE);
        items[msg.what - 1].startAnimation(anims[msg.what - 1]);
        if (msg.what < 4) sendEmptyMessageDelayed(msg.what + 1, 100);
    }
}
