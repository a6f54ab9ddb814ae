/*
 * Shows ExtractConfig entries as tappable withdraw tiles and tracks the chosen one through each
 * entry's selected flag. setConfigs copies the caller's list into the adapter's own list, and
 * onBindViewHolder reads that list to fill the money text, the tile colour and the subscript
 * badge. A tap first reports the entry to the registered OnSelectListener, then clears every flag,
 * marks only the tapped entry and rebinds all rows so the colours follow.
 */
package com.peltenia.ptphoto.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.ui.holder.GoldCoinWithdrawHolder

class GoldCoinWithdrawAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnSelectListener {
        fun onSelected(position: Int, config: ExtractConfig, holder: GoldCoinWithdrawHolder)
    }

    private var listener: OnSelectListener? = null

    fun setListener(listener: OnSelectListener) {
        this.listener = listener
    }

    /**
     * The adapter owns this list: setConfigs swaps its contents but keeps the same reference, so
     * outside readers see every update.
     */
    var configs: ArrayList<ExtractConfig> = ArrayList()
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun setConfigs(configs: ArrayList<ExtractConfig>?) {
        // A null argument leaves the current entries and display untouched, while an empty list
        // clears them.
        if (configs == null) return
        this.configs.clear()
        this.configs.addAll(configs)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = configs.size

    @SuppressLint("SetTextI18n")
    @Suppress("SENSELESS_COMPARISON")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val config = configs[position]
            // onCreateViewHolder only builds GoldCoinWithdrawHolder, so this cast holds, and the
            // cast value is what the listener receives.
            val viewHolder = holder as GoldCoinWithdrawHolder
            holder.moneyText?.text = "${config.money}"
            // Unselected colour by default, replaced below for a selected entry; Color.parseColor
            // throws IllegalArgumentException on an unparsable string, and the catch below absorbs
            // it.
            var backgroundColor = StringDecoder.decode(
                "",
                ""
            )
            if (config.selected)
                backgroundColor = StringDecoder.decode(
                    "",
                    ""
                )
            holder.backgroundLayout?.shapeDrawableBuilder
                ?.oοΟoO(Color.parseColor(backgroundColor))?.O0Oοο()
            // The subscript badge is only shown when there is subscript text
            holder.withdrawalNumberLayout?.visibility = if (config.subscript
                    ?.isNotEmpty() == true
            ) View.VISIBLE else View.GONE
            holder.withdrawalNumber?.text = config.subscript
            holder.backgroundLayout?.setOnClickListener {
                // The listener runs before the flags change, so inside onSelected the tapped
                // config still carries its old selected value.
                listener?.onSelected(position, config, viewHolder)
                configs.forEach { cfg -> cfg.selected = false }
                config.selected = true
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GoldCoinWithdrawHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_gold_coin_withdraw,
                parent, false
            )
        )
    }
}
