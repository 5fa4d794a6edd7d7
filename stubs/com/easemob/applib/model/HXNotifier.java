// Stand-in for the Easemob chat demo library's notifier (com.easemob.applib.model.HXNotifier): clears
// the new-message notification.
package com.easemob.applib.model;

import android.app.NotificationManager;
import android.content.Context;

public class HXNotifier {
    private static final int NOTIFY_ID = 341;
    private final Context context;

    public HXNotifier(Context context) {
        this.context = context;
    }

    public void reset() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
    }
}
