package reference;

/**
 * A mutable value a form field reads its text from and writes edits back to.
 */
public class FieldReference {
    public Object value;

    public FieldReference(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
    }
}
