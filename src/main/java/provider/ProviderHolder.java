/*
 * Holds one TitleProvider, reachable through a settable static instance.
 */
package provider;

public final class ProviderHolder {

    public static ProviderHolder instance;

    public TitleProvider provider;
}
