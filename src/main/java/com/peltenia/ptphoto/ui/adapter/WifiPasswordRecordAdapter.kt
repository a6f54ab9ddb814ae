/*
 * Shows a list of saved Wi-Fi name and password records in a RecyclerView and turns row button
 * taps into callbacks. setItems replaces the adapter's own list. onBindViewHolder fills each
 * WifiPasswordRecordHolder and wires its visibility, edit and delete buttons. Each button changes
 * the bean or opens a dialog, then calls the matching OnRecordActionListener method. None of these
 * actions notifies a row change in this adapter, so the listener is what refreshes or removes
 * rows.
 */
package com.peltenia.ptphoto.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.WifiPasswordRecordBean
import com.peltenia.ptphoto.ui.holder.WifiPasswordRecordHolder
import com.peltenia.ptphoto.ui.widget.dialog.WifiRecordDeleteDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRecordEditDialog

class WifiPasswordRecordAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setItems copies entries into this list, so later changes to the caller's list do not show
     * here. The beans themselves are shared and are changed in place by the edit and toggle
     * actions.
     */
    private val items = ArrayList<WifiPasswordRecordBean>()

    /**
     * Every callback receives the position captured when the row was bound, the bean and the
     * holder.
     */
    interface OnRecordActionListener {
        fun onPasswordEdited(position: Int, bean: WifiPasswordRecordBean, holder: WifiPasswordRecordHolder)
        fun onRecordDeleted(position: Int, bean: WifiPasswordRecordBean, holder: WifiPasswordRecordHolder)
        fun onPasswordVisibilityChanged(position: Int, bean: WifiPasswordRecordBean, holder: WifiPasswordRecordHolder)
    }

    var listener: OnRecordActionListener? = null
    override fun getItemCount(): Int = items.size

    /**
     * A null list is ignored and keeps the current rows, while an empty list clears them. The
     * whole list is redrawn rather than single rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: ArrayList<WifiPasswordRecordBean>?) {
        newItems?.let {
            items.clear()
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_wifi_password_record, parent, false)
        return WifiPasswordRecordHolder(view)
    }

    /**
     * The holder's view fields are nullable and are set with safe calls, so a view missing from
     * the layout is simply skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val bean = items[position]
            (holder as WifiPasswordRecordHolder).apply {
                name?.text = "${bean.wifiName}"
                // hidePassword picks masked text from StringDecoder with the hide icon; otherwise
                // the real password is shown with the see icon.
                if (bean.hidePassword) {
                    password?.text = StringDecoder.decode("", "")
                    hidePasswordImage?.setImageResource(R.drawable.ic_wifi_reocrd_hide)
                } else {
                    password?.text = "${bean.password}"
                    hidePasswordImage?.setImageResource(R.drawable.ic_wifi_reocrd_see)
                }

                // Listeners are replaced on every bind, so a reused holder always acts on the bean
                // and position of its current row.
                hidePasswordImage?.setOnClickListener { onPasswordToggleClick(bean, this@WifiPasswordRecordAdapter, position, holder, it) }
                edit?.setOnClickListener { showEditDialog(this@WifiPasswordRecordAdapter, bean, position, holder, it) }
                delete?.setOnClickListener { showDeleteDialog(this@WifiPasswordRecordAdapter, position, bean, holder, it) }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    private fun showEditDialog(
        adapter: WifiPasswordRecordAdapter,
        bean: WifiPasswordRecordBean,
        position: Int,
        holder: WifiPasswordRecordHolder,
        view: View
    ) {
        // The dialog callback writes the edited name and password straight into the bean before
        // telling the listener; the row is not redrawn here.
        WifiRecordEditDialog(adapter.context, bean) { editedName, editedPassword ->
            bean.wifiName = editedName
            bean.password = editedPassword
            adapter.listener?.onPasswordEdited(position, bean, holder)
        }.show()
    }

    private fun onPasswordToggleClick(
        bean: WifiPasswordRecordBean,
        adapter: WifiPasswordRecordAdapter,
        position: Int,
        holder: WifiPasswordRecordHolder,
        view: View
    ) {
        // Only the flag flips here, and the new masked or visible state appears once the listener
        // rebinds the row.
        bean.hidePassword = !bean.hidePassword
        adapter.listener?.onPasswordVisibilityChanged(position, bean, holder)
    }

    private fun showDeleteDialog(
        adapter: WifiPasswordRecordAdapter,
        position: Int,
        bean: WifiPasswordRecordBean,
        holder: WifiPasswordRecordHolder,
        view: View
    ) {
        // Nothing is removed from items here; removal is left to onRecordDeleted when the dialog
        // invokes this callback.
        val dialog = WifiRecordDeleteDialog(adapter.context) {
            adapter.listener?.onRecordDeleted(position, bean, holder)
        }
        dialog.show()
    }
}
