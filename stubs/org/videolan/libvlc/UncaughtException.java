// Stand-in for the app's bundled crash handler (org.videolan.libvlc.UncaughtException): keeps the
// context, installs itself as the default handler, logs the crash and hands it on.
package org.videolan.libvlc;

import android.content.Context;
import android.util.Log;

public class UncaughtException implements Thread.UncaughtExceptionHandler {
    private static UncaughtException instance;
    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    public static synchronized UncaughtException getInstance() {
        if (instance == null) instance = new UncaughtException();
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("UncaughtException", "crash in " + context.getPackageName() + " on " + thread.getName(), ex);
        if (previous != null) previous.uncaughtException(thread, ex);
    }
}
