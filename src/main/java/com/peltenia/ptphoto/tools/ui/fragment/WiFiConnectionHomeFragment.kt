/*
 * Drives a Wi-Fi home screen that shows one of three layouts (noNetworkLayout, connectedLayout,
 * wifiListLayout), a list of scanned networks and a ping result. initView wires the connect
 * button, then initWifiState picks the layout from a permission check and NetworkUtils flags and
 * registers a broadcast receiver, and finally a ping starts. initWifiRecycler rebuilds
 * wifiBeanList from scan results, putting a bean that matches the current SSID first with state 1
 * and giving the rest state 3. The receiver keeps those states in step with connection broadcasts,
 * either by resetting them or through updateConnectedWifi. wifiBeanList and wifiAdapter are shared
 * by all these paths, and onDestroyView unregisters the receiver that initWifiState registered.
 */
package com.peltenia.ptphoto.tools.ui.fragment

import UiHelpers.Callbacks.permission.AttributionApi
import UiHelpers.Callbacks.permission.PermissionChecker as PermissionRequest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfOu3bfu3bfO_2
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder.decode
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.databinding.FragmentWifiConnectionHomeBinding
import com.peltenia.ptphoto.tools.adapter.WifiListAdapter
import com.peltenia.ptphoto.tools.bean.WifiBean
import com.peltenia.ptphoto.tools.ui.activity.WifiConnectDialogActivity
import com.peltenia.ptphoto.tools.utils.NetworkSignalUtils
import com.peltenia.ptphoto.tools.utils.PingRunner
import com.peltenia.ptphoto.utils.HomePress
import java.util.Collections
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.json.JSONObject

