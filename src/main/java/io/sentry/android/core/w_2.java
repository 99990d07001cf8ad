package io.sentry.android.core;

import android.util.Log;

/** A logger that writes to the Android log under one tag. */
public final class w_2 {
    public final String tag;

    public w_2(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
