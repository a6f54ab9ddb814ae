/*
 * Lists devices passed in as a Parcelable list inside a Bundle extra, with this phone inserted
 * first, and opens AntiRubbingNetDetailsActivity for a tapped row. setupRecyclerView fills the
 * adapter and shows the list before the network check runs. On Wi-Fi the title shows a styled
 * device count. Otherwise a no-Wi-Fi message replaces the list. Each initView also stores a
 * decoded flag as true and sets the app view model's state LiveData to 3. The four Boolean
 * overrides return fixed answers to base-class hooks.
 */
package com.peltenia.ptphoto.tools.ui.activity

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.SpanUtils
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.databinding.ToolsActivityAntiRubbingNetBinding
import com.peltenia.ptphoto.tools.adapter.AntiRubbingNetResultStyle13Adapter
import com.peltenia.ptphoto.tools.utils.WifiUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.json.JSONObject

class AntiRubbingNetResultStyle13Activity :
    BaseCleanActivity<BaseViewModel, ToolsActivityAntiRubbingNetBinding>() {
    /**
     * initView replaces this with the list from the intent. refreshDeviceList then inserts this
     * phone into that list before handing it to the adapter.
     */
    private var devices = ArrayList<WifiUtils.DeviceBean>()
    val adapter: AntiRubbingNetResultStyle13Adapter = AntiRubbingNetResultStyle13Adapter(this)
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewBind?.topBar?.title?.text = StringDecoder.decode("", "")
        mViewBind?.topBar?.backIcon?.setOnClickListener {
            onCloseClick(it)
        }
        // Throws NullPointerException when the bundle extra or its list is missing, so every
        // caller must supply both.
        devices = intent.getBundleExtra(StringDecoder.decode("", ""))?.getParcelableArrayList(StringDecoder.decode("", "")) ?: throw NullPointerException()
        setupRecyclerView()
        // Runs after setupRecyclerView, so devices.size already includes this phone: four scanned
        // devices show a count of 5. The else branch undoes the visibility that refreshDeviceList
        // just set.
        when (NetworkUtils.getNetworkType()) {
            NetworkUtils.NetworkType.NETWORK_WIFI -> {
                val wifiTitleView = mViewBind?.wifiTitleGroup?.findViewById<TextView>(R.id.tv_title)
                SpanUtils.with(wifiTitleView)
                    .ΟΟoΟ0(StringDecoder.decode("", ""))
                    .ΟΟoΟ0(devices.size.toString())
                    .οOοοO(com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(30))
                    .O0Oοο()
                    .o0OOΟ(Color.parseColor(StringDecoder.decode("", "")))
                    .ΟΟoΟ0(StringDecoder.decode("", ""))
                    .oΟοOΟ()
            }

            else -> {
                mViewBind?.noWifiText?.text = StringDecoder.decode("", "")
                mViewBind?.noWifiGroup?.visibility = View.VISIBLE
                mViewBind?.recyclerView?.visibility = View.GONE
            }
        }

        KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
        getAppViewModel().getStateLiveData().value = 3

        Ou3bfOu39fO_2.OoοOO(this)
        Ou3bfOu39fO_2.o0OOΟ(this, false)
        val params = JSONObject()
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
    }

    /**
     * Back icon handler: passes a two-entry params object to the same call initView uses, then
     * finishes.
     */
    private fun onCloseClick(view: View?) {
        val params = JSONObject()
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
        finish()
    }

    private fun setupRecyclerView() {
        mViewBind?.recyclerView?.also { rv ->
            rv.layoutManager = LinearLayoutManager(this@AntiRubbingNetResultStyle13Activity)
            rv.adapter = adapter
            // The keys used here must match the ones the details screen reads for ip, mac and
            // brand. A null device sends null for all three, so that screen shows its default
            // title and leaves its switch unbound.
            adapter.setFeatureFlags(object : AntiRubbingNetResultStyle13Adapter.OnDeviceClickListener {
                override fun onDeviceClick(device: WifiUtils.DeviceBean?) {
                    val intent = Intent(this@AntiRubbingNetResultStyle13Activity, AntiRubbingNetDetailsActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), device?.ip)
                    intent.putExtra(StringDecoder.decode("", ""), device?.mac)
                    intent.putExtra(StringDecoder.decode("", ""), device?.brand)
                    startActivity(intent)
                }
            })
            refreshDeviceList()

        }
    }

    // Puts this phone at the top of the scanned device list
    private fun refreshDeviceList() {
        // Uses this phone's IPv4 address, an empty MAC and the build brand. The empty MAC means
        // its details screen will not bind the switch.
        val device = WifiUtils.DeviceBean(NetworkUtils.getIPAddress(true), "", Build.BRAND)
        // Called only once, from setupRecyclerView. A second call would add this phone again.
        devices.add(0, device)
        adapter.setDevices(devices)
        mViewBind?.noWifiGroup?.visibility = View.GONE
        mViewBind?.recyclerView?.visibility = View.VISIBLE
    }

    override fun isPreShowResultInteractionAd(): Boolean {
        return false
    }

    override fun isShowBackInteractionAd(): Boolean {
        return true
    }

    override fun isShowNativeAd(): Boolean {
        return true
    }

    override fun isShowResultInteractionAd(): Boolean {
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the screen resumes, such as on return from the details
        // screen.
        adapter.notifyDataSetChanged()
    }

    /**
     * Draws a 1-pixel #F4F5F6 line under each visible child. The line starts at the left padding
     * plus the value returned for 40f and ends at the right padding edge.
     */
    class CustomDividerItemDecoration: RecyclerView.ItemDecoration() {

        private val dividerPaint: Paint = Paint().apply {
            color = Color.parseColor("#F4F5F6")
            style = Paint.Style.FILL
        }

        private val dividerHeight: Float = 1f

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft + com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(40f)
            val right = parent.width - parent.paddingRight

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // Adding the bottom margin places the line below the child's margin. Drawing in
                // onDrawOver paints it over item content.
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                val bottom = top + dividerHeight
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), dividerPaint)
            }
        }
    }

}
