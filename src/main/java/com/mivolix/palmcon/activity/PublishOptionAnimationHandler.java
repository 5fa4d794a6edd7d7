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
                this.activity.picItem.setVisibility(View.VISIBLE);
                this.activity.picItem.startAnimation(this.activity.picAnim);
                msg1.what = 2;
                this.activity.showHandler.sendMessageDelayed(msg1, 300);
                break;
            case 2:
                final Message msg2 = Message.obtain();
                this.activity.textItem.setVisibility(View.VISIBLE);
                this.activity.textItem.startAnimation(this.activity.textAnim);
                msg2.what = 3;
                this.activity.showHandler.sendMessageDelayed(msg2, 200);
                break;
            case 3:
                this.activity.videoItem.setVisibility(View.VISIBLE);
                this.activity.videoItem.startAnimation(this.activity.videoAnim);
                break;
        }
    }
}
