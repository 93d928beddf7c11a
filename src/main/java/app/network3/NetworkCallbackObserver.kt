package app.network3

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * [NetworkObserver] that uses a [ConnectivityManager.NetworkCallback] (Lollipop and later) to
 * listen to changes in the network connectivity.
 */
@SuppressLint("MissingPermission")
class NetworkCallbackObserver(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkObserver.Listener
) : NetworkObserver {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = onConnectivityChange(network, true)
        override fun onLost(network: Network) = onConnectivityChange(network, false)
    }

    // Registration happens during construction, so the factory's try/catch covers a failing
    // registerNetworkCallback.
    init {
        connectivityManager.registerNetworkCallback(
            android.net.NetworkRequest.Builder().build(), networkCallback
        )
    }

    /** Connected when any network has internet capability. */
    override fun isConnected(): Boolean {
        return connectivityManager.allNetworks.any { it.isConnected() }
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * The changed network counts as connected or not by the callback; the others by their
     * capabilities, so the listener gets the state of the device, not of one network.
     */
    private fun onConnectivityChange(network: Network, isOnline: Boolean) {
        val isAnyOnline = connectivityManager.allNetworks.any {
            if (it == network) isOnline else it.isConnected()
        }
        listener.onNetworkChanged(isAnyOnline)
    }

    private fun Network.isConnected(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(this)
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
