package app.multidate;

/**
 * The screen listing a multi-date search's propositions, which the rows act on (see more, delete).
 */
public interface MultidateListener {
}
