package app.types;

/** A type no value of the checked kind can have: any instance fails the cast check. */
public final class IncompatibleType {
    private IncompatibleType() {
    }
}
