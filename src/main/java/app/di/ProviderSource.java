/*
 * Marker subtype of Provider that adds no members; InstanceFactory implements it.
 */
package app.di;

import provider.Provider;

public interface ProviderSource extends Provider {
}
