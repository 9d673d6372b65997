/*
 * Collects the SDK's threading in one place: a cached pool of daemon threads for one-off work, a
 * lazily started HandlerThread for delayed tasks, and a handler bound to the main looper.
 */
package ads.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's threads: a background pool, a background Handler for delayed work, and posting to the
 * main thread.
 */
public final class AsyncExecutor {
    public static volatile Handler asyncHandler;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Daemon threads keep pending pool work from holding the process open.
     */
    private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "dxf-async");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Starts the background Handler once; later calls do nothing.
     */
    public static void initHandler() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built handler, and the lock stops two callers from starting two threads.
        if (asyncHandler == null) {
            synchronized (AsyncExecutor.class) {
                if (asyncHandler == null) {
                    HandlerThread thread = new HandlerThread("dxf-handler");
                    thread.start();
                    asyncHandler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static void executeAsync(Runnable task) {
        pool.execute(task);
    }

    public static void postMain(Runnable task) {
        mainHandler.post(task);
    }
}
