/*
 * Ticks once a second while activity.recording is true. Each tick advances the minutes:seconds
 * clock, updates the time label and progress bar, and ends recording once the elapsed seconds pass
 * the bar's maximum.
 */
package com.mivolix.palmcon.activity;

class RecordTimerRunnable implements Runnable {
    final VideoRecordActivity activity;

    RecordTimerRunnable(VideoRecordActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        if(!activity.recording)
            return;
        // Rescheduling happens before the update, and clearing recording makes the next run return
        // without rescheduling, which ends the loop.
        activity.timerHandler.postDelayed(this, 1000L);
        activity.seconds = 1 + activity.seconds;
        if(activity.seconds >= 60)
        {
            activity.minutes = 1 + activity.minutes;
            activity.seconds = activity.seconds % 60;
        }
        activity.timeText.setText((new StringBuilder("\u5F55\u5236\u65F6\u95F4")).append(activity.formatTime(activity.minutes)).append(":").append(activity.formatTime(activity.seconds)).toString());
        int elapsedSeconds = 60 * activity.minutes + activity.seconds;
        activity.progressBar.setProgress(activity.minutes * 60 + activity.seconds);
        // The test is strictly greater, so with a maximum of 60 the stop message goes out at 61
        // seconds (minutes 1, seconds 1), not at 60.
        if(elapsedSeconds > activity.progressBar.getMax())
        {
            activity.timerHandler.sendEmptyMessage(100);
            activity.recording = false;
        }
    }
}
