package androidx.fragment.app;

/** A fragment manager as its saved-state hook sees it: O() saves all fragments' state (null when none). */
public interface U_2 {
    W_2 O();
}
