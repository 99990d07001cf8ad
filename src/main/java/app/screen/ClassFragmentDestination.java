/*
 * Holds a fragment class and a name, and on each createFragment call builds a new instance through
 * the class's public no-argument constructor. Reflection errors, constructor exceptions and a
 * failed Fragment cast all leave through sneakyThrow unchanged.
 */
package app.screen;

import androidx.fragment.app.Fragment;

import app.util.CommonUtilsKt;

public final class ClassFragmentDestination implements FragmentProvider {
    public final Class fragmentClass;

    public final String name;

    public ClassFragmentDestination(Class fragmentClass, String name) {
        this.fragmentClass = fragmentClass;
        this.name = name;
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
        // The unchecked cast to T is erased, so the original throwable escapes without wrapping.
        throw (T) thrown;
    }
}
