package com.alrano.legalaid.common;

import android.util.Log;

/**
 * The crash handler: logs an uncaught exception and hands it on to the handler that was the
 * default before this one.
 */
public class AppException implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    private AppException(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static Thread.UncaughtExceptionHandler getAppExceptionHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second call (a new Application in the same process) keeps the original handler.
        if (current instanceof AppException) {
            current = ((AppException) current).previous;
        }
        return new AppException(current);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("LegalAid", "uncaught exception in " + thread.getName(), ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
