/*
 * Produces a saved-state Bundle chosen by code a: codes 0 and 1 delegate to static helpers on j_2
 * and A_2, and any other code treats b as U_2.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.A_2;
import androidx.fragment.app.U_2;
import androidx.fragment.app.W_2;

import state.SavedStateSource;

public final class c_2 implements SavedStateSource {
    public final int a;
    public final Object b;

    public c_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Bundle saveState() {
        Object obj = this.b;

        switch (this.a) {
            case 0:
                return j_2.b0((j_2) obj);
            case 1:
                return A_2.e0((A_2) obj);
            default: {
                U_2 fragmentManager = (U_2) obj;
                Bundle bundle = new Bundle();
                W_2 fragmentState = fragmentManager.O();
                // When O() returns null, an empty Bundle is returned instead of storing a null
                // entry.
                if (fragmentState != null) {
                    bundle.putParcelable("android:support:fragments", fragmentState);
                }
                return bundle;
            }
        }
    }
}
