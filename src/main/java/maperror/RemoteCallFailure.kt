package maperror

/** A map binder call that failed, rethrown unchecked (the Maps SDK's own wrapper). */
typealias RemoteCallFailure = com.google.android.gms.maps.model.RuntimeRemoteException
