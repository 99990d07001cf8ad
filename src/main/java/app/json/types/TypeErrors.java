package app.json.types;

/** Errors for values the JSON writers can't write. */
public final class TypeErrors {
    private TypeErrors() {
    }

    /** Always throws: no writer takes values of this class. */
    public static void unsupported(Class type) {
        throw new UnsupportedOperationException("No JSON writer for " + type.getName());
    }
}
