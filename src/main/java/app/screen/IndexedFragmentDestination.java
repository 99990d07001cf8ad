/*
 * Like ClassFragmentDestination, builds a new fragment of the stored class through its public
 * no-argument constructor on every createFragment call and returns the stored name; failures pass
 * through sneakyThrow unchanged.
 */
package app.screen;

import androidx.fragment.app.Fragment;

import app.util.CommonUtilsKt;

public final class IndexedFragmentDestination implements FragmentProvider {
    public final Class fragmentClass;
    public final String name;
    /**
     * Taken as the first constructor argument; neither createFragment nor getName reads it, so it
     * serves only code that reads the field directly.
     */
    public final int iconRes;

    public IndexedFragmentDestination(int iconRes, Class fragmentClass, String name) {
        this.fragmentClass = fragmentClass;
        this.name = name;
        this.iconRes = iconRes;
    }

    @Override
    public final Fragment createFragment() {
        try {
            java.lang.Object local = this.fragmentClass.newInstance(); CommonUtilsKt.checkNotNullExpression(local, "type.newInstance()");
            return (Fragment)local;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /** Rethrows any exception from the reflective instantiation without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
