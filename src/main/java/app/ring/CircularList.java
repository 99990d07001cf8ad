package app.ring;

import java.util.ArrayList;

public final class CircularList {

    public ArrayList items;

    public final int size() {
        return items.size();
    }

    public final String formatAt(int position) {
        Object object = items.get(position);
        return String.valueOf(object);
    }

    // Wraps the index around the list, so -1 refers to the last element.
    public final Object getWrapped(int index) {
        int size = items.size();

        // Returning early also avoids % by zero.
        if (size == 0) {
            return null;
        }

        index = index + size;
        // Math.floorMod never returns a negative result, so an index below -size also wraps:
        // size 3, index -4 gives 2.
        index = Math.floorMod(index, size);

        Object object =
            items.get(index);

        return object;
    }
}
