package app.network3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import coil.util.Logger
import logging.catching

/**
 * Reports whether the device has a usable network and owns any system registration made to track
 * it.
 */
interface NetworkObserver {

    fun isConnected(): Boolean

    /**
     * Releases whatever registration the implementation made; call it once when the observer is no
     * longer needed.
     */
    fun shutdown()

    interface Listener {
        // Receives the connection state computed at the moment of the change, not a delta.
        fun onNetworkChanged(isConnected: Boolean)
    }

    /**
     * Factory for the [NetworkObserver] implementation.
     * On Android versions on or after Lollipop (API level 21) we will use
     * the [NetworkCallbackObserver]. If we are running in an older Android
     * version we will use the [ConnectivityNetworkObserver].
     *
     * We will return [AlwaysConnectedObserver] instead if the `enableNetworkManager` flag is disabled,
     * if the connectivity service or the network state permission is unavailable,
     * or if an exception was thrown while trying to register/initialize the listeners.
     */
    companion object Factory {
        fun create(context: Context, enableNetworkManager: Boolean, listener: Listener, logger: Logger?): NetworkObserver {

            // return fail safe with true as default value if feature has been turned off
            if (!enableNetworkManager) {
                return AlwaysConnectedObserver
            }

            // Null when the connectivity service is unavailable, which sends creation to the
            // always-connected fallback.
            val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            val permissionGranted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) == PackageManager.PERMISSION_GRANTED

            // Both the service and ACCESS_NETWORK_STATE are required; missing either falls back to
            // always connected.
            return if (connectivityManager != null && permissionGranted) {
                // Constructors register with the system and may throw, so a failure degrades to
                // always connected instead of crashing.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        NetworkCallbackObserver(connectivityManager, listener)
                    } else {
                        ConnectivityNetworkObserver(context, connectivityManager, listener)
                    }
                } catch (ex: Exception) {
                    logger?.catching("NetworkObserver", RuntimeException("Failed to register network observer.", ex))
                    AlwaysConnectedObserver
                }
            } else {
                // Only logs when the logger is configured at WARN or more verbose.
                if (logger != null && logger.level <= Log.WARN) {
                    logger.log("NetworkObserver", Log.WARN, "Unable to register network observer.", null)
                }
                AlwaysConnectedObserver
            }
        }
    }
}
