/*
 * Builds a home screen with two paged banner carousels, each filled with three beans. The top
 * carousel opens the clicked banner's tool through ToolCodes.navigator, and the bottom carousel is
 * stepped by the next and previous buttons. initView wires the buttons and creates the top adapter
 * before both init functions fill their lists and configure their pagers. The bean lists are
 * fields because the click handler and the companion step functions index into them, and onResume
 * refreshes two bound views and the top adapter.
 */
package com.peltenia.ptphoto.tools.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.data.model.bean.WifiHomeBannerBean
import com.peltenia.ptphoto.data.model.bean.WifiHomeBannerBtmBean
import com.peltenia.ptphoto.databinding.FragmentWifiBannerHomeBinding
import com.peltenia.ptphoto.tools.utils.NumberUtils
import com.peltenia.ptphoto.tools.utils.ToolCodes
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.WifiHomeBannerAdapter
import com.peltenia.ptphoto.ui.adapter.WifiHomeBannerBtmAdapter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WiFiBannerHomeFragment :
    BaseFragment1<BaseViewModel, FragmentWifiBannerHomeBinding>() {

    /**
     * Nullable because it is built only when the fragment has a context; with no context,
     * setAdapter receives null.
     */
    private var adapter: WifiHomeBannerAdapter? = null
    /**
     * The click handler maps a pager position back to an entry here, so positions follow insertion
     * order: 0, 1, 2.
     */
    private var bannerBeans  = ArrayList<WifiHomeBannerBean>()
    /**
     * Its size bounds the step range in goPrevious and goNext; with three entries the valid items
     * are 0 to 2.
     */
    private var bottomBeans = ArrayList<WifiHomeBannerBtmBean>()


    override fun initView(savedInstanceState: Bundle?) {
        // Both buttons move the bottom pager, homeViewModel, not topBannerPager.
        mViewBind.nextButton.setOnClickListener{
            goNext(this,it)
        }

        mViewBind.mineViewModel.setOnClickListener {
            goPrevious(this,it)
        }

        // Created before initTopBanner runs, because that function hands this field to the top
        // pager.
        adapter = context?.let { WifiHomeBannerAdapter(it) }
        initTopBanner()
        initBVP2()
    }



    /**
     * On each return to the foreground, this calls updateStatus on two bound views and redraws the
     * top banners through the shared adapter.
     */
    override fun onResume() {
        super.onResume()
        mViewBind?.loginViewModel?.updateStatus()
        mViewBind?.ingotsWithdrawBean?.updateStatus()
        adapter?.notifyDataSetChanged()
    }

    private fun initTopBanner() {

        // Clearing first means a repeated initView rebuilds exactly three entries instead of
        // appending duplicates.
        bannerBeans.clear()
        // The first argument of each bean is the cleanType id later passed to navigate. This
        // bean's text embeds NumberUtils.randomInt(3, 10), drawn once per initTopBanner call.
        bannerBeans.add(
            WifiHomeBannerBean(
                ToolCodes.navigator.getAntiRubbingId(),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + NumberUtils.randomInt(3, 10) + StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                R.drawable.icon_head_banner_animation_anti_rubbing_net,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        )
        bannerBeans.add(
            WifiHomeBannerBean(
                ToolCodes.navigator.getCleanIdSecondary(),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                R.drawable.icon_head_banner_animation_signal_enhanced,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        )
        bannerBeans.add(
            WifiHomeBannerBean(
                ToolCodes.navigator.getSpeedMeasureId(),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                R.drawable.icon_head_banner_animation_measure_network_speed,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        )


        // apply returns the configured pager, and oΟοOΟ then receives bannerBeans on it.
        mViewBind.topBannerPager.apply {
            ΟΟoΟO(this@WiFiBannerHomeFragment.lifecycle)
            setAdapter(this@WiFiBannerHomeFragment.adapter)
            o0ΟOO(0)
            OοΟOΟ(8, 1f)
            Ο0ΟOo(5)
            ο0ΟΟΟ(0)
            ΟOOοΟ(
                Color.parseColor(StringDecoder.decode("", "")),
                Color.parseColor(StringDecoder.decode("", ""))
            )
            ο0οοO(0)
            O0οOO(0)
            oΟOοΟ(5000)
            OΟO0ο(false)
            oΟο0O(1000)
            // Opens the tool that belongs to the clicked banner
            ΟOoοο { _, position ->
                ToolCodes.navigator.navigate(context, bannerBeans[position].cleanType)
            }
        }.oΟοOΟ(bannerBeans)
    }


    private fun initBVP2() {
        // Cleared for the same reason as bannerBeans, so a repeated call keeps three entries.
        bottomBeans.clear()
        bottomBeans.add(WifiHomeBannerBtmBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")))
        bottomBeans.add(WifiHomeBannerBtmBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")))
        bottomBeans.add(WifiHomeBannerBtmBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")))

        // Compared with the top pager, this one gets its own new WifiHomeBannerBtmAdapter and uses
        // o0ΟOO(8) and ο0ΟΟΟ(4). It also adds oοoο0(true) and a callback.
        mViewBind.homeViewModel.apply {
            ΟΟoΟO(this@WiFiBannerHomeFragment.lifecycle)
            setAdapter(WifiHomeBannerBtmAdapter(context))
            o0ΟOO(8)
            OοΟOΟ(8, 1f)
            Ο0ΟOo(5)
            ο0ΟΟΟ(4)
            ΟOOοΟ(
                Color.parseColor(StringDecoder.decode("", "")),
                Color.parseColor(StringDecoder.decode("", ""))
            )
            ο0οοO(0)
            O0οOO(0)
            oΟOοΟ(5000)
            OΟO0ο(false)
            oοoο0(true)
            oΟο0O(1000)
            // The callback overrides nothing, so page changes run no extra code here.
            oOO0ο(object : ViewPager2.OnPageChangeCallback() {})
        }.oΟοOΟ(bottomBeans)
    }

    companion object {
        /**
         * Companion functions take the fragment explicitly and reach its binding and its private
         * bottomBeans.
         */
        private fun goPrevious(fragment: WiFiBannerHomeFragment, view: View?) {
            // Passes a decoded string joined with the current index to u3bfOu3bfu39f0.ΟoΟΟo before
            // stepping.
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + fragment.mViewBind.homeViewModel.currentItem)
            // Steps back only when the index is in 1..size-1 and otherwise wraps to the last
            // index; with size 3, index 0 goes to 2 and index 2 goes to 1.
            if (fragment.mViewBind.homeViewModel.currentItem > 0
                && fragment.mViewBind.homeViewModel.currentItem <= fragment.bottomBeans.size -1){
                fragment.mViewBind.homeViewModel.currentItem--
            }else{
                fragment.mViewBind.homeViewModel.currentItem = fragment.bottomBeans.size -1
            }
        }

        private fun goNext(fragment: WiFiBannerHomeFragment, view: View?) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + fragment.mViewBind.homeViewModel.currentItem)
            // Steps forward below the last index and otherwise wraps to 0; with size 3, index 1
            // goes to 2 and index 2 goes to 0.
            if (fragment.mViewBind.homeViewModel.currentItem < fragment.bottomBeans.size -1){
                fragment.mViewBind.homeViewModel.currentItem++
            }else{
                fragment.mViewBind.homeViewModel.currentItem = 0
            }
        }
    }
}
