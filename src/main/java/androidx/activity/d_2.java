/*
 * Context-available listener that forwards to a static hook chosen by code a; the context argument
 * itself is never used.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.A_2;

import contextaware.ContextAvailableListener;

public final class d_2 implements ContextAvailableListener {
    public final int a;
    public final j_2 b;

    public d_2(j_2 b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.a) {
            case 0:
                j_2.a0(this.b);
                return;
            default:
                // Any code other than 0 needs b to be an A_2, or the cast throws.
                A_2.d0((A_2) this.b);
                return;
        }
    }
}
