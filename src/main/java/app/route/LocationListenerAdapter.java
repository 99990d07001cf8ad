/*
 * Adapts Android's location listener to a single function: each location update is null-checked
 * and passed to the stored callback, while provider enable, disable and status events are only
 * null-checked and otherwise ignored.
 */
package app.route;

import kotlin.jvm.functions.Function1;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import static checks.NullChecks.checkNotNullParameter;

public final class LocationListenerAdapter implements LocationListener {
	/**
	 * Receives each non-null Location; whatever it returns is discarded.
	 */
	public final Function1 callback;

	public LocationListenerAdapter(Function1 callback) {
		this.callback = callback;
	}

	@Override
	public final void onLocationChanged(Location location) {
		checkNotNullParameter(location, "location");
		this.callback.invoke(location);
	}

	@Override
	public final void onProviderDisabled(String provider) {
		checkNotNullParameter(provider, "provider");
	}

	@Override
	public final void onProviderEnabled(String provider) {
		checkNotNullParameter(provider, "provider");
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
		checkNotNullParameter(provider, "provider");
		checkNotNullParameter(extras, "extras");
	}

}
