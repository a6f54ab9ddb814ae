/*
 * Scans the local IPv4 network for devices and builds and joins Wi-Fi networks through
 * WifiManager. startArpScan runs a command and parses its output into DeviceBean records, looking
 * up a brand for each MAC in MacDeviceDatabase. If the command finds nothing or throws, it falls
 * back to startPingScan, which pings hosts 1 to 254 of the current subnet. Both scans run on a
 * pooled background task and report once, on the UI thread, through ScanCallback.
 * createConfiguration picks one of the set*Key helpers from the encryption text, and
 * connectNetwork registers and enables the result.
 */
package com.peltenia.ptphoto.tools.utils

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.tools.database.MacDeviceDatabase
import com.peltenia.ptphoto.tools.database.MacDeviceEntity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.util.Locale
import java.util.regex.Pattern

object WifiUtils {

    private val TAG = StringDecoder.decode("", "")

    /**
     * Both patterns are used with find(), so a token matches if any part of it matches, not only
     * the whole token.
     */
    private val ipPattern = Pattern.compile(StringDecoder.decode("", ""))
    private val macPattern = Pattern.compile(StringDecoder.decode("", ""))

    /**
     * 通过分析Mac地址网卡的厂商信息
     */
    private fun lookupBrand(context: Context, mac: String?): String? {
        // Returns null for a null MAC, a MAC with fewer than four parts, a missing DAO, no
        // database hit, or any exception; otherwise it returns the stored brand.
        try {
            mac?.let {
                val macPrefixs = it.split(StringDecoder.decode("", ""))
                // At least four parts are required, although only the first three form the vendor
                // prefix.
                if (macPrefixs.size <= 3) {
                    return null
                }
                val k1 = macPrefixs[0].uppercase(Locale.ROOT)
                val k2 = macPrefixs[1].uppercase(Locale.ROOT)
                val k3 = macPrefixs[2].uppercase(Locale.ROOT)
                // The key is the first three parts uppercased and joined with ":". For example,
                // parts "ac", "de" and "48" give the key "AC:DE:48".
                val macDeviceEntity: MacDeviceEntity? =
                    MacDeviceDatabase.getDatabase(context).macDeviceDao?.findByMac(k1 + ":" + k2 + ":" + k3)
                if (macDeviceEntity != null) {
                    return macDeviceEntity.brand
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, StringDecoder.decode("", "") + e)
        }
        return null
    }

    /**
     * 依次 ping 当前网段的 1..254 号地址，收集有响应的设备
     */
    fun startPingScan(context: Context, timeout: Long, callback: ScanCallback?) {
        // Every ping result updates shared counters, and whichever comes first ends the scan: the
        // 254th ping report or the timeout timer.
        Log.d(TAG, StringDecoder.decode("", ""))
        ThreadUtils.ΟOOoο(5).execute {
            val deviceArray = ArrayList<DeviceBean>()
            val startTime = System.currentTimeMillis()
            var finishCount = 0
            var responseCount = 0
            // isFinish makes sure only the first finishing path calls the callback; later paths
            // see true and do nothing.
            var isFinish = false
            try {
                // When NetworkUtils.oΟΟΟΟ() returns null, onFailed is posted and the task ends
                // before any timer or ping starts.
                val subNet: String = NetworkUtils.oΟΟΟΟ() ?: let {
                    ThreadUtils.runOnUiThread { callback?.onFailed(StringDecoder.decode("", "")) }
                    return@execute
                }
                // This byte array is reused for every host, and only its last octet is rewritten
                // on each pass.
                val addressBytes = InetAddress.getByName(subNet).address
                //防止一直卡着
                ThreadUtils.runOnUiThreadDelayed({
                    // This is the timeout path, delayed by 1000 * timeout ms (for example, timeout
                    // 30 gives 30000 ms). It reports whatever devices have answered so far, or
                    // onFailed if none have.
                    Log.d(TAG, StringDecoder.decode("", "") + isFinish)
                    if (!isFinish) {
                        isFinish = true
                        ThreadUtils.runOnUiThread {
                            Log.d(TAG, StringDecoder.decode("", "") + responseCount + StringDecoder.decode("", "") + (System.currentTimeMillis() - startTime))
                            if (responseCount > 0) {
                                callback?.onSuccess(deviceArray)
                            } else {
                                callback?.onFailed(StringDecoder.decode("", ""))
                            }
                        }
                    }
                }, 1000 * timeout)
                // Hosts 0 and 255 are skipped, so exactly 254 pings are issued, and that count is
                // what the completion checks compare against.
                for (i in 1..254) {
                    addressBytes[3] = i.toByte()
                    try {
                        // The text from InetAddress.toString() is cleaned by a replacement before
                        // it is used as the ping target and stored in DeviceBean.ip.
                        val ip = InetAddress.getByAddress(addressBytes).toString()
                            .replace(StringDecoder.decode("", ""), "")
                        PingRunner.pingWithCount(ip, 1, object : PingRunner.PingCallback {
                            override fun onSuccess(result: PingRunner.PingResult) {
                                responseCount++
                                finishCount++
                                Log.d(TAG, StringDecoder.decode("", "") + ip + StringDecoder.decode("", "") + responseCount + " " + finishCount)
                                val deviceBean = DeviceBean()
                                deviceBean.ip = ip
                                deviceArray.add(deviceBean)
                                // Completion needs finishCount to reach 254. If any address threw
                                // before its ping was issued, that count is never reached, and
                                // only the timer ends the scan.
                                if (!isFinish && finishCount >= 254) {
                                    isFinish = true
                                    ThreadUtils.runOnUiThread {
                                        Log.d(TAG, StringDecoder.decode("", "") + responseCount + StringDecoder.decode("", "") + (System.currentTimeMillis() - startTime))
                                        if (responseCount > 0) {
                                            callback?.onSuccess(deviceArray)
                                        } else {
                                            callback?.onFailed(StringDecoder.decode("", ""))
                                        }
                                    }
                                }
                            }

                            override fun onFailed(msg: String?) {
                                finishCount++
                                Log.d(TAG, StringDecoder.decode("", "") + ip + StringDecoder.decode("", "") + responseCount + " " + finishCount)
                                if (!isFinish && finishCount >= 254) {
                                    isFinish = true
                                    ThreadUtils.runOnUiThread {
                                        Log.d(TAG, StringDecoder.decode("", "") + responseCount + StringDecoder.decode("", "") + (System.currentTimeMillis() - startTime))
                                        if (responseCount > 0) {
                                            callback?.onSuccess(deviceArray)
                                        } else {
                                            callback?.onFailed(StringDecoder.decode("", ""))
                                        }
                                    }
                                }
                            }

                            override fun onLatency(latency: Float) {
                            }

                        })
                        // 每 10 个地址暂停 1 秒
                        if (i % 10 == 0) {
                            // The pause runs at i = 10, 20 … 250, which is 25 pauses. That adds
                            // about 25 seconds to issuing the pings, so short timeouts can fire
                            // before every host has been tried.
                            try {
                                Thread.sleep(1000)
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                        // A failure for one address is logged and the loop moves on to the next
                        // host.
                        Log.d(TAG, StringDecoder.decode("", "") + e)
                    }
                }
            } catch (e: java.lang.Exception) {
                // Errors outside the per-address loop, such as an unparsable subnet, end the scan
                // with the exception message, which may be null.
                Log.e(TAG, StringDecoder.decode("", "") + e)

                ThreadUtils.runOnUiThread { callback?.onFailed(e.message) }
            }
        }
    }

    fun startArpScan(context: Context, timeout: Long, callback: ScanCallback?) {
        // Runs a command on a background task, keeps each output line whose first space-separated
        // token matches ipPattern, and turns it into a DeviceBean.
        Log.d(TAG, StringDecoder.decode("", ""))

        ThreadUtils.ΟOOoο(5).execute {
            try {
                // The command's stdout is read until EOF; stderr and the exit code are not
                // examined.
                var appData: java.lang.Process? = Runtime.getRuntime().exec(StringDecoder.decode("", ""))
                val bufferedReader = BufferedReader(InputStreamReader(appData!!.inputStream))
                var line: String?
                val deviceArray = ArrayList<DeviceBean>()
                var deviceCount = 0

                while (bufferedReader.readLine().also { line = it } != null) {
                    Log.d(TAG, StringDecoder.decode("", "") + line)
                    // Lines beginning with this prefix are skipped before parsing.
                    if (line!!.startsWith(StringDecoder.decode("", ""))) {
                        continue;
                    }
                    val splits = line!!.split(" ")
                    if (splits.isEmpty()) {
                        continue;
                    }
                    // Only the first token is tested as an IP. Lines led by other text are ignored
                    // even if they contain an address later.
                    val matcher = ipPattern.matcher(splits[0])
                    if (matcher.find()) {
                        deviceCount++
                        val info = DeviceBean()
                        info.ip = splits[0]
                        // The first token matching macPattern becomes the MAC, and its brand is
                        // looked up in the database on this background thread; later matches on
                        // the same line are ignored.
                        for (item in splits) {
                            if (macPattern.matcher(item).find()) {
                                info.mac = item
                                info.brand = lookupBrand(context, item)
                                break
                            }
                        }
                        deviceArray.add(info)
                        Log.d(TAG, StringDecoder.decode("", "") + deviceCount + StringDecoder.decode("", "") + info)
                    }
                }
                Log.d(TAG, StringDecoder.decode("", "") + deviceCount)
                // A non-empty result goes straight to onSuccess. With zero devices, the same
                // context, timeout and callback are passed to startPingScan, which starts its own
                // background task.
                if (deviceCount > 0) {
                    ThreadUtils.runOnUiThread { callback?.onSuccess(deviceArray) }
                    return@execute
                }
                // 没有找到设备时改用 ping 扫描
                startPingScan(context, timeout, callback)
                return@execute
            } catch (e: Exception) {
                Log.d(TAG, StringDecoder.decode("", "") + e)
                // Any error while running or reading the command also falls back to the ping scan,
                // so the caller still gets exactly one report.
                startPingScan(context, timeout, callback)
            }
        }
    }

    /**
     * 设置无线上网密钥信息
     */
    fun setWpa3Key(
        config: WifiConfiguration,
        password: String
    ) {

        // The SAE key-management bit is only set on Android Q and later, but the passphrase is set
        // on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.SAE)
        }
        // Wrapping the password in double quotes marks it as an ASCII passphrase. For example, abc
        // is stored as "abc" with the quotes.
        config.preSharedKey = "\"" + password + "\""
    }

    /**
     * 设置无密码的上网密钥信息
     */
    fun setOpenNetwork(config: WifiConfiguration) {
        // Only the NONE key-management bit is set; other bit sets on the configuration are left as
        // they were.
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
    }

    /**
     * 设置WPA上网密钥信息
     */
    fun setWpaKey(config: WifiConfiguration, password: String) {

        // Each bit set is cleared before being set, so earlier settings on the same configuration
        // do not carry over.
        config.preSharedKey = "\"" + password + "\""
        config.allowedAuthAlgorithms.clear()
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
        config.allowedGroupCiphers.clear()
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
        config.allowedKeyManagement.clear()
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
        config.allowedPairwiseCiphers.clear()
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
        // RSN is the only protocol allowed, together with WPA_PSK key management and CCMP or TKIP
        // pairwise ciphers.
        config.allowedProtocols.clear()
        config.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
    }

    /**
     * 设置wep上网密钥信息
     */
    fun setWepKey(config: WifiConfiguration, password: String) {
        // The quoted password goes into slot 0, and wepTxKeyIndex 0 selects that same slot for
        // sending.
        config.wepKeys[0] = "\"" + password + "\""
        config.wepTxKeyIndex = 0
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        // Unlike setWpaKey, nothing is cleared here, so bits already set on the configuration stay
        // set.
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
    }


    /**
     * 创建WiFi配置信息
     */
    fun createConfiguration(
        ssid: String,
        password: String,
        wifiReserveSSID: Boolean,
        encryption: String,
        bssid: String?
    ): WifiConfiguration {
        // The SSID is quoted so it is read as a literal name.
        val config = WifiConfiguration()
        config.SSID = "\"" + ssid + "\""
        // When wifiReserveSSID is true, the network is marked hidden so it is probed for even when
        // it does not broadcast its name.
        if (wifiReserveSSID) {
            config.hiddenSSID = true
        }
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + encryption)
        // The checks run in order and the first match wins. The first branch also requires Android
        // Q, so on older versions the text falls through to the WPA, WEP and open tests; anything
        // matching none of them becomes an open network.
        if (encryption.contains(StringDecoder.decode("", "")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setWpa3Key(config, password)
        } else if (encryption.contains(StringDecoder.decode("", "")) || encryption.contains(StringDecoder.decode("", ""))
        ) {
            setWpaKey(config, password)
        } else if (encryption.contains(StringDecoder.decode("", ""))) {
            setWepKey(config, password)
        } else {
            setOpenNetwork(config)
        }
        config.status = WifiConfiguration.Status.ENABLED
        // bssid may be null, which leaves the configuration without a BSSID.
        config.BSSID = bssid
        return config
    }

    fun connectNetwork(wifiManager: WifiManager, config: WifiConfiguration): Boolean {
        // Under the platform API, addNetwork returns -1 on failure, and enableNetwork then reports
        // false.
        val wcgId = wifiManager.addNetwork(config)
        wifiManager.disconnect()
        val connectionInfo = wifiManager.connectionInfo
        // Passing true to enableNetwork disables the other saved networks so this one is tried.
        // The later reconnect then starts the connection attempt.
        val ok = wifiManager.enableNetwork(wcgId, true)
        wifiManager.reconnect()
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ok)
        // The configuration is only saved when enabling succeeded; on failure, the configuration
        // text is passed to u3bfOu3bfu39f0.ΟoΟΟo instead.
        if (ok) {
            wifiManager.saveConfiguration()
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), config.toString())
        }
        return ok
    }

    /**
     * One scan result, carried through ScanCallback and passed between components as a Parcelable.
     * Fields are mutable and default to empty strings.
     */
    class DeviceBean(
        var ip: String? = "",
        var mac: String? = "",
        var brand: String? = ""
    ) : Parcelable {
        /**
         * Reads ip, mac and brand in the same order writeToParcel writes them; changing one order
         * without the other would swap fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(ip)
            parcel.writeString(mac)
            parcel.writeString(brand)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable requires a static CREATOR field, which the named companion object provides.
         */
        companion object CREATOR : Parcelable.Creator<DeviceBean> {
            override fun createFromParcel(parcel: Parcel): DeviceBean {
                return DeviceBean(parcel)
            }

            override fun newArray(size: Int): Array<DeviceBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Two beans are equal only when all three fields match, with nulls comparing equal to
         * nulls.
         */
        override fun equals(other: Any?): Boolean {

            if (this === other) return true

            if (other !is DeviceBean) return false

            if (ip != other.ip) return false
            if (mac != other.mac) return false
            if (brand != other.brand) return false

            return true
        }

        override fun hashCode(): Int {
            // Null fields add 0, and each step multiplies by 31. Because the fields are mutable,
            // changing one after the bean is put in a hash set or map changes its hash.
            var result = ip?.hashCode() ?: 0
            result = 31 * result + (mac?.hashCode() ?: 0)
            result = 31 * result + (brand?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return StringDecoder.decode("", "") + ip + StringDecoder.decode("", "") + mac + StringDecoder.decode("", "") + brand + ")"
        }
    }

    /**
     * The scans call exactly one of these methods on the UI thread. onFailed may get a null
     * message when an exception had none.
     */
    interface ScanCallback {
        fun onSuccess(deviceArray: ArrayList<DeviceBean>)
        fun onFailed(msg: String?)
    }
}
