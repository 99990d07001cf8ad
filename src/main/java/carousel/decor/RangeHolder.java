package carousel.decor;

/** A closed range of floats. */
public final class RangeHolder {
    public final float start;
    public final float end;

    public RangeHolder(float start, float end) {
        this.start = start;
        this.end = end;
    }
}
