package androidx.activity;

import androidx.lifecycle.A0_2;

/**
 * Plain mutable holder; both fields stay null until assigned.
 */
public final class i_2 {
    public Object a;
    public A0_2 b;
}
