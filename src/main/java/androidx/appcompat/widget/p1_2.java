package androidx.appcompat.widget;

/** A triple of values, any of which may be null (the shared empty one holds three nulls). */
public final class p1_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public p1_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
