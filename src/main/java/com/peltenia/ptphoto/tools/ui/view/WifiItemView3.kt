/*
 * A WifiItemView variant with its own layout, whose updateStatus sets the title, icon, button text
 * and colours, and text line in code. These are chosen by runType and by whether KvCache reports a
 * recent timestamp. Only the navigator's primary and secondary clean ids are handled. For any
 * other runType, updateStatus changes nothing, so the views keep what initAttributes set.
 */
package com.peltenia.ptphoto.tools.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.tools.utils.ToolCodes

open class WifiItemView3 : WifiItemView {
    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun getLayoutId() =  R.layout.tools_wifi_item_view_layout3

    /**
     * Runs from the base constructor and on each window focus gain. It does not call super, so the
     * base icon switching never runs and the tips keep the visibility set in initAttributes.
     */
    override fun updateStatus() {
        // Read once so that every view in a branch reflects the same state.
        val isRun = KvCache.Prefs.isRecentTimestamp(runType)

        when (runType) {
            // Both branches update the same views; only the icon and the decoded strings and
            // colours differ, each in a run and a not-run form.
            ToolCodes.navigator.getCleanIdPrimary() -> {
                tvTitle?.text = StringDecoder.decode("", "")
                mIvIcon?.setImageResource(R.drawable.tools_ic_wifi_main_item_4)
                if (isRun){
                    mTvBtnText?.text = StringDecoder.decode("", "")
                    mTvBtnText?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    // The parsed colour is passed to the button's shape builder, and the second
                    // builder call follows in this order.
                    mTvBtnText?.shapeDrawableBuilder?.run {
                        OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                        O0Oοο()
                    }

                    tvText?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    tvText?.text = StringDecoder.decode("", "")
                }else{
                    mTvBtnText?.text = StringDecoder.decode("", "")
                    mTvBtnText?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    mTvBtnText?.shapeDrawableBuilder?.run {
                        OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                        O0Oοο()
                    }

                    tvText?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    tvText?.text = StringDecoder.decode("", "")
                }
            }
            // Mirrors the branch above with a different icon and its own decoded strings and
            // colours.
            ToolCodes.navigator.getCleanIdSecondary() -> {
                tvTitle?.text = StringDecoder.decode("", "")

                mIvIcon?.setImageResource(R.drawable.tools_ic_wifi_main_item_5)

                if (isRun){
                    mTvBtnText?.text = StringDecoder.decode("", "")
                    mTvBtnText?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    mTvBtnText?.shapeDrawableBuilder?.run {
                        OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                        O0Oοο()
                    }

                    tvText?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    tvText?.text = StringDecoder.decode("", "")
                }else{
                    mTvBtnText?.text = StringDecoder.decode("", "")
                    mTvBtnText?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    mTvBtnText?.shapeDrawableBuilder?.run {
                        OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                        O0Oοο()
                    }

                    tvText?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    tvText?.text = StringDecoder.decode("", "")
                }
            }
        }
    }
}
