// Stand-in for BaseRecyclerViewAdapterHelper 3's BaseViewHolder: a RecyclerView holder that finds
// its views by id (cached) and sets their text, images and visibility.
package com.chad.library.adapter.base.viewholder

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views = SparseArray<View>()

    fun <T : View> getViewOrNull(@IdRes viewId: Int): T? {
        @Suppress("UNCHECKED_CAST")
        val cached = views.get(viewId) as T?
        if (cached != null) return cached
        return itemView.findViewById<T>(viewId)?.also { views.put(viewId, it) }
    }

    fun <T : View> getView(@IdRes viewId: Int): T =
        getViewOrNull(viewId) ?: throw IllegalStateException("No view found with id $viewId")

    fun setText(@IdRes viewId: Int, value: CharSequence?) = apply { getView<TextView>(viewId).text = value }
    fun setText(@IdRes viewId: Int, @StringRes strId: Int) = apply { getView<TextView>(viewId).setText(strId) }
    fun setTextColor(@IdRes viewId: Int, color: Int) = apply { getView<TextView>(viewId).setTextColor(color) }
    fun setImageResource(@IdRes viewId: Int, @DrawableRes imageResId: Int) =
        apply { getView<ImageView>(viewId).setImageResource(imageResId) }
    fun setVisible(@IdRes viewId: Int, isVisible: Boolean) =
        apply { getView<View>(viewId).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE }
    fun setGone(@IdRes viewId: Int, isGone: Boolean) =
        apply { getView<View>(viewId).visibility = if (isGone) View.GONE else View.VISIBLE }
}
