package runtime;

/** Told when fresh translations were stored (true) or none were newer (false). */
public interface UpdateListener {
    void onUpdate(boolean updated);
}
