package compat;

/**
 * The same ContextCompat calls as ColorResolver, under the name some callers use.
 */
public final class ContextCompatHelper extends ColorResolver {
}
