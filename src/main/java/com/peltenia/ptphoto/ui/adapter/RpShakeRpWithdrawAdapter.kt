/*
 * Shows a numbered list of withdrawal tasks in a RecyclerView and styles each row's withdraw
 * button by task status. Button clicks are forwarded to a listener. Callers replace the rows with
 * setData and register the listener with setClickListener. Rows inflated in onCreateViewHolder are
 * bound in onBindViewHolder, which casts each holder to RpShakeRpWithdrawHolder.
 */
package com.peltenia.ptphoto.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.taskInfoWithdrawlListBean
import com.peltenia.ptphoto.ui.holder.RpShakeRpWithdrawHolder

class RpShakeRpWithdrawAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own row list; setData copies elements into it, so later changes to the
     * caller's list are not seen until setData is called again.
     */
    private var items=ArrayList<taskInfoWithdrawlListBean>()


    /**
     * A null argument is ignored and the current rows stay on screen; a non-null list, even an
     * empty one, replaces all rows and redraws the whole list.
     */
    fun setData(data: ArrayList<taskInfoWithdrawlListBean>?){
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
        // Any exception while binding, such as a failed holder cast or a color string that
        // Color.parseColor rejects, is printed, and the row keeps whatever was set before the
        // failure.
        try {
            val item = items[i]
            // Rows are numbered from one, so position 0 shows 1 and position 4 shows 5.
            val card = i + 1
            val vh = holder as RpShakeRpWithdrawHolder
            vh.day?.setText(card.toString() + "")
            // taskRequirement is divided by 10000.0 and shown in Double form before a suffix, so
            // 50000 gives 5.0 and 25000 gives 2.5.
            vh.tips?.setText("" + item.taskRequirement / 10000.0 + StringDecoder.decode("", ""))
            vh.logo?.setImageResource(R.drawable.ic_rp_shake_withdraw_bg4)
            // Status 1 and status 2 each get their own background, text and color; any other
            // value, including 0, takes the third style.
            if (item.taskStatus == 1) {
                vh.withdraw?.setBackgroundResource(R.drawable.ic_rp_shake_withdraw_bt3)
                vh.withdraw?.setText(StringDecoder.decode("", ""))
                vh.withdraw?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            } else if (item.taskStatus == 2) {
                vh.withdraw?.setBackgroundResource(R.drawable.ic_rp_shake_withdraw_bt1)
                vh.withdraw?.setText(StringDecoder.decode("", ""))
                vh.withdraw?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            } else {
                vh.withdraw?.setBackgroundResource(R.drawable.ic_rp_shake_withdraw_bt2)
                vh.withdraw?.setText(StringDecoder.decode("", ""))
                vh.withdraw?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }
            // The lambda captures this bind's position and item and reads clickListener only when
            // tapped, so a listener set after binding still receives the click.
            vh.withdraw?.setOnClickListener {
                clickListener?.onWithdrawClick(i, item, vh)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        return RpShakeRpWithdrawHolder(
            inflater.inflate(
                R.layout.item_rp_shake_rp_withdraw, viewGroup, false
            )
        )
    }

    interface OnWithdrawClickListener {
        fun onWithdrawClick(
            position: Int, item: taskInfoWithdrawlListBean,
            holder: RpShakeRpWithdrawHolder
        )
    }

    /**
     * Null until setClickListener is called; taps before that do nothing.
     */
    private var clickListener: OnWithdrawClickListener? = null

    fun setClickListener(listener: OnWithdrawClickListener) {
        clickListener = listener
    }
}
