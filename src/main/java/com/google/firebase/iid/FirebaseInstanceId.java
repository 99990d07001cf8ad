package com.google.firebase.iid;

import android.content.Context;
import android.content.pm.PackageManager;

import app.core3.ViewHolder;

/**
 * Stand-in for the instance-id service: keeps the shared store j and the app's version for token
 * entries. firebase-iid (21.1.0 and 20.1.5) is served, but its FirebaseInstanceId answers none of
 * the calls the code makes: it has no public static store field j, no getInstance(Context) (only
 * getInstance() and getInstance(FirebaseApp), which need an initialized FirebaseApp), and clears
 * its storage in a package-private method, so the class is written here.
 */
public final class FirebaseInstanceId {
    public static ViewHolder j;
    private static FirebaseInstanceId instance;
    public final Metadata c;

    private FirebaseInstanceId(Context context) {
        this.c = new Metadata(context);
    }

    public static synchronized FirebaseInstanceId getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseInstanceId(context);
            if (j == null) {
                j = new ViewHolder(context.getApplicationContext());
            }
        }
        return instance;
    }

    /** Drops every stored token, as after a restore from backup. */
    public final synchronized void n() {
        if (j != null) {
            j.clearInstanceState();
        }
    }

    public static final class Metadata {
        public final Context context;

        public Metadata(Context context) {
            this.context = context;
        }

        /** The app's version name, or null when the package can't be read. */
        public final String d() {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
