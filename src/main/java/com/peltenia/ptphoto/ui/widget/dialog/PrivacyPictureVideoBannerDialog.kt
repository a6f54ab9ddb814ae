/*
 * Shows a full-screen dialog that cannot be cancelled, with a banner and agree and refuse buttons.
 * onCreate inflates the binding, then initAttr sets up the window, then initViewAndData wires the
 * buttons and builds the banner. binding is lateinit, so both helpers depend on onCreate assigning
 * it first. Each button fills a JSONObject, passes it with a decoded string to a static call under
 * cn.thinkingdata.analytics, calls the matching Callback2 method and dismisses. One more such call
 * runs once the views are set up, before any button is pressed.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.viewpager2.widget.ViewPager2

import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.databinding.DialogPrivacyPictureVideoBannerBinding
import com.peltenia.ptphoto.ui.adapter.PrivacyPictureVideoBannerAdapter

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

import org.json.JSONException
import org.json.JSONObject

/**
 * Back presses and outside touches are disabled in initAttr, so the two buttons are the only way
 * this code closes the dialog.
 */
class PrivacyPictureVideoBannerDialog(context: Context, private val callback: Callback2) :
    BaseDialog(context, R.style.BaseDialog) {

    private lateinit var binding: DialogPrivacyPictureVideoBannerBinding
    /**
     * Refilled by initBVP on every call, with clear() first so that a repeat call does not add
     * duplicates.
     */
    private var recommendList = arrayListOf<Int>()

    /**
     * Both methods declare JSONException, and the click handlers call them without catching it.
     */
    interface Callback2 {
        @Throws(JSONException::class)
        fun onAgree()

        @Throws(JSONException::class)
        fun onRefuse()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // window is only non-null once the dialog exists, which is why this runs from onCreate;
        // called earlier, !! would throw.
        val window = window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        // The two layout flags are added only when SDK_INT is greater than 21, so API 21 itself
        // keeps the default layout bounds.
        if (Build.VERSION.SDK_INT > 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initBVP() {
        recommendList.clear()
        recommendList.add(1);
        recommendList.add(2);
        recommendList.add(3);

        binding.indicatorView.ΟOOoο(4)
        binding.bannerViewPager.oOO0ο(PagerListener())
        // The builder chain passes the list last, after the indicator, adapter, an empty
        // page-click handler and the two numeric settings.
        binding.bannerViewPager.setIndicatorView(binding.indicatorView)
            .setAdapter(PrivacyPictureVideoBannerAdapter(binding.bannerViewPager.context))
            .setOnPageClickListener({ _, _ -> }, true)
            .oΟOοΟ(2000)
            .oΟο0O(1000)
            .oΟοOΟ(recommendList)
    }

    private class PagerListener : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {

        }


        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }


        override fun onPageScrollStateChanged(state: Int) {}

    }

    private fun initViewAndData() {
        setOnclickNoRepeat(binding.btnAgree) {
            JSONObject().apply {
                put(
                    StringDecoder.getString(
                        "",
                        ""
                    ), StringDecoder.getString(
                        "",
                        ""
                    )
                )
                put(
                    StringDecoder.getString(
                        "",
                        ""
                    ), StringDecoder.getString(
                        "",
                        ""
                    )
                )

            }.apply {
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.getString(
                        "",
                        ""
                    ),
                    this
                )
            }
            // The callback runs before dismiss, so the dialog is still showing inside onAgree, and
            // if onAgree throws, dismiss is never reached.
            callback.onAgree()
            dismiss()
        }
        setOnclickNoRepeat(binding.btnRefuse) {
            JSONObject().apply {
                put(
                    StringDecoder.getString(
                        "",
                        ""
                    ), StringDecoder.getString(
                        "",
                        ""
                    )
                )
                put(
                    StringDecoder.getString(
                        "",
                        ""
                    ), StringDecoder.getString(
                        "",
                        ""
                    )
                )
            }.apply {
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.getString(
                        "",
                        ""
                    ),
                    this
                )
            }
            // Same order as the agree path: report, then onRefuse, then dismiss.
            callback.onRefuse()
            dismiss()
        }

        // The banner is built only after both button listeners are attached.
        initBVP()
        JSONObject().apply {
            put(StringDecoder.getString("", ""), StringDecoder.getString("", ""))
        }.apply {
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.getString("", ""), this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features have to be requested before setContentView, so this call must stay ahead
        // of the inflate-and-set steps.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogPrivacyPictureVideoBannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initAttr runs after setContentView so that the full-screen size and flags apply to the
        // window that already holds the inflated layout.
        initAttr()
        initViewAndData()
    }
}
