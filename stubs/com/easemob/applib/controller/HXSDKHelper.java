// Stand-in for the Easemob chat demo library's SDK helper (com.easemob.applib.controller.HXSDKHelper):
// the singleton that holds the notifier and logs the chat session in and out.
package com.easemob.applib.controller;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.applib.model.HXNotifier;
import com.easemob.chat.EMChatManager;

public abstract class HXSDKHelper {
    private static HXSDKHelper me;
    private final HXNotifier notifier;

    protected HXSDKHelper(Context context) {
        notifier = new HXNotifier(context.getApplicationContext());
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    public HXNotifier getNotifier() {
        return notifier;
    }

    public void reset() {
        notifier.reset();
    }

    public void logout(final EMCallBack cb) {
        EMChatManager.getInstance().logout();
        if (cb != null) new Thread(new Runnable() {
            public void run() {
                cb.onSuccess();
            }
        }).start();
    }

    public boolean isLogined() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
