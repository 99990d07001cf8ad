/*
 * Keeps objects in an array that doubles when full, finds them by linear equality search, and
 * removes them by shifting later items down; callers may read content and size directly, but only
 * the first size slots hold items.
 */
package widgets;

import java.util.Arrays;

/** A growable array whose content and size are read directly. */
public final class ObjectVector {
    public Object[] content = new Object[16];
    public int size;

    public final void add(Object value) {
        if (size == content.length) {
            // The 17th add copies the 16 full slots into a 32-slot array.
            content = Arrays.copyOf(content, size * 2);
        }
        content[size++] = value;
    }

    public final boolean contains(Object value) {
        return indexOf(value) >= 0;
    }

    public final int indexOf(Object value) {
        for (int i = 0; i < size; i++) {
            // Objects.equals lets null be stored and searched for; the first match wins.
            if (java.util.Objects.equals(content[i], value)) {
                return i;
            }
        }
        return -1;
    }

    public final Object removeAt(int index) {
        Object removed = content[index];
        // index must be below size, or the copy length goes negative and throws.
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        // The freed last slot is nulled so the array keeps no reference to it.
        content[--size] = null;
        return removed;
    }

    public final boolean remove(Object value) {
        int index = indexOf(value);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }
}
