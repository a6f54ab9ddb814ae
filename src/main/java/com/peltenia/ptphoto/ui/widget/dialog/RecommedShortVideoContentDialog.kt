/*
 * Despite its name, this is a fragment that reads its type and other values from its arguments.
 * For type 0 it hides its content area and reveals it after 200 ms. It also shows a random like
 * count.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.os.Bundle
import android.view.View
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.databinding.DialogRecommedShortVideoContentBinding
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.SmallThreaterViewModel
import kotlin.random.Random

class RecommedShortVideoContentDialog :
    BaseFragment1<SmallThreaterViewModel, DialogRecommedShortVideoContentBinding>() {
    /**
     * Stays 0 when there are no arguments, which selects the delayed-reveal path.
     */
    private var contentType: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        val aid = arguments?.getInt(StringDecoder.decode("", ""), 0)
        val pageCount = arguments?.getInt(StringDecoder.decode("", ""), 0)
        val typeName = arguments?.getString(StringDecoder.decode("", ""), "")
        // Bundle.getInt returns 0 when the key is absent, so a missing type also leads to the
        // delayed reveal.
        arguments?.let { contentType = it.getInt(StringDecoder.decode("", "")) }


        // INVISIBLE keeps the layout's space reserved, so the content appears in place when the
        // 200 ms timer calls showContentView. Timer errors go to handleError.
        if (contentType == 0) {
            mViewBind.contentLayout.visibility = View.INVISIBLE
            RxTimer.timer(200).subscribe({
                showContentView(this,it)
            },{ handleError(it) })
        }

        // The range is inclusive, so the count is any integer from 300 to 1000, for example 742,
        // followed by a decoded suffix. A new value is drawn each time initView runs.
        val allLikeTemp = (300..1000).random(Random.Default)
        mViewBind.tvLikeCount.text = allLikeTemp.toString()+StringDecoder.decode("", "")
    }

    /**
     * Only switches contentLayout to VISIBLE.
     */
    private fun showContentView(recommedShortVideoContentDialog: RecommedShortVideoContentDialog, it: Long) {
        mViewBind.contentLayout.visibility = View.VISIBLE
    }

    init {
        StringDecoder.decode("", "")
        RequestUserInfoModel()
    }
    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    private fun handleError(it: Throwable) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
