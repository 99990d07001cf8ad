/*
 * Gathers static helpers: null and uninitialised-property checks that forward to CommonUtilsKt
 * under several alias names, two argument checks of its own, view visibility and drawable helpers,
 * and arithmetic on a corner radius packed into a long. The aliases in each group call the same
 * function, so they behave alike.
 */
package checks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import app.util.CommonUtilsKt;

/**
 * Shared static checks and small view/drawable helpers, under the names the code calls them by.
 * The null checks are CommonUtilsKt's.
 */
public class Checks {

    public static void checkNotNull(Object value) {
        CommonUtilsKt.checkNotNullValue(value);
    }

    public static void checkNotNullSimple(Object value) {
        CommonUtilsKt.checkNotNullValue(value);
    }

    public static void checkParameter(Object value, String paramName) {
        CommonUtilsKt.checkNotNullParameter(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        CommonUtilsKt.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        CommonUtilsKt.checkNotNullParameter(value, paramName);
    }

    public static void checkExpression(Object value, String expression) {
        CommonUtilsKt.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        CommonUtilsKt.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpression(Object value, String expression) {
        CommonUtilsKt.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String propertyName) {
        CommonUtilsKt.throwUninitializedProperty(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        CommonUtilsKt.throwUninitializedProperty(propertyName);
    }

    public static boolean areEqual(Object a, Object b) {
        return CommonUtilsKt.areEqualNullable(a, b);
    }

    public static boolean areEqualNullable(Object a, Object b) {
        return CommonUtilsKt.areEqualNullable(a, b);
    }

    /**
     * Throws IllegalArgumentException rather than NullPointerException, and returns the value so
     * the call can wrap an expression.
     */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * The message comes before the condition; a false condition throws IllegalArgumentException
     * with that message.
     */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void makeGone(View view) {
        CommonUtilsKt.makeGone(view);
    }

    public static void makeVisible(View view) {
        CommonUtilsKt.makeVisible(view);
    }

    public static Drawable wrap(Drawable drawable) {
        // DrawableCompat.wrap returns a drawable that can be tinted through DrawableCompat on
        // older platform versions.
        return DrawableCompat.wrap(drawable);
    }

    public static Drawable wrapDrawable(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static Drawable getDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    public static Drawable getIconDrawable(Context context, int id) {
        return getDrawable(context, id);
    }

    /** A corner radius (x and y packed in a long) reduced by inset on both axes, never below zero. */
    public static long cornerRadius(float inset, long radius) {
        // The upper 32 bits hold x and the lower 32 bits hold y, each as float bits. With x 10, y
        // 4 and inset 6, x becomes 4 and y is clamped from -2 to 0.
        float x = Math.max(0f, Float.intBitsToFloat((int) (radius >>> 32)) - inset);
        float y = Math.max(0f, Float.intBitsToFloat((int) radius) - inset);
        // Masking y to 32 bits stops sign extension from overwriting x's bits when y is widened to
        // long.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
