/*
 * Supplies a destination's name; FragmentProvider extends it with fragment creation.
 */
package app.screen;

public interface NamedDestination {

    public String getName();
}
