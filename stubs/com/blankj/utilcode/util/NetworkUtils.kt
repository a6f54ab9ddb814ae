// Stand-in for blankj utilcode's NetworkUtils (plain and obfuscated member names): the device's network state.
package com.blankj.utilcode.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkUtils {
    enum class NetworkType { NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO }

    private val app get() = u3bf0u39fu39fu39f.ΟΟoΟ0()
    private val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val wifi get() = app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @JvmStatic fun getNetworkType(): NetworkType {
        val info = connectivity.activeNetworkInfo
        if (info == null || !info.isAvailable) return NetworkType.NETWORK_NO
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkType.NETWORK_WIFI
            ConnectivityManager.TYPE_ETHERNET -> NetworkType.NETWORK_ETHERNET
            // Every mobile connection is reported as 4G here, unlike utilcode, which tells 2G, 3G,
            // 4G and 5G apart by the network subtype.
            ConnectivityManager.TYPE_MOBILE -> NetworkType.NETWORK_4G
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }

    /** The first address of an interface that is up, IPv4 or IPv6. */
    @JvmStatic fun getIPAddress(useIPv4: Boolean): String {
        for (nif in NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()) {
            if (!nif.isUp || nif.isLoopback) continue
            for (address in nif.inetAddresses.toList()) {
                if (address.isLoopbackAddress || (address is Inet4Address) != useIPv4) continue
                // An IPv6 address comes back as the platform writes it, scope suffix included,
                // unlike utilcode, which cuts it at '%' and upper-cases it.
                return address.hostAddress ?: continue
            }
        }
        return ""
    }

    /** isConnected */
    @JvmStatic fun οOοοO(): Boolean = connectivity.activeNetworkInfo?.isConnected == true
    /** isAvailable */
    @JvmStatic fun oΟοOΟ(): Boolean = connectivity.activeNetworkInfo?.isAvailable == true
    /** isWifiConnected */
    @JvmStatic fun oOΟoo(): Boolean = getNetworkType() == NetworkType.NETWORK_WIFI && οOοοO()
    /** the SSID of the Wi-Fi network in use, without quotes */
    @JvmStatic fun OοOΟO(): String = wifi.connectionInfo?.ssid?.removeSurrounding("\"") ?: ""
    /** getWifiEnabled */
    @JvmStatic fun OO0oO(): Boolean = wifi.isWifiEnabled
    /** setWifiEnabled */
    @JvmStatic fun OoοOO(enabled: Boolean) { wifi.isWifiEnabled = enabled }
    /** getIpAddressByWifi: null when not on Wi-Fi */
    @JvmStatic fun oΟΟΟΟ(): String? {
        val ip = wifi.connectionInfo?.ipAddress ?: 0
        if (ip == 0) return null
        return "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
    }
}
