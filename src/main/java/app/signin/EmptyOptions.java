/*
 * Sign-in API options that carry no settings, shared through INSTANCE. equals is true for any two
 * EmptyOptions, because all the comparisons after the type check are between nulls. hashCode
 * hashes a fixed nine-slot array of false flags and nulls, so every instance has the same hash,
 * which keeps it consistent with equals.
 */
package app.signin;

import com.google.android.gms.common.api.Api;

import java.util.Objects;

import java.util.Arrays;

public final class EmptyOptions implements Api.ApiOptions.Optional {
    public static final EmptyOptions INSTANCE = new EmptyOptions();

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof EmptyOptions)) {
            return false;
        }
        return Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null);
    }

    @Override
    public final int hashCode() {
        Object[] array = new Object[9];
        array[0] = Boolean.FALSE;
        array[1] = Boolean.FALSE;
        array[2] = null;
        array[3] = Boolean.FALSE;
        array[4] = Boolean.FALSE;
        array[5] = null;
        array[6] = null;
        array[7] = null;
        array[8] = null;
        return Arrays.hashCode(array);
    }
}
