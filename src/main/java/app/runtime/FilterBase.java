package app.runtime;

/**
 * Base of the intent-filter parts (action and wildcard filters); it holds no state of its own.
 */
public abstract class FilterBase {
}