class WiFiConnectionHomeFragment :
    BaseFragment1<BaseViewModel, FragmentWifiConnectionHomeBinding>() {

    /**
     * Tag passed to every u3bfOu3bfu39f0.ΟoΟΟo call inside WifiBroadcastReceiver.
     */
    private val logTag = decode("", "")
    /**
     * Kept as a field so that onDestroyView can unregister the same instance that initWifiState
     * registered.
     */
    private var wifiReceiver: WifiBroadcastReceiver? = null

    /**
     * A snapshot set only in initWifiState; granting permissions later in requestWifiPermissions
     * does not update it.
     */
    private var hasPermission = false

    /**
     * Backing list handed to WifiListAdapter. initWifiRecycler clears and refills it, while
     * updateConnectedWifi and the receiver edit it in place and then notify the adapter.
     */
    val wifiBeanList = ArrayList<WifiBean>()
    /**
     * Stays null until initWifiRecycler reaches its list branch, so the receiver's notify calls do
     * nothing before then.
     */
    private var wifiAdapter: WifiListAdapter? = null

    /**
     * Both entries are checked by hasAllPermissions and requested together by
     * requestWifiPermissions.
     */
    private val permissions = arrayOf(
        decode(
            "",
            ""
        ),
        decode(
            "",
            ""
        )
    )

    /**
     * The click handler is bound before initWifiState changes connectText, and the ping runs
     * independently of the layout chosen.
     */
    override fun initView(savedInstanceState: Bundle?) {
        bindConnectClick()
        initWifiState()
        loadPingInfo()
    }

    /**
     * The button's current text selects its action: a match with the decoded label starts the
     * permission request, and any other text fires the decoded intent action on API 28+ or calls
     * NetworkUtils.OoοOO(true) below that. initWifiState and onGranted set that text, so it serves
     * as the mode switch.
     */
    fun bindConnectClick() {
        mViewBind?.connectText?.setOnClickListener {
            if (decode(
                    "",
                    ""
                ) == mViewBind?.connectText?.text.toString()
            ) {
                requestWifiPermissions()
            } else {
                // Failures while starting the activity, such as ActivityNotFoundException when
                // nothing handles the action, are logged with their message instead of
                // propagating.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        startActivity(
                            Intent(
                                decode(
                                    "",
                                    ""
                                )
                            )
                        )
                    } else {
                        NetworkUtils.OoοOO(true)
                    }
                } catch (exception: Exception) {
                    u3bfOu3bfu39f0.ΟoΟΟo(
                        decode("", ""),
                        decode("", "") + exception.message
                    )
                }


            }

        }

    }


    /**
     * Runs on every resume. When NetworkUtils.oOΟoo() is true it rewrites the hint and sets icon
     * 2, and in every case it sends a one-entry JSONObject to u39fu39fou39f0.ΟΟoΟ0.OοOΟO, stores a
     * KvCache string and sets homePress to home_click.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtils.oOΟoo()) {
            // Color.parseColor throws IllegalArgumentException for an unparsable colour string,
            // and it runs each time this chain is built.
            SpanUtils.with(mViewBind?.hintText)
                .ΟΟoΟ0(decode("", ""))
                .o0OOΟ(Color.parseColor(decode("", "")))
                .ΟΟoΟ0(decode("", ""))
                .o0OOΟ(Color.parseColor(decode("", "")))
                .oΟοOΟ()

            mViewBind.wifiIcon.setImageResource(R.drawable.icon_wifi_connection_2)
        }

        val jsonObject = JSONObject()
        jsonObject.put(
            decode("", ""),
            decode("", "")
        )
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            decode("", ""),
            jsonObject
        )

        KvCache.Prefs.putString(
            decode("", ""),
            decode("", "")
        )
        YoYoApplication.instance.homePress = HomePress.home_click

    }


    /**
     * Fills logMap with three yes/no entries and then picks a layout. Both permissions must be
     * granted for hasPermission to be true.
     */
    private fun initWifiState() {
        hasPermission = hasAllPermissions()

        val logMap = HashMap<String, String>()
        logMap[decode("", "")] =
            if (hasPermission) decode("", "") else decode(
                "",
                ""
            )

        val isWifiEnabled = NetworkUtils.OO0oO()
        logMap[decode("", "")] =
            if (isWifiEnabled) decode("", "") else decode("", "")

        logMap[decode("", "")] =
            if (NetworkUtils.oOΟoo()) decode("", "") else decode(
                "",
                ""
            )

        // Branches are tested in order. The else branch is the case with no permission and a false
        // isWifiEnabled, and it only shows noNetworkLayout, leaving the icon and texts as they
        // are.
        when {
            !hasPermission && isWifiEnabled -> {
                mViewBind?.noNetworkLayout?.visibility = View.VISIBLE
                mViewBind?.connectedLayout?.visibility = View.GONE
                mViewBind?.wifiListLayout?.visibility = View.GONE
                mViewBind?.statusIcon?.setImageResource(R.drawable.tools_ic_location2)
                mViewBind?.statusTitle?.text = decode("", "")
                mViewBind?.connectText?.text = decode("", "")
                SpanUtils.with(mViewBind?.hintText)
                    .ΟΟoΟ0(decode("", ""))
                    .o0OOΟ(Color.parseColor(decode("", "")))
                    .ΟΟoΟ0(decode("", ""))
                    .o0OOΟ(Color.parseColor(decode("", "")))
                    .oΟοOΟ()

                mViewBind.wifiIcon.setImageResource(R.drawable.icon_wifi_connection_1)
                logMap[decode("", "")] =
                    decode("", "")
            }

            // The only branch that builds the list. initWifiRecycler runs before the logMap entry,
            // so that entry reflects the filled wifiBeanList.
            hasPermission && isWifiEnabled -> {
                initWifiRecycler()
                logMap[decode("", "")] =
                    if (u3bfOu3bfu3bfO_2.ΟΟoΟ0(wifiBeanList)) decode(
                        "",
                        ""
                    ) else decode("", "")
            }

            hasPermission && !isWifiEnabled -> {
                mViewBind?.noNetworkLayout?.visibility = View.VISIBLE
                mViewBind?.connectedLayout?.visibility = View.GONE
                mViewBind?.wifiListLayout?.visibility = View.GONE
                mViewBind?.statusIcon?.setImageResource(R.drawable.tools_ic_open_wifi)
                mViewBind?.statusTitle?.text = decode("", "")
                mViewBind?.connectText?.text = decode("", "")
                logMap[decode("", "")] =
                    decode("", "")
                SpanUtils.with(mViewBind?.hintText)
                    .ΟΟoΟ0(decode("", ""))
                    .o0OOΟ(Color.parseColor(decode("", "")))
                    .ΟΟoΟ0(decode("", ""))
                    .o0OOΟ(Color.parseColor(decode("", "")))
                    .oΟοOΟ()

                mViewBind.wifiIcon.setImageResource(R.drawable.icon_wifi_connection_3)
            }

            else -> {
                mViewBind?.noNetworkLayout?.visibility = View.VISIBLE
                mViewBind?.connectedLayout?.visibility = View.GONE
                mViewBind?.wifiListLayout?.visibility = View.GONE
                logMap[decode("", "")] =
                    decode("", "")
            }
        }


        // All three actions go to one receiver registered on the activity, which ties its lifetime
        // to the onDestroyView pairing below.
        wifiReceiver = WifiBroadcastReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(decode("", ""))
        intentFilter.addAction(decode("", ""))
        intentFilter.addAction(decode("", ""))
        activity?.registerReceiver(wifiReceiver, intentFilter)


    }

    /**
     * Pairs with registerReceiver in initWifiState. The call is skipped when the fragment has no
     * activity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.unregisterReceiver(wifiReceiver)
    }

    /**
     * Requests both permissions at once. On a grant, NetworkUtils.OO0oO() is checked again: true
     * shows wifiList and builds the list, and false shows the no-network layout with the
     * open-Wi-Fi icon and new title and button text. On a denial, only the no-network layout is
     * shown.
     */
    private fun requestWifiPermissions() {
        PermissionRequest.with(this)
            .permission(permissions)
            .request(object : AttributionApi {
                override fun onGranted(
                    permissions: MutableList<String>,
                    all: Boolean
                ) {
                    if (NetworkUtils.OO0oO()) {
                        mViewBind?.noNetworkLayout?.visibility = View.GONE
                        mViewBind?.wifiList?.visibility = View.VISIBLE
                        mViewBind?.connectedLayout?.visibility = View.GONE
                        initWifiRecycler()
                    } else {
                        mViewBind?.noNetworkLayout?.visibility = View.VISIBLE
                        mViewBind?.wifiList?.visibility = View.GONE
                        mViewBind?.connectedLayout?.visibility = View.GONE
                        mViewBind?.statusIcon?.setImageResource(R.drawable.tools_ic_open_wifi)
                        mViewBind?.statusTitle?.text = decode("", "")
                        mViewBind?.connectText?.text = decode("", "")

                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    never: Boolean
                ) {
                    super.onDenied(permissions, never)
                    mViewBind?.noNetworkLayout?.visibility = View.VISIBLE
                    mViewBind?.wifiList?.visibility = View.GONE
                    mViewBind?.connectedLayout?.visibility = View.GONE
                }
            })
    }

    /**
     * Clearing first prevents duplicates when this runs again, for example after a permission
     * grant. If u3bfOu3bfu3bfO_2.oΟΟΟΟ(scanResults) is false, connectedLayout with icon 3 is shown
     * and the method returns before any adapter is created.
     */
    private fun initWifiRecycler() {
        wifiBeanList.clear()
        // 获取到的wifi列表
        val scanResults = NetworkSignalUtils.getUniqueScanResults()
        if (!u3bfOu3bfu3bfO_2.oΟΟΟΟ(scanResults)) {
            SpanUtils.with(mViewBind?.hintText)
                .ΟΟoΟ0(decode("", ""))
                .o0OOΟ(Color.parseColor(decode("", "")))
                .ΟΟoΟ0(decode("", ""))
                .o0OOΟ(Color.parseColor(decode("", "")))
                .oΟοOΟ()

            mViewBind.wifiIcon.setImageResource(R.drawable.icon_wifi_connection_3)
            mViewBind?.noNetworkLayout?.visibility = View.GONE
            mViewBind?.wifiListLayout?.visibility = View.GONE
            mViewBind?.connectedLayout?.visibility = View.VISIBLE
            return
        }


        mViewBind?.noNetworkLayout?.visibility = View.GONE
        mViewBind?.connectedLayout?.visibility = View.GONE
        mViewBind?.wifiListLayout?.visibility = View.VISIBLE

        // 获取当前已经连接的wifi
        val ssid = NetworkUtils.OοOΟO()


        // 未连接上的wifi合集
        val list = ArrayList<WifiBean>()
        // Each scan result becomes a state-3 bean whose signal level is converted by
        // NetworkSignalUtils.rssiToLevel.
        val result = scanResults.size
        for (i in 0 until result) {
            val bean = WifiBean()
            bean.capabilities = scanResults[i]?.capabilities
            bean.level = NetworkSignalUtils.rssiToLevel(scanResults[i]!!.level)
            bean.wifiName = scanResults[i]?.SSID
            bean.setState(3)
            bean.stateCopy = decode("", "")
            list.add(bean)
        }


        // Moves at most one bean into wifiBeanList, the first whose name matches ssid. When ssid
        // contains the decoded substring, the bean name is wrapped in double quotes before
        // comparing, so a bean named Home is compared as "Home". The break right after list.remove
        // stops the for-each iterator from advancing, which avoids a
        // ConcurrentModificationException.
        if (!TextUtils.isEmpty(ssid)) {

            for (bean in list) {
                val wifiName =
                    if (ssid.contains(decode("", ""))) "\"" + bean.wifiName + "\"" else bean.wifiName
                if (wifiName == ssid) {
                    bean.setState(1)
                    bean.stateCopy = decode("", "")
                    wifiBeanList.add(bean)
                    list.remove(bean)
                    break
                }
            }

        }


        // Remaining beans are copied as new state-3 objects after the matched one. Example: scan
        // A, B, C with ssid matching B gives B(1), A(3), C(3).
        for (i in list.indices) {
            val bean = WifiBean()
            bean.capabilities = list[i].capabilities
            bean.level = list[i].level
            bean.wifiName = list[i].wifiName
            bean.setState(3)
            bean.stateCopy = decode("", "")
            wifiBeanList.add(bean)
        }

        // The adapter wraps the same wifiBeanList, so in-place edits appear after
        // notifyDataSetChanged. A new adapter and layout manager are created on every call.
        wifiAdapter = WifiListAdapter(wifiBeanList)
        val linearLayoutManager = object : LinearLayoutManager(activity) {}
        mViewBind?.wifiList?.layoutManager = linearLayoutManager
        mViewBind?.wifiList?.adapter = wifiAdapter
        list.clear()
        // Clicking a row opens WifiConnectDialogActivity with that row's wifiName and two empty
        // strings. The click does nothing while context is null.
        wifiAdapter?.oOοοΟ { adapter, view, position ->
            context?.let {
                val wifiName = (wifiAdapter?.getItem(position) as? WifiBean)?.wifiName
                WifiConnectDialogActivity.start(
                    it,
                    wifiName,
                    "",
                    ""
                )
            }
        }

    }

    /**
     * Returns early when u3bfOu3bfu3bfO_2.ΟΟoΟ0(wifiBeanList) is true. Otherwise it resets every
     * bean to state 3, sorts by WifiBean's natural order and finds the first bean whose quoted
     * name equals connectedWifi. That bean is replaced by a copy with state 1, or state 2 for any
     * other connectState, at index 0. Example: sorted A, B, C with connectedWifi "C" becomes C(1),
     * A(3), B(3). Without a match, nothing is moved or notified.
     */
    fun updateConnectedWifi(connectedWifi: String, connectState: Int) {
        val bean = WifiBean()
        if (u3bfOu3bfu3bfO_2.ΟΟoΟ0(wifiBeanList)) {
            return
        }
        for (i in wifiBeanList.indices) {
            wifiBeanList[i].setState(3)
        }
        Collections.sort(wifiBeanList)
        var index = -1
        for (i in wifiBeanList.indices) {
            val wifiBean = wifiBeanList[i]
            if (index == -1 && "\"" + wifiBean.wifiName + "\"" == connectedWifi) {
                bean.level = wifiBean.level
                bean.wifiName = wifiBean.wifiName
                bean.capabilities = wifiBean.capabilities
                if (connectState == 1) {
                    bean.setState(1)
                } else {
                    bean.setState(2)
                }
                index = i
            }
        }
        if (index != -1) {
            wifiBeanList.removeAt(index)
            wifiBeanList.add(0, bean)
            wifiAdapter?.notifyDataSetChanged()
        }


    }

    /**
     * Pings the host stored in the domain_red_packet_ping string resource. Only onSuccess updates
     * the UI, and latency updates and failures are ignored.
     */
    fun loadPingInfo() {
        val address = activity?.resources?.getString(R.string.domain_red_packet_ping)
        address?.let {
            PingRunner.ping(it, object : PingRunner.PingCallback {
                override fun onLatency(latency: Float) {
                }

                override fun onSuccess(pingResult: PingRunner.PingResult) {
                    mViewBind.pingText.text = pingResult.avg.toString() + decode("", "")
                    // avg is truncated before the inclusive range test: 60.9 becomes 60 and gets
                    // the first label, while 19.9 becomes 19 and gets the second.
                    if (pingResult.avg.toInt() in 20..60) {
                        mViewBind.latencyText.text = decode("", "")
                    } else {
                        mViewBind.latencyText.text = decode("", "")
                    }
                }

                override fun onFailed(error: String?) {
                }

            })
        }

    }

    /**
     * Returns false at the first permission not granted. With no activity, let yields null, which
     * is never PERMISSION_GRANTED, so the result is also false.
     */
    private fun hasAllPermissions(): Boolean {
        for (permission in permissions) {
            if (activity?.let { ContextCompat.checkSelfPermission(it, permission) } != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * An inner class, so it can reach wifiBeanList, wifiAdapter and updateConnectedWifi. The first
     * action only logs the Wi-Fi state, and a missing extra defaults to 0, which matches
     * WIFI_STATE_DISABLING. The second reacts to NetworkInfo state: DISCONNECTED resets every bean
     * to state 3 and refreshes, CONNECTED calls updateConnectedWifi with NetworkUtils.OοOΟO() and
     * state 1, and CONNECTING only logs. The third action only logs.
     */
    inner class WifiBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (decode("", "") == action) {
                when (intent.getIntExtra(decode("", ""), 0)) {
                    WifiManager.WIFI_STATE_DISABLED -> u3bfOu3bfu39f0.ΟoΟΟo(logTag, decode("", ""))
                    WifiManager.WIFI_STATE_DISABLING -> u3bfOu3bfu39f0.ΟoΟΟo(logTag, decode("", ""))
                    WifiManager.WIFI_STATE_ENABLED -> u3bfOu3bfu39f0.ΟoΟΟo(logTag, decode("", ""))
                    WifiManager.WIFI_STATE_ENABLING -> u3bfOu3bfu39f0.ΟoΟΟo(logTag, decode("", ""))
                    WifiManager.WIFI_STATE_UNKNOWN -> u3bfOu3bfu39f0.ΟoΟΟo(logTag, decode("", ""))
                }
            } else if (decode("", "") == action) {
                val networkInfo = intent.getParcelableExtra<NetworkInfo>(decode("", ""))
                u3bfOu3bfu39f0.ΟoΟΟo(logTag, decode("", "") + networkInfo)

                if (NetworkInfo.State.DISCONNECTED == networkInfo?.state) {
                    u3bfOu3bfu39f0.ΟoΟΟo(logTag, decode("", ""))
                    for (i in 0 until wifiBeanList.size) wifiBeanList[i].setState(3)
                    wifiAdapter?.notifyDataSetChanged()
                } else if (NetworkInfo.State.CONNECTED == networkInfo?.state) {
                    u3bfOu3bfu39f0.ΟoΟΟo(logTag, decode("", ""))

                    updateConnectedWifi(NetworkUtils.OοOΟO(), 1)

                } else if (NetworkInfo.State.CONNECTING == networkInfo?.state) {
                    u3bfOu3bfu39f0.ΟoΟΟo(logTag, decode("", ""))
                }


            } else if (decode("", "") == action) {
                u3bfOu3bfu39f0.ΟoΟΟo(logTag, decode("", ""))
            }
        }
    }
}
