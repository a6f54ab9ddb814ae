// Stand-in for BaseRecyclerViewAdapterHelper 3's BaseDelegateMultiAdapter: a BaseQuickAdapter whose
// subclass chooses the view type and creates the holder for it.
package com.chad.library.adapter.base

import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseDelegateMultiAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(0, data)
