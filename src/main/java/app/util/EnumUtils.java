package app.util;

import app.base.AppStateType;

/**
 * Finds an enum constant by its string form: its wire value (for AppStateType constants) or its
 * name. When none matches, the first constant (each enum's default) is returned.
 */
public final class EnumUtils {
    private EnumUtils() {
    }

    public static <T> T fromValue(T[] values, String value) {
        for (T item : values) {
            if (item instanceof AppStateType && ((AppStateType) item).getValue().equals(value)) {
                return item;
            }
        }
        return fromName(values, value);
    }

    public static <T> T fromName(T[] values, String name) {
        for (T item : values) {
            if (((Enum<?>) item).name().equals(name)) {
                return item;
            }
        }
        return values.length > 0 ? values[0] : null;
    }

    public static <T> T fromKey(T[] values, String key) {
        return fromValue(values, key);
    }

    public static <T> T byValue(T[] values, String value) {
        return fromValue(values, value);
    }

    public static <T> T findByKey(T[] values, String key) {
        return fromValue(values, key);
    }

    public static <T> T findByName(T[] values, String name) {
        return fromValue(values, name);
    }

    public static <T> T lookup(T[] values, String name) {
        return fromValue(values, name);
    }
}
