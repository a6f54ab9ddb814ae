/*
 * Builds the main screen once the tab configuration arrives. The ViewPager gets its pages from the
 * config, and the bottom bar gets one menu item per configured tab, with the tab's index as both
 * item id and order. Selecting an item switches the pager without a scroll animation. A page index
 * from the activity's intent, defaulting to 0, then preselects a tab.
 */
package com.peltenia.ptphoto.ui.fragment

import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.viewModels
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.initBottomNavigation
import com.peltenia.ptphoto.app.ext.initTabFragment
import com.peltenia.ptphoto.databinding.FragmentMainBinding
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.state.MainViewModel

/**
 * 主页容器：底部导航 + ViewPager2，tab 由服务端 TabConfig 决定
 */
class MainFragment : BaseFragment1<MainViewModel, FragmentMainBinding>() {

    private val configViewModel: RequestConfigViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        configViewModel.getTabConfig().observe(viewLifecycleOwner) { tabConfig ->
            if (tabConfig == null) return@observe
            mViewBind.mainViewpager.initTabFragment(this, tabConfig)
            tabConfig.tabConfig.forEachIndexed { index, tab ->
                mViewBind.mainBottom.menu.add(Menu.NONE, index, index, tab.tabName)
            }
            mViewBind.mainBottom.initBottomNavigation({ mViewBind.mainViewpager.setCurrentItem(it, false) }, true)
            val page = mActivity.intent.getIntExtra(StringDecoder.decode("", ""), 0)
            // Item ids equal tab indices. With three tabs, an extra of 2 selects the third item,
            // while 5 fails the range check and is ignored.
            if (page in tabConfig.tabConfig.indices) {
                mViewBind.mainBottom.selectedItemId = page
            }
        }
    }
}
