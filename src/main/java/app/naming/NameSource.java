package app.naming;

/** The type whose canonical name the name constants record. */
public final class NameSource {
    private NameSource() {
    }
}
