// Stand-in for the AndBase library's task pool (com.ab.h.a_2): runs an item's work on a worker thread, its result on the main thread.
package com.ab.h;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final ExecutorService pool = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    public static a_2 a() { return INSTANCE; }

    public void execute(final b_2 item) {
        pool.execute(new Runnable() {
            public void run() {
                final List<?> result = item.listener.a();
                main.post(new Runnable() {
                    public void run() { item.listener.a(result); }
                });
            }
        });
    }
}
