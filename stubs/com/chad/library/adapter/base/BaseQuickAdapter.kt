// Stand-in for BaseRecyclerViewAdapterHelper 3's BaseQuickAdapter (plain and obfuscated member
// names): a RecyclerView adapter over a list, one layout per item, with item and child clicks.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Unlike the library, this has no header, footer, empty view, load-more or animation, so adapter
 * positions equal data indices. An item click listener is installed on every holder and checked at
 * click time, while the library installs one only if a listener is already set. removeAt omits the
 * library's notifyItemRangeChanged for the rows after the removed one. Reading the RecyclerView
 * before attachment throws NullPointerException rather than the library's IllegalStateException.
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: arrayListOf()
        private set

    lateinit var context: Context
        private set

    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private val childClickViewIds = LinkedHashSet<Int>()

    protected abstract fun convert(holder: VH, item: T)

    protected open fun convert(holder: VH, item: T, payloads: List<Any>) {}

    protected open fun getDefItemViewType(position: Int): Int = super.getItemViewType(position)

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH = BaseViewHolder(view) as VH

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) = getDefItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        context = parent.context
        val holder = onCreateDefViewHolder(parent, viewType)
        holder.itemView.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, v, position)
        }
        for (id in childClickViewIds) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener { v ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemChildClickListener?.onItemChildClick(this, v, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) = convert(holder, data[position])

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) convert(holder, data[position]) else convert(holder, data[position], payloads)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
        attachedRecyclerView = recyclerView
    }

    private var attachedRecyclerView: RecyclerView? = null

    open fun getItem(position: Int): T = data[position]

    fun getItemPosition(item: T?): Int = if (item != null) data.indexOf(item) else -1

    /** Replaces the list with a copy of the given items. */
    open fun setList(list: Collection<T>?) {
        if (list !== data) {
            data.clear()
            if (list != null) data.addAll(list)
        }
        notifyDataSetChanged()
    }

    /** Takes the given list itself as the data. */
    open fun setNewInstance(list: MutableList<T>?) {
        data = list ?: arrayListOf()
        notifyDataSetChanged()
    }

    /** Takes the given list itself as the data. */
    fun setData(list: MutableList<T>) = setNewInstance(list)

    open fun addData(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    open fun addData(newData: Collection<T>) {
        data.addAll(newData)
        notifyItemRangeInserted(data.size - newData.size, newData.size)
    }

    open fun remove(item: T) {
        data.indexOf(item).takeIf { it >= 0 }?.let { removeAt(it) }
    }

    open fun removeAt(position: Int) {
        if (position >= data.size) return
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) { onItemClickListener = listener }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) { onItemChildClickListener = listener }

    fun addChildClickViewIds(@IdRes vararg viewIds: Int) { childClickViewIds.addAll(viewIds.toList()) }

    /** getContext */
    fun ΟΟοοO() = context
    /** getRecyclerView */
    fun o0ΟOO() = attachedRecyclerView!!
    /** setList */
    open fun oΟOoο(list: Collection<T>?) = setList(list)
    /** setList */
    fun ΟΟΟ0o(list: Collection<T>?) = setList(list)
    /** setList */
    fun ΟoOο0(list: Collection<T>?) = setList(list)
    /** addData(collection) */
    fun OoοOO(newData: Collection<T>) = addData(newData)
    /** addData(item) */
    fun oOΟoo(item: T) = addData(item)
    /** setOnItemClickListener */
    fun oOοοΟ(listener: OnItemClickListener?) = setOnItemClickListener(listener)
    /** setOnItemChildClickListener */
    fun ΟOOo0(listener: OnItemChildClickListener?) = setOnItemChildClickListener(listener)
    /** addChildClickViewIds */
    fun o0OOΟ(@IdRes vararg viewIds: Int) = addChildClickViewIds(*viewIds)
}
