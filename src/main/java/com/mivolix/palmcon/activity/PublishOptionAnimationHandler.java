/*
 * Reveals three option items of PublishOptionActivity2 one after another. Message 1 shows and
 * animates picItem and posts message 2 after 300 ms. Message 2 does the same for textItem and
 * posts message 3 after 200 ms. Message 3 handles videoItem and ends the chain, so only message 1
 * has to be sent from outside.
 */
package com.mivolix.palmcon.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PublishOptionAnimationHandler extends Handler {
    final PublishOptionActivity2 activity;

    PublishOptionAnimationHandler(PublishOptionActivity2 activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                final Message msg1 = Message.obtain();
                activity.picItem.setVisibility(View.VISIBLE);
                activity.picItem.startAnimation(activity.picAnim);
                msg1.what = 2;
                // The next step goes through activity.showHandler, so the chain depends on that
                // field pointing to a handler that also handles what values 2 and 3.
                activity.showHandler.sendMessageDelayed(msg1, 300);
                break;
            case 2:
                final Message msg2 = Message.obtain();
                activity.textItem.setVisibility(View.VISIBLE);
                activity.textItem.startAnimation(activity.textAnim);
                msg2.what = 3;
                activity.showHandler.sendMessageDelayed(msg2, 200);
                break;
            case 3:
                activity.videoItem.setVisibility(View.VISIBLE);
                // Message 3 schedules nothing further, so the chain runs once per message 1.
                activity.videoItem.startAnimation(activity.videoAnim);
                break;
        }
    }
}
