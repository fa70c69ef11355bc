/*
 * Reports whether the device's active network counts as usable by asking the platform connectivity
 * service for the active network and its capabilities, then sorting it by transport. The class
 * keeps only the service handle fetched in the constructor, so each read of the property queries
 * the platform afresh. Any missing piece yields false: no service, no active network, no
 * capabilities, or a transport other than Wi-Fi, cellular, VPN or ethernet.
 */
package ro.cyvivan.components.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkConnectivity(context: Context) {
    /**
     * Null when the system returns no connectivity service, so callers reading it directly must
     * handle that case.
     */
    @JvmField
    val connectivityManager: ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    // Wi-Fi needs the internet or validated capability; cellular, VPN and ethernet count as available
    // whatever their capabilities report.
    val isNetworkAvailable: Boolean
        get() {
            // A null manager skips the whole block, so the getter falls through to false.
            connectivityManager?.let { connectivityManager ->
                val network = connectivityManager.activeNetwork
                if (network != null) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                    if (networkCapabilities != null) {
                        // Transports are tested in this order, so a network that reports both
                        // Wi-Fi and VPN is judged by the Wi-Fi rule.
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                    || networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                    || networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                            return true
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                    || networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                            return true
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                    || networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                            return true
                        }
                    }
                }
            }
            return false
        }
}
