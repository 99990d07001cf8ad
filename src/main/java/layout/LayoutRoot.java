package layout;

import placement.Coordinates;
import pointer.InputTarget;

import java.util.ArrayList;
import java.util.List;

/** The root of a layout: its coordinates and its pointer targets, outermost first. */
public class LayoutRoot {
    public final Coordinates outerCoordinates;
    public final List<InputTarget> targets = new ArrayList<>();

    public LayoutRoot(Coordinates outerCoordinates) {
        this.outerCoordinates = outerCoordinates;
    }

    /** Adds to hits, outermost first, every target that contains position. */
    public void hitTest(long position, List hits) {
        for (InputTarget target : targets) {
            if (target.contains(position)) {
                hits.add(target);
            }
        }
    }
}
