/*
 * Shows network devices one per row, with the IP address, the brand and a status label, and hands
 * a tapped row's device to a registered listener. setDevices replaces the whole list. Each bind
 * compares the row's IP with the phone's own IP, highlights the match, and then checks KvCache for
 * a flag for that MAC, which can replace the label text.
 */
package com.peltenia.ptphoto.tools.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.tools.utils.WifiUtils.DeviceBean

class AntiRubbingNetResultStyle13Adapter(context: Context) :
    RecyclerView.Adapter<AntiRubbingNetResultStyle13Adapter.ViewHolder>() {
    /**
     * The adapter owns this list: setDevices copies the entries in, so later changes to the
     * caller's list are not seen.
     */
    private val devices: MutableList<DeviceBean?> = ArrayList<DeviceBean?>()
    private var onDeviceClickListener: OnDeviceClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tools_anti_rubbing_net_adapter_item_layout, parent, false)
        return ViewHolder(view)
    }

    fun setDevices(devices: List<DeviceBean?>) {
        this.devices.clear()
        this.devices.addAll(devices)
        notifyDataSetChanged()
    }


    interface OnDeviceClickListener {
        fun onDeviceClick(device: DeviceBean?)
    }

    /**
     * Keeps a single click listener; a later call replaces the earlier one.
     */
    fun setFeatureFlags(listener: OnDeviceClickListener) {
        this.onDeviceClickListener = listener
    }


    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currIp = NetworkUtils.getIPAddress(true)
        val ip = devices[position]?.ip ?: ""
        val mac = devices[position]?.mac ?: ""
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
                    + currIp + StringDecoder.decode("", "")
                    + ip + StringDecoder.decode("", "") + mac
        )
        holder.ipText.text = ip
        if (ip == currIp) {
            holder.devicesButton.text = StringDecoder.decode("", "")
            holder.devicesButton.setTextColor(Color.parseColor(Companion.SELECTED_TEXT_COLOR))
            val builder = holder.devicesButton.getShapeDrawableBuilder()
            builder.OoοOO(Color.parseColor(Companion.SELECTED_BG_COLOR))
            builder.O0Oοο()
        } else {
            holder.devicesButton.text = ""
            holder.devicesButton.setTextColor(holder.defaultTextColors)
            holder.devicesButton.background = null
        }
        // The key is a fixed prefix plus the MAC's hashCode, so every row with an empty MAC uses
        // the key for hash 0. This check runs after the IP check, so its text wins while the
        // colours stay as set above.
        val isVisited = KvCache.instance
            .getBooleanWithDefault(StringDecoder.decode("", "") + mac.hashCode(), false)
        if (isVisited) {
            holder.devicesButton.text = StringDecoder.decode("", "")
        }

        val brand = if (devices[position]!!.brand.isNullOrEmpty())
            StringDecoder.decode("", "")
        else
            devices[position]!!.brand

        holder.brandText.text = brand
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ipText: TextView
        val devicesButton: ShapeTextView
        val brandText: TextView
        val defaultTextColors: ColorStateList

        init {
            // The listener is read at click time, so it can be set after rows are bound. Clicks
            // that arrive while the position is NO_POSITION are ignored.
            view.setOnClickListener(View.OnClickListener { v: View? ->
                val pos = getAdapterPosition()
                if (pos == RecyclerView.NO_POSITION) {
                    return@OnClickListener
                }
                if (onDeviceClickListener != null) {
                    onDeviceClickListener!!.onDeviceClick(devices[pos])
                }
            })
            ipText = view.findViewById<TextView>(R.id.tv_ip)
            devicesButton = view.findViewById<ShapeTextView>(R.id.tv_devices_btn)
            brandText = view.findViewById<TextView>(R.id.tv_brand)
            // Taken from the inflated layout before any highlight is applied, so that the else
            // branch can restore the original colours.
            defaultTextColors = devicesButton.textColors
        }
    }

    /**
     * Both values are passed to Color.parseColor, which needs a colour string such as #RRGGBB.
     */
    companion object {
        @JvmField
        val SELECTED_BG_COLOR: String = StringDecoder.decode("", "")
        @JvmField
        val SELECTED_TEXT_COLOR: String = StringDecoder.decode("", "")
    }
}
