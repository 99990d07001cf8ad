/*
 * Static helpers: three String.format wrappers, a null check that throws IllegalArgumentException,
 * an int clamp, an inflater that does not attach, and a check that a permission is granted.
 */
package text;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * String formatting and the other small static helpers the code reaches under this name.
 */
public final class StringFormatter {

    // Fills the template's placeholders (String.format) with the given values.
    public static String format(String template, Object... args) {
        return String.format(template, args);
    }

    public static String formatWith(String template, Object... args) {
        return String.format(template, args);
    }

    public static String fill(String template, Object arg) {
        // Same as format with one argument: fill("%d km", 5) gives "5 km".
        return String.format(template, arg);
    }

    public static <T> T requireNonNull(T value, String message) {
        // A null value throws with the caller's message; any other value comes back as the same
        // reference.
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static int clamp(int value, int min, int max) {
        // An empty range, with min above max, throws. Otherwise clamp(15, 0, 10) gives 10,
        // clamp(-3, 0, 10) gives 0, and clamp(4, 0, 10) gives 4.
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    public static View inflate(ViewGroup parent, int layoutRes) {
        // With attachToRoot false the parent only supplies layout params; the caller adds the
        // returned view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    public static boolean hasPermission(Context context, String permission) {
        // True only for PERMISSION_GRANTED; a denied permission returns false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
