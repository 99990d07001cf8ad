package app.options;

/**
 * How a map marker's layout is filled: its width in pixels (0 keeps the layout's) and its text.
 */
public final class MarkerStyle {
    public int size;
    public String text;
}
