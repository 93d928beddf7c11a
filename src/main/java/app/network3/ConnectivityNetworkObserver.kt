/*
 * Reports connectivity by asking the connectivity service for the active network, and tells a
 * listener about changes through a broadcast receiver registered as soon as the object is built.
 * On each connectivity broadcast the receiver calls back into this observer's isConnected, so the
 * listener gets a fresh reading. Calling shutdown unregisters the receiver.
 */
package app.network3

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * [NetworkObserver] that uses a [BroadcastReceiver] to subscribe and
 * listen to changes in the network connectivity.
 */
@SuppressLint("MissingPermission")
class ConnectivityNetworkObserver(
    private val context: Context,
    private val connectivityManager: ConnectivityManager,
    listener: NetworkObserver.Listener
) : NetworkObserver {

    private val receiver = ConnectivityReceiver(listener, this)

    // Register a broadcast receiver to listen to changes in the network connectivity.
    init {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun isConnected(): Boolean {
        val info = connectivityManager.activeNetworkInfo
        // A network that is still connecting counts as connected here.
        return info != null && info.isConnectedOrConnecting
    }

    override fun shutdown() {
        context.unregisterReceiver(receiver)
    }

    class ConnectivityReceiver(
        private val listener: NetworkObserver.Listener,
        private val observer: ConnectivityNetworkObserver
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent, or any other action, is ignored without calling the listener.
            if (intent?.action != ConnectivityManager.CONNECTIVITY_ACTION) {
                return
            }

            listener.onNetworkChanged(observer.isConnected())
        }
    }
}
