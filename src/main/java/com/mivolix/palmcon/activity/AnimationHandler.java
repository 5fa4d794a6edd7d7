/*
 * Plays a staggered sequence of item animations on PublishOptionActivity2. Message 2 animates the
 * video item and schedules message 3 on the activity's hideHandler after 100 ms. Message 3
 * animates the text item and schedules message 4 the same way, and message 4 animates the picture
 * item and ends the chain.
 */
package com.mivolix.palmcon.activity;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {

    final PublishOptionActivity2 activity;

    AnimationHandler(final PublishOptionActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Message msg2;
        switch (msg.what) {
            case 2:
                activity.videoItem.startAnimation(activity.videoAnim);
                msg2 = Message.obtain();
                msg2.what = 3;
                activity.hideHandler.sendMessageDelayed(msg2, 100);
                break;
            case 3:
                activity.textItem.startAnimation(activity.textAnim);
                msg2 = Message.obtain();
                msg2.what = 4;
                activity.hideHandler.sendMessageDelayed(msg2, 100);
                break;
            case 4:
                activity.picItem.startAnimation(activity.picAnim);
                break;
            // Any other what value is ignored, so only a message 2 starts the full sequence.
            default:
                break;
        }
    }
}
