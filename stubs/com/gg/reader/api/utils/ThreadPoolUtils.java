// Stand-in for the reader SDK's ThreadPoolUtils helper (com.gg.reader.api.utils).
package com.gg.reader.api.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {

    /** Daemon threads, so a pending task never keeps the JVM alive. */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ThreadPoolUtils");
        t.setDaemon(true);
        return t;
    });

    private ThreadPoolUtils() {
    }

    /** Runs the task on a pool thread. */
    public static void run(Runnable task) {
        POOL.execute(task);
    }
}
