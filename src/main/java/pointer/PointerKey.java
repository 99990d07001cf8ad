/*
 * Wraps a pointer id so it can key maps and vectors by value: keys with the same id are equal and
 * hash alike.
 */
package pointer;

/** A pointer id as a map key. */
public final class PointerKey {
    public final long id;

    public PointerKey(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PointerKey && ((PointerKey) other).id == this.id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.id);
    }
}
