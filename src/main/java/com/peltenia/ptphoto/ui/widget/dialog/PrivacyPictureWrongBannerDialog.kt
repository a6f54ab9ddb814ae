/*
 * Shows a full-screen dialog that cannot be cancelled. It holds a two-page banner, two text views
 * that change with the selected page, a close image and a confirm button. onCreate first picks one
 * of two layouts from a cached boolean. initAttr then sets up the window, and initViewAndData
 * finds the views, wires the clicks, builds the banner through initBVP and sends one event to
 * u39fu39fou39f0. Each button sends its own event, calls the matching DialogCallback method and
 * then dismisses the dialog.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.ui.adapter.PrivacyPictureWrongBannerAdapter
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

/**
 * The view fields stay null until initViewAndData fills them, which happens after setContentView.
 */
class PrivacyPictureWrongBannerDialog(
    context: Context,
    private val mCallBack: DialogCallback
) : BaseDialog(context, R.style.BaseDialog) {

    private var banner_view: BannerViewPager<Int>? = null
    private var indicator: IndicatorView? = null
    private var tv_one: ShapeTextView? = null
    private var tv_two: ShapeTextView? = null
    /**
     * initBVP refills this list with exactly 1 and 2, so the banner gets two pages.
     */
    private var mRecommendList: ArrayList<Int> = ArrayList()

    /**
     * Throws a NullPointerException through window!! if the dialog has no window.
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.parseColor(
                    StringDecoder.decode("", "")
                )
            )
        )
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back presses and taps outside do nothing, so the dialog closes itself only from the
        // close image and the confirm button.
        this.setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The attributes are read, changed and then assigned back, because the change only takes
        // effect on assignment; MATCH_PARENT in both directions makes the dialog fill the screen.
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        // The test is strict, so API 21 skips these flags and API 22 and above add them.
        if (Build.VERSION.SDK_INT > 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * Clearing the list first means a second call still leaves [1, 2] rather than [1, 2, 1, 2].
     */
    private fun initBVP() {
        mRecommendList.clear()
        mRecommendList.add(1)
        mRecommendList.add(2)

        indicator?.ΟOOoο(4)

        // Position 0 sets one pair of texts, and every other position sets the second pair; with
        // two pages, that is position 1.
        banner_view?.oOO0ο(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    tv_one?.text = StringDecoder.decode("", "")
                    tv_two?.text = StringDecoder.decode("", "")
                } else {
                    tv_one?.text = StringDecoder.decode("", "")
                    tv_two?.text = StringDecoder.decode("", "")
                }
            }
        })

        // All banner setup is skipped when banner_view is null.
        banner_view?.let { bannerViewPager ->
            bannerViewPager.o0ΟΟ0(indicator)
            val adapter = PrivacyPictureWrongBannerAdapter(bannerViewPager.context)
            bannerViewPager.OOΟOo(adapter)
            // Each bound page and its position are passed to onBannerItemBound.
            bannerViewPager.ΟOoΟο({ page: View, position: Int ->
                onBannerItemBound(
                    position,
                    page
                )
            }, true)
            bannerViewPager.oΟOοΟ(2000)
            bannerViewPager.oΟο0O(1000)
            bannerViewPager.oΟοOΟ(mRecommendList)
        }

    }

    /**
     * Must run after setContentView. closeView and btnTrue have non-null types, so a layout
     * missing either id throws here; both layouts therefore need these ids.
     */
    private fun initViewAndData() {
        val closeView: ImageView = findViewById(R.id.dialog_close)
        banner_view = findViewById(R.id.banner_view)
        val btnTrue: ShapeTextView = findViewById(R.id.btn_true)
        indicator = findViewById(R.id.indicator)
        tv_one = findViewById(R.id.tv_one)
        tv_two = findViewById(R.id.tv_two)
        // The close handler sends its event with two JSON entries, calls onClose and then
        // dismisses.
        setOnclickNoRepeat(closeView) {
            val acJson = JSONObject()
            acJson.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            acJson.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            u39fu39fou39f0.`ΟΟoΟ0`.`OοOΟO`(
                StringDecoder.decode("", ""), acJson
            )
            mCallBack.onClose()
            dismiss()
        }
        // Follows the same order as the close handler but calls onConfirm.
        setOnclickNoRepeat(btnTrue) {
            val acJson = JSONObject()
            acJson.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            acJson.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            u39fu39fou39f0.`ΟΟoΟ0`.`OοOΟO`(
                StringDecoder.decode("", ""), acJson
            )
            mCallBack.onConfirm()
            this.dismiss()
        }
        // Runs after the view lookups, because initBVP reads banner_view, indicator, tv_one and
        // tv_two.
        initBVP()
        val acJson = JSONObject()
        acJson.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        u39fu39fou39f0.`ΟΟoΟ0`.`OοOΟO`(
            StringDecoder.decode("", ""), acJson
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A cached flag picks which of the two layouts is shown
        val isAUser = KvCache.instance.getBooleanWithDefault(
            StringDecoder.decode("", ""), true
        )
        // The default of true means that when no value is stored,
        // dialog_privacy_picture_wrong_banner is used; only a stored false picks the _ab layout.
        if (!isAUser) {
            setContentView(R.layout.dialog_privacy_picture_wrong_banner_ab)
        } else {
            setContentView(R.layout.dialog_privacy_picture_wrong_banner)
        }
        initAttr()
        initViewAndData()
    }

    private fun onBannerItemBound(position: Int, page: View) {}

    /**
     * onClose comes from the close image and onConfirm from the confirm button, each called before
     * dismiss.
     */
    interface DialogCallback {
        fun onClose()
        fun onConfirm()
    }
}
