package placement;

/** A layout's place: its size and its offset in the root. */
public interface Coordinates {
    long getSize();

    long localToRoot(long localPosition);
}
