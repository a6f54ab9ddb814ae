// Stand-in for BaseRecyclerViewAdapterHelper 3's BaseMultiItemQuickAdapter: one layout per item type.
package com.chad.library.adapter.base

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A view type that was never added inflates layout 0 here, where the library throws
 * IllegalArgumentException instead.
 */
abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(0, data) {
    private val layouts = SparseIntArray()

    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) = layouts.put(type, layoutResId)

    override fun getDefItemViewType(position: Int) = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layouts.get(viewType), parent, false))
}
