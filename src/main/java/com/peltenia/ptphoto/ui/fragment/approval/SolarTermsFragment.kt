/*
 * Shows a three-column grid of twenty-four solar-term cards under a title, with a back control
 * that leaves the screen. The card list is built once, on first access, with each entry pairing a
 * drawable with two strings from StringDecoder.decode. initView then hands that list to
 * SolarTermsAdapter. RankingViewModel is only the declared view model type, and nothing in this
 * screen reads from it.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.data.model.bean.SolarTermsBean
import com.peltenia.ptphoto.databinding.FragmentSolarTermsBinding
import com.peltenia.ptphoto.ui.adapter.SolarTermsAdapter
import com.peltenia.ptphoto.viewmodel.state.RankingViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * The generic arguments tell BaseFragment1 which view model and binding to supply, and mViewBind
 * below is that binding.
 */
class SolarTermsFragment : BaseFragment1<RankingViewModel,FragmentSolarTermsBinding>() {


    /**
     * The list is built only when the adapter first reads it, and every later read returns the
     * same list. The order of entries matches the drawables numbered 1 through 24, so the grid
     * shows them in that order.
     */
    val data: List<SolarTermsBean> by lazy{ listOf(SolarTermsBean(R.drawable.ic_solar_terms_1,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_2,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_3,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_4,  StringDecoder.decode("", ""),  StringDecoder.decode("", ""), ), SolarTermsBean(R.drawable.ic_solar_terms_5,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_6,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_7,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_8,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_9,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_10,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_11,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_12,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_13,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_14,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_15,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_16,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_17,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_18,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_19,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_20,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_21,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_22,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_23,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), SolarTermsBean(R.drawable.ic_solar_terms_24,  StringDecoder.decode("", ""),  StringDecoder.decode("", "")), ) }

    /**
     * The title, grid and back handler are all wired here. Every lookup goes through mViewBind, so
     * this runs only once the binding exists.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The safe call skips the text when the binding has no title view, rather than throwing.
        mViewBind.title?.text = StringDecoder.decode("", "")
        mViewBind.recyclerView.apply {
            // With three columns, the 24 entries fill exactly 8 rows and leave no partial last
            // row.
            layoutManager=
                GridLayoutManager(context ,3)
            // Reading data here triggers the lazy build on the first call.
            adapter = SolarTermsAdapter(context, data)
        }
        setOnclickNoRepeat(mViewBind.back) {
            // navigateUp returns to the previous destination on the back stack, and its Boolean
            // result is ignored.
            nav().navigateUp()
        }
    }
}
