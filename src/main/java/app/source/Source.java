package app.source;

/** Where a value comes from. */
public interface Source {
}
