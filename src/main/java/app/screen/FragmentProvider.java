/*
 * A named destination that can build a Fragment on demand.
 */
package app.screen;

import androidx.fragment.app.Fragment;

public interface FragmentProvider extends NamedDestination {

    Fragment createFragment();
}
