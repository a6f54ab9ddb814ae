/*
 * Base class for marquee adapters: it keeps the item list, reports its size, and leaves inflating
 * and binding rows to subclasses. Construction fails on a null list.
 */
package com.peltenia.ptphoto.ui.adapter

import android.view.View
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.CustomMarqueeView

abstract class MarqueeAdapter<T>(private val items: List<T>?) {

    private var callback: MarqueeCallback? = null

    interface MarqueeCallback{

    }

    /**
     * Throws RuntimeException for a null list, so the null branch in getCount is not reached for a
     * constructed adapter.
     */
    init {
        if(items == null) {
            throw RuntimeException(StringDecoder.decode("",""))
        }
    }

    fun setCallback(callback: MarqueeCallback?) {
        this.callback = callback
    }

    protected fun getItems(): List<T>? {
        return this.items
    }

    fun getCount(): Int {
        return if (this.items == null) 0 else this.items.size
    }

    abstract fun createView(parent: CustomMarqueeView?): View

    abstract fun bindView(holder: View?, view: View?, position: Int)
}
