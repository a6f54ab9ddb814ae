/*
 * As a SwipeRecyclerView.LoadMoreView, this footer gets onLoading, onLoadFinish and onLoadError,
 * and each sets the root's and the spinner's visibility and then the text. It starts GONE. A click
 * calls the listener from setmLoadMoreListener only while the spinner is hidden, so taps during a
 * load do nothing, while taps after an error or after a finish with more data trigger another
 * load.
 */
package com.peltenia.ptphoto.app.weight.recyclerview

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * 列表底部的加载更多视图：加载中显示进度，失败或还有更多时点击再加载
 */
class DefineLoadMoreView(context: Context) : LinearLayout(context), SwipeRecyclerView.LoadMoreView, View.OnClickListener {

    private val progressBar = ProgressBar(context)
    private val tipsView = TextView(context)
    private var mLoadMoreListener: (() -> Unit)? = null

    init {
        gravity = Gravity.CENTER
        // The padding and the 64 by 64 spinner size are raw pixels, not dp, so they look smaller
        // on denser screens.
        setPadding(0, 24, 0, 24)
        addView(progressBar, LayoutParams(64, 64))
        addView(tipsView)
        setOnClickListener(this)
        visibility = GONE
    }

    fun setmLoadMoreListener(listener: () -> Unit) {
        mLoadMoreListener = listener
    }

    fun setLoadViewColor(colorStateList: ColorStateList) {
        progressBar.indeterminateTintList = colorStateList
    }

    override fun onLoading() {
        visibility = VISIBLE
        progressBar.visibility = VISIBLE
        tipsView.setText(R.string.load_more_loading)
    }

    override fun onLoadFinish(dataEmpty: Boolean, hasMore: Boolean) {
        progressBar.visibility = GONE
        // The footer is hidden only when dataEmpty is true and hasMore is false. For example,
        // false/false stays visible and shows the end text, and true/true stays visible and shows
        // the click text.
        visibility = if (dataEmpty && !hasMore) GONE else VISIBLE
        tipsView.setText(if (hasMore) R.string.load_more_click else R.string.load_more_end)
    }

    override fun onLoadError(errorCode: Int, errorMessage: String) {
        visibility = VISIBLE
        progressBar.visibility = GONE
        tipsView.text = errorMessage
    }

    override fun onClick(v: View) {
        if (progressBar.visibility != VISIBLE) {
            mLoadMoreListener?.invoke()
        }
    }
}
