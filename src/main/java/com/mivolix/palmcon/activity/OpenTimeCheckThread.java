/*
 * On a background thread, works out how much of LiveActivity's allowed viewing time is left and
 * schedules the end of the session through the activity's handler.
 */
package com.mivolix.palmcon.activity;

import com.mivolix.palmcon.utils.DateUtils;

import java.util.Date;

class OpenTimeCheckThread extends Thread {
    private final LivePreparedListener listener;

    OpenTimeCheckThread(LivePreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.currentDate2 = DateUtils.getNetworkTime();
        if (listener.activity.currentDate2 == null) {
            listener.activity.currentDate2 = new Date(System.currentTimeMillis());
        }
        // Elapsed time is measured from activity.currentDate, which must be set before playback is
        // prepared.
        long diff = listener.activity.currentDate2.getTime() - listener.activity.currentDate.getTime();
        // last_time is treated as minutes. For example, 30 gives 1,800,000 ms; with 5 minutes
        // elapsed, 1,500,000 ms remain, and message 6 is delayed by that amount.
        long openMillis = listener.activity.openTime.last_time * 60 * 1000;
        long remainingMillis = openMillis - diff;
        // Zero or less means the window has already passed, so message 5 is sent at once.
        if (remainingMillis <= 0) {
            //已经关闭了
            if (listener.activity.handler != null) {
                listener.activity.handler.removeMessages(5);
                listener.activity.handler.sendEmptyMessage(5);
            }
        } else {
            if (listener.activity.handler != null) {
                listener.activity.handler.removeMessages(6);
                listener.activity.handler.sendEmptyMessageDelayed(6, remainingMillis);
            }
        }
    }
}
