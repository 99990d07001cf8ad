package contracts;

/** A screen known to analytics and navigation by its name, e.g. "Activity_CURRENTRIDE". */
public interface NamedScreen {
    String getName();
}
