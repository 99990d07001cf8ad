package androidx.lifecycle;

/** Holds a value that is dropped (set to null) when its owner goes away. */
public class k_2 {
    public Object b;
}
