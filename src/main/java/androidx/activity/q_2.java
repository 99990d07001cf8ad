package androidx.activity;

/** A report posted to the main thread and run there (b). */
public interface q_2 {
    void b();
}
