package androidx.fragment.app;

import android.os.Bundle;

/**
 * A fragment activity. e0 and d0 are its saved-state and context-available hooks; the fragment
 * state itself is kept by FragmentActivity, so e0 gives an empty bundle and d0 has nothing left to
 * restore.
 */
public class A_2 extends FragmentActivity {
    public static Bundle e0(A_2 activity) {
        return new Bundle();
    }

    public static void d0(A_2 activity) {
    }
}
