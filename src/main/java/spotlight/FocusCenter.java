package spotlight;

/** Center of a spotlight's focus, in window pixels. */
public final class FocusCenter {
    public final int X;
    public final int Y;

    public FocusCenter(int x, int y) {
        this.X = x;
        this.Y = y;
    }
}
