/*
 * Plain mutable holder pairing an untyped object with a ViewModelStore.
 */
package androidx.activity;

import androidx.lifecycle.ViewModelStore;

public final class i_2 {
    public Object a;
    public ViewModelStore b;
}
