package app.network3

/**
 * [NetworkObserver] implementation that always returns true
 * for the connection status.
 *
 * Used when we cannot register a [android.net.ConnectivityManager] instance
 * or when the `enableNetworkManager` flag is disabled, in which case
 * the observer will always assume that we are connected.
 */
object AlwaysConnectedObserver : NetworkObserver {

    /**
     * Returns always true.
     */
    override fun isConnected() = true

    /**
     * Nothing was registered, so there is nothing to release; callers may call shutdown
     * unconditionally.
     */
    override fun shutdown() {
        /* NOP */
    }
}
