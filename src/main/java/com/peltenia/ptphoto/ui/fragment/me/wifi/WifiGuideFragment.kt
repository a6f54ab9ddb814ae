/*
 * Drives a four-step guide screen: each step has two animations, a button, and a boolean flag
 * stored in KvCache, where a missing flag counts as not done. initView wires the buttons, resets
 * the four flags to false, shows the first step and sends one property set through u39fu39fou39f0.
 * When stepChanged emits a step number from 1 to 4, the observer restyles that step's button,
 * updates the remaining-steps text and re-runs refreshGuideViews. The screen closes by setting
 * appViewModel's closeEvent to true and navigating up, when completeSignal fires or when all four
 * flags read true; onDestroy also sets closeEvent.
 */
package com.peltenia.ptphoto.ui.fragment.me.wifi

import android.graphics.Color
import android.os.Bundle
import android.view.View
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.databinding.FragmentWifiGuideBinding
import com.peltenia.ptphoto.tools.ui.activity.AntiRubbingNetStyle13Activity
import com.peltenia.ptphoto.tools.ui.activity.CommonCleanActivityStyle18
import com.peltenia.ptphoto.tools.ui.activity.NetworkSpeedMeasureStyle13Activity
import com.peltenia.ptphoto.tools.utils.ToolCodes
import com.peltenia.ptphoto.viewmodel.state.InterestAnswerQuestionViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

class WifiGuideFragment: BaseFragment1<InterestAnswerQuestionViewModel, FragmentWifiGuideBinding>(){

    /**
     * Counts stepChanged events carrying 1 to 4; it feeds the remaining-steps text and is not read
     * back from the stored flags.
     */
    private var stepCount = 0

