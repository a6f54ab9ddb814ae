/*
 * Runs a prayer screen that shows a random number, loops a hand animation from the start, and
 * plays a background animation when the bottom button is tapped. A tap starts the idle background,
 * then after a 3000 ms countdown stops it and opens a result dialog that is built once and reused.
 * Views are looked up by id each time they are used.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.os.Bundle
import android.widget.ImageView
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.databinding.FragmentPrayBinding
import com.peltenia.ptphoto.tools.utils.NumberUtils
import com.peltenia.ptphoto.ui.widget.dialog.PrayResultDialog
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.state.RankingViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.libpag.PAGFile
import org.libpag.PAGView

class ParyFragment : BaseFragment1<RankingViewModel, FragmentPrayBinding>() {

    /**
     * Built the first time a countdown finishes and then reused for later plays; its callback does
     * nothing.
     */
    val prayResultDialog by lazy {
        PrayResultDialog().apply {
            setCallback { }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setOnclickNoRepeat(mViewBind.back) { nav().navigateUp() }

        // Set once each time the view is created, so a new number appears on every visit to the
        // screen.
        mViewBind.tvNumber?.text = StringDecoder.decode("", "") + randomInt(100000, 1000000) + ""

        /**
         * 动态背景
         */
        requireView().findViewById<PAGView>(R.id.pag_view)?.apply {
            // Only loaded here; it does not play until triggerPlay starts it.
            composition = PAGFile.Load(activity?.assets, StringDecoder.decode("", ""))
            setRepeatCount(-1)

            addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(pagView: PAGView) {
                }
                override fun onAnimationEnd(pagView: PAGView) {
                }
                override fun onAnimationCancel(pagView: PAGView) {
                }
                override fun onAnimationRepeat(pagView: PAGView) {
                }
                override fun onAnimationUpdate(pagView: PAGView) {
                }
            })
        }

        /**
         * 祈祷手
         */
        requireView().findViewById<PAGView>(R.id.pag_view_hand)?.apply {
            composition = PAGFile.Load(activity?.assets, StringDecoder.decode("", ""))
            setRepeatCount(-1)
            // Unlike the background, the hand starts playing at once.
            play()
        }


        initOnClickListener()
    }

    private fun initOnClickListener() {
        setOnclickNoRepeat(requireView().findViewById<ImageView>(R.id.iv_bottom_button)) {
            if (it == requireView().findViewById<ImageView>(R.id.iv_bottom_button)) {
                triggerPlay()
            }
        }
    }

    private fun triggerPlay() {
        // The isPlaying guard makes taps during a running play do nothing, so each play leads to
        // only one countdown and one dialog.
        if (!requireView().findViewById<PAGView>(R.id.pag_view).isPlaying) {
            requireView().findViewById<PAGView>(R.id.pag_view).play()


            RxTimer.countdown(3000L).subscribe({
                requireView().findViewById<PAGView>(R.id.pag_view).stop()

                val fragmentManager = activity?.supportFragmentManager
                // With no activity attached, the background still stops but no dialog is shown.
                fragmentManager?.let {
                    prayResultDialog.show(fragmentManager, fragmentManager.javaClass.simpleName)
                }
            }, {

            })
        }
    }

    /**
     * The screen calls this with 100000 and 1000000.
     */
    fun randomInt(start: Int, end: Int): Int {
        return NumberUtils.randomInt(start, end)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
