package checks;

/**
 * The null checks of Checks, under the name some callers import them by.
 */
public final class NullChecks extends Checks {
}
