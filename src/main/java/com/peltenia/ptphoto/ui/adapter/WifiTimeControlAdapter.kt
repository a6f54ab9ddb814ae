/*
 * Shows a list of WifiTimeControlRecordBean records in a RecyclerView, one row each with the name
 * and time plus delete and update buttons. setData replaces the whole list and redraws it.
 * onBindViewHolder fills a row and wires its buttons to a confirmation dialog or an edit dialog.
 * Each dialog's callback forwards to the optional OnRecordActionListener; with no listener set,
 * the dialogs still open but confirming does nothing further.
 */
package com.peltenia.ptphoto.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.WifiTimeControlRecordBean
import com.peltenia.ptphoto.ui.holder.WifiTimeControlRecordHolder
import com.peltenia.ptphoto.ui.widget.dialog.WifiRecordDeleteDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiTimeControlRecordEditDialog

class WifiTimeControlAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setData copies references into this list, so the adapter and the caller share the same bean
     * objects, and an edit made here is visible to the caller too.
     */
    private val records = ArrayList<WifiTimeControlRecordBean>()

    fun setListener(listener: OnRecordActionListener){
        this.listener = listener
    }

    fun getListener(): OnRecordActionListener? {
        return listener
    }

    /**
     * The position is the adapter index captured when the row was bound, and the holder is that
     * row's view holder.
     */
    interface OnRecordActionListener{
        fun onEdit(position: Int, bean : WifiTimeControlRecordBean, holder : WifiTimeControlRecordHolder?)
        fun onDelete(position: Int, bean: WifiTimeControlRecordBean, holder : WifiTimeControlRecordHolder?)
    }

    private var listener : OnRecordActionListener? = null

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * The holder is cast to WifiTimeControlRecordHolder because onCreateViewHolder only ever
     * creates that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (records.size > 0)
        {
            var wifiTimeControlRecordHolder: WifiTimeControlRecordHolder? = holder as WifiTimeControlRecordHolder

            val bean = records[position]
            // Any exception while filling the row is printed and swallowed, so a bad bean leaves
            // the row only partly bound instead of crashing the list.
            try {
                wifiTimeControlRecordHolder?.name?.text = bean.name.toString()
                wifiTimeControlRecordHolder?.time?.text = bean.time.toString()
                // Delete runs only after the user confirms in the dialog; the adapter does not
                // remove the record itself.
                wifiTimeControlRecordHolder?.delete
                    ?.setOnClickListener { showDeleteDialog(position, bean, wifiTimeControlRecordHolder, it) }
                wifiTimeControlRecordHolder?.update?.setOnClickListener { showEditDialog(bean, position, wifiTimeControlRecordHolder, it)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun showDeleteDialog(position: Int, bean: WifiTimeControlRecordBean, wifiTimeControlRecordHolder: WifiTimeControlRecordHolder?, view: View) {
        WifiRecordDeleteDialog(context) {
            listener?.onDelete(position, bean, wifiTimeControlRecordHolder)
        }.show()
    }

    private fun showEditDialog(
        bean: WifiTimeControlRecordBean,
        position: Int,
        wifiTimeControlRecordHolder: WifiTimeControlRecordHolder?,
        view: View) {
        // The edit dialog returns the new name, hour and min, and the bean is updated in place
        // before the listener is told.
        WifiTimeControlRecordEditDialog(context, bean) { name, hour, min ->
            /** 更新数据 */
            bean.name = name
            // The hour and min are joined with no separator and followed by a decoded suffix, so
            // hour 8 and min 30 give "830" plus that suffix.
            bean.time = "${hour}${min}" + StringDecoder.decode("", "")
            bean.hour = hour
            bean.min = min

            // The adapter does not call notify itself, so the row shows the new text only after
            // the listener or a later setData refreshes it.
            listener?.onEdit(position, bean, wifiTimeControlRecordHolder)
        }.show()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_wifi_time_control_record, parent, false)
        return WifiTimeControlRecordHolder(view)
    }

    fun setData(data : List<WifiTimeControlRecordBean>)
    {
        records.clear()
        records.addAll(data)
        notifyDataSetChanged()
    }
}
