package colorutil;

/**
 * Per-thread scratch buffer for colour-space conversions (as ColorUtils keeps one).
 */
public final class ColorHelper {
    public static final ThreadLocal<double[]> buffer = new ThreadLocal<>();
}
