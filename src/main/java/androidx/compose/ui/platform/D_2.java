package androidx.compose.ui.platform;

import java.util.Random;

/** A per-thread value chosen by kind; kind 4 holds a java.util.Random. */
public final class D_2 extends ThreadLocal<Object> {
    public final int kind;

    public D_2(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return kind == 4 ? new Random() : null;
    }
}
