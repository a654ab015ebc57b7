/*
 * Re-reads the active network on every gain or loss and writes whether it offers internet into
 * both Xtudr.connected and Xtudr.connectionState.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.obratia.xtudrandroid.Xtudr

/**
 * Keeps Xtudr.connected and Xtudr.connectionState in step with the default network.
 */
class ConnectivityCallback(private val connectivityManager: ConnectivityManager) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) = update()

    override fun onLost(network: Network) = update()

    private fun update() {
        // activeNetwork is queried instead of the callback's network; a null network gives null
        // capabilities and so false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        Xtudr.connected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        Xtudr.connectionState.value = Xtudr.connected
    }
}
