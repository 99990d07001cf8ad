package app.remote

/**
 * The hosted payment page service: [service] is the app's Analytics, whose HTTP client sends the
 * requests, and [baseUrl] (ending with "/") the service's address.
 */
class RemoteGateway(@JvmField val service: Any, @JvmField val baseUrl: String)
