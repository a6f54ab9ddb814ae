/*
 * Lists daily step snapshots, each showing its date, a goal/steps label and a progress bar.
 * Deleting a row goes through a confirmation dialog, which removes the row from the adapter. The
 * clock-in button either shows a toast and stops, or asks the listener to clock in with type 2 and
 * the row's date.
 */
package com.peltenia.ptphoto.ui.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.stepdatabase.StepSnapshot
import com.peltenia.ptphoto.ui.widget.dialog.DeleteClockInDialog

class CustomPunchAdapter(list: MutableList<StepSnapshot>) :
    BaseQuickAdapter<StepSnapshot, BaseViewHolder>(R.layout.item_custom_punch, list) {

    /**
     * Receives a type code and the snapshot's date string. This adapter only ever passes type 2.
     */
    interface OnClockInListener {
        fun onClockIn(type: Int, date: String)
    }

    private var listener: OnClockInListener? = null

    fun getListener(): OnClockInListener? {
        return listener
    }

    fun setListener(listener: OnClockInListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, data: StepSnapshot) {
        val img_close = holder.getView<ImageView>(R.id.img_close)
        val tv_open_content_title = holder.getView<TextView>(R.id.tv_open_content_title)
        val btn_clockIn = holder.getView<ShapeTextView>(R.id.btn_clockIn)
        val tv_scanning_progress = holder.getView<TextView>(R.id.tv_scanning_progress)
        val pb_scanning = holder.getView<ProgressBar>(R.id.pb_scanning)

        tv_open_content_title.text = data.date
        tv_scanning_progress.text =
            StringDecoder.decode("", "") + data.goal + "/" + data.steps
        // The percentage is goal divided by steps, times 100, truncated to an integer. For
        // example, goal 3000 with steps 6000 gives 50. When steps is 0 the result is 0 instead of
        // a division by zero.
        pb_scanning.progress =
            if (data.steps != 0) (data.goal.toDouble() / data.steps * 100).toInt() else 0

        img_close.setOnClickListener {
            // The row is removed only inside the dialog's confirm callback, and a full refresh
            // follows.
            DeleteClockInDialog(context) {
                remove(data)
                notifyDataSetChanged()
            }.show()
        }
        btn_clockIn.setOnClickListener {
            // Clock-in is refused while goal is at least steps. Goal 6000 with steps 5000 shows
            // the toast and returns. Goal 5000 with steps 6000 calls the listener.
            if (data.goal>=data.steps){
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnClickListener
            }
            listener?.onClockIn(2, data.date)
        }
    }


}
