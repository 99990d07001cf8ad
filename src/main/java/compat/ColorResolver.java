/*
 * Passes every call straight to ContextCompat, so results and failures are ContextCompat's own;
 * getColor, resolveColor and resolve are three names for one colour lookup.
 */
package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * ContextCompat's resource calls under the names the code uses for them.
 */
public class ColorResolver {

    /** The lock the code reads before resolving (ContextCompat keeps its own). */
    public static final Object lock = new Object();
    /**
     * LOCK and value are the same object as lock, so synchronizing on any of them excludes the
     * others.
     */
    public static final Object LOCK = lock;
    public static final Object value = lock;

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int resolveColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int resolve(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * The app's no-backup directory, whose files are left out of automatic backups.
     */
    public static File getNoBackupFilesDir(Context context) {
        return ContextCompat.getNoBackupFilesDir(context);
    }
}
