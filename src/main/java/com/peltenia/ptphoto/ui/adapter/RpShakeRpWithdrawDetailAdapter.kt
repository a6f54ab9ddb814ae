/*
 * Lists RedPacketShakeLogBean entries in a RecyclerView, showing for each a title chosen by
 * subType, the change amount and the creation time. setData replaces the rows, and
 * onBindViewHolder casts each holder made in onCreateViewHolder to RpShakeRpWithdrawDetailHolder.
 * Any exception during binding is printed instead of thrown.
 */
package com.peltenia.ptphoto.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.RedPacketShakeLogBean
import com.peltenia.ptphoto.ui.holder.RpShakeRpWithdrawDetailHolder

class RpShakeRpWithdrawDetailAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items= ArrayList<RedPacketShakeLogBean>()

    /**
     * Null is ignored; a non-null list, even an empty one, replaces every row and triggers a full
     * redraw.
     */
    fun setData(data: ArrayList<RedPacketShakeLogBean>?){
        data?.let {
            items.clear()
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        try {
            val item = items[i]
            val vh = holder as RpShakeRpWithdrawDetailHolder
            // Only subType 1, 2 and 3 set the title; any other value leaves the title untouched,
            // so a recycled view keeps the title of the row it showed before.
            if (item.subType == 1) {
                vh.title?.setText(StringDecoder.decode("", ""))
            } else if (item.subType == 2) {
                vh.title?.setText(StringDecoder.decode("", ""))
            } else if (item.subType == 3) {
                vh.title?.setText(StringDecoder.decode("", ""))
            }
            // change is shown in its plain toString form.
            vh.value?.setText(item.change.toString() + "")
            vh.time?.setText(item.createTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        return RpShakeRpWithdrawDetailHolder(
            inflater.inflate(
                R.layout.item_rp_shake_rp_withdraw_detail, viewGroup, false
            )
        )
    }
}
