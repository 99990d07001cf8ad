package provider;

/**
 * Supplies an instance of a dependency each time get is called (the injection Provider contract).
 */
public interface Provider {
    Object get();
}
