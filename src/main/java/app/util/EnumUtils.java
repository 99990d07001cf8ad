package app.util;

import app.base.AppStateType;

/**
 * Finds an enum constant by its string form: its name, or its wire value for AppStateType
 * constants. All lookups accept either form. When none matches, the first constant (each enum's
 * default) is returned.
 */
public final class EnumUtils {
    private EnumUtils() {
    }

    public static <T> T fromName(T[] values, String name) {
        for (T item : values) {
            if (((Enum<?>) item).name().equals(name)
                    || item instanceof AppStateType && ((AppStateType) item).getValue().equals(name)) {
                return item;
            }
        }
        return values.length > 0 ? values[0] : null;
    }

    public static <T> T fromValue(T[] values, String value) {
        return fromName(values, value);
    }

    public static <T> T fromKey(T[] values, String key) {
        return fromName(values, key);
    }

    public static <T> T byValue(T[] values, String value) {
        return fromName(values, value);
    }

    public static <T> T findByKey(T[] values, String key) {
        return fromName(values, key);
    }

    public static <T> T findByName(T[] values, String name) {
        return fromName(values, name);
    }

    public static <T> T lookup(T[] values, String name) {
        return fromName(values, name);
    }

    /** Packs the two floats as an offset: x's bits in the high 32 bits, y's in the low 32. */
    public static long offset(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    public static androidx.compose.ui.graphics.Path newPath() {
        return Paths.newComposePath();
    }
}
