package app.ui4;

/** The border path cache of a border modifier, kept between cache passes. */
public final class CacheEntry {
    public Object borderPath;
    public Object canvas;
    public Object image;
    public Object canvasDrawScope;

    public CacheEntry(Object borderPath, Object canvas, Object image, Object canvasDrawScope) {
        this.borderPath = borderPath;
        this.canvas = canvas;
        this.image = image;
        this.canvasDrawScope = canvasDrawScope;
    }
}