    // Shows only the animations of the first guide step that is not yet done.
    private fun refreshGuideViews() {
        // All eight views are hidden first, so only the pair chosen below stays visible; if all
        // four flags are true, every animation stays hidden.
        mViewBind.pagStep1First.visibility = View.GONE
        mViewBind.pagStep1Second.visibility = View.GONE
        mViewBind.pagStep2First.visibility = View.GONE
        mViewBind.pagStep2Second.visibility = View.GONE
        mViewBind.pagStep3First.visibility = View.GONE
        mViewBind.pagStep3Second.visibility = View.GONE
        mViewBind.pagStep4First.visibility = View.GONE
        mViewBind.pagStep4Second.visibility = View.GONE

        val kv = KvCache

        // Each check reads its flag with default false, and each branch returns, so the first
        // unfinished step wins: with step 1 done and step 2 not, only the two step 2 views play.
        if (!kv.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
            mViewBind.pagStep1First.visibility = View.VISIBLE
            mViewBind.pagStep1Second.visibility = View.VISIBLE

            ViewAnimations.playPagAnimation(requireContext(), mViewBind.pagStep1First, StringDecoder.decode("", ""))
            ViewAnimations.playPagAnimation(requireContext(), mViewBind.pagStep1Second, StringDecoder.decode("", ""))

            return
        }

        if (!kv.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
            mViewBind.pagStep2First.visibility = View.VISIBLE
            mViewBind.pagStep2Second.visibility = View.VISIBLE

            ViewAnimations.playPagAnimation(requireContext(), mViewBind.pagStep2First, StringDecoder.decode("", ""))
            ViewAnimations.playPagAnimation(requireContext(), mViewBind.pagStep2Second, StringDecoder.decode("", ""))

            return
        }

        if (!kv.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
            mViewBind.pagStep3First.visibility = View.VISIBLE
            mViewBind.pagStep3Second.visibility = View.VISIBLE

            ViewAnimations.playPagAnimation(requireContext(), mViewBind.pagStep3First, StringDecoder.decode("", ""))
            ViewAnimations.playPagAnimation(requireContext(), mViewBind.pagStep3Second, StringDecoder.decode("", ""))

            return
        }

        if (!kv.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
            mViewBind.pagStep4First.visibility = View.VISIBLE
            mViewBind.pagStep4Second.visibility = View.VISIBLE

            ViewAnimations.playPagAnimation(requireContext(), mViewBind.pagStep4First, StringDecoder.decode("", ""))
            ViewAnimations.playPagAnimation(requireContext(), mViewBind.pagStep4Second, StringDecoder.decode("", ""))

            return
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Any completeSignal emission closes the guide, whatever the state of the step flags.
        appViewModel().completeSignal().observeInFragment(this)
        {
            appViewModel().closeEvent().value= true
            nav().navigateUp()
        }
        // Only the values 1 to 4 restyle a button; any other value still reaches the
        // remaining-count update, the flag check and refreshGuideViews.
        appViewModel().stepChanged().observeInFragment(this)
        {
            if(it == 1){
                // The counter rises on every matching event, so a repeated step number counts
                // twice.
                stepCount++
                mViewBind.btnStep1.text = StringDecoder.decode("", "")
                val shapeDrawableBuilder = mViewBind.btnStep1.shapeDrawableBuilder
                // Color.parseColor throws IllegalArgumentException if the decoded string is not a
                // valid colour; the same text and colour update is repeated for each of the four
                // step buttons.
                shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                shapeDrawableBuilder.O0Oοο()
            }
            if(it == 2){
                stepCount++
                mViewBind.btnSpeedTest.text = StringDecoder.decode("", "")
                val shapeDrawableBuilder = mViewBind.btnSpeedTest.shapeDrawableBuilder
                shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                shapeDrawableBuilder.O0Oοο()
            }
            if(it == 3){
                stepCount++
                mViewBind.btnAntiRubbing.text = StringDecoder.decode("", "")
                val shapeDrawableBuilder = mViewBind.btnAntiRubbing.shapeDrawableBuilder
                shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                shapeDrawableBuilder.O0Oοο()
            }
            if(it == 4){
                stepCount++
                mViewBind.btnClean.text = StringDecoder.decode("", "")
                val shapeDrawableBuilder = mViewBind.btnClean.shapeDrawableBuilder
                shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                shapeDrawableBuilder.O0Oοο()
            }
            // stepCount is private and is only incremented here, so this clamp only bounds the
            // value before the subtraction below.
            if(stepCount<0){
                stepCount=0
            }

            // Example: after one step event the text is "3"; after five events 4 - 5 = -1, so a
            // fixed decoded string is shown instead of a negative number.
            if (4-stepCount<0){
                mViewBind.tvRemainingSteps.text = StringDecoder.decode("", "")
            }else{
                mViewBind.tvRemainingSteps.text = "${4-stepCount}"
            }

            val kv = KvCache
            // The four stored flags decide completion, not stepCount; when all read true the guide
            // closes, and refreshGuideViews below still runs and hides every animation.
            if (kv.getBooleanWithDefault(StringDecoder.decode("", ""), false) &&
                kv.getBooleanWithDefault(StringDecoder.decode("", ""), false) &&
                kv.getBooleanWithDefault(StringDecoder.decode("", ""), false) &&
                kv.getBooleanWithDefault(StringDecoder.decode("", ""), false)
            ){
                appViewModel().closeEvent().value= true
                nav().navigateUp()
            }

            refreshGuideViews()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        setOnclickNoRepeat(mViewBind.ivBack){
            nav().navigateUp()
        }

        // Unlike the other three step buttons, this one only sends its properties and opens no
        // activity.
        setOnclickNoRepeat(mViewBind.btnStep1){
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        }

        // Sends this button's properties, then opens the speed test screen with false as its
        // second argument.
        setOnclickNoRepeat(mViewBind.btnSpeedTest){
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
            NetworkSpeedMeasureStyle13Activity.start(requireContext(), false)
        }

        setOnclickNoRepeat(mViewBind.btnAntiRubbing){
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
            AntiRubbingNetStyle13Activity.start(requireContext())
        }

        setOnclickNoRepeat(mViewBind.btnClean){
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
            // The clean screen gets its id from ToolCodes.getCleanIdSecondary().
            CommonCleanActivityStyle18.start(requireContext(), ToolCodes.getCleanIdSecondary())
        }

        val kv = KvCache
        // Every call to initView clears all four flags, so the guide restarts at step 1 each time
        // the view is created; this must come before refreshGuideViews, which reads its flags from
        // the same KvCache.
        kv.putBoolean(StringDecoder.decode("", ""), false)
        kv.putBoolean(StringDecoder.decode("", ""), false)
        kv.putBoolean(StringDecoder.decode("", ""), false)
        kv.putBoolean(StringDecoder.decode("", ""), false)

        refreshGuideViews()

        val properties = JSONObject()
        // Unlike the button handlers, this call sends a single property entry.
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
    }

    override fun onDestroy() {
        // closeEvent is set before super.onDestroy however the fragment is left, including the
        // back button path, which sets nothing itself.
        appViewModel().closeEvent().value= true
        super.onDestroy()
    }
}
