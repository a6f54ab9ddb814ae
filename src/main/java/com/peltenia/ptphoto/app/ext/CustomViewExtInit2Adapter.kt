/*
 * Hands ViewPager2 a caller-supplied fragment list. Both page count and page content come from
 * fragments, so it must be assigned before the pager first queries the adapter.
 */
package com.peltenia.ptphoto.app.ext

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import java.util.ArrayList

/**
 *  ViewPager2+Fragment 自定义FragmentStateAdapter
 */
class CustomViewExtInit2Adapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    internal lateinit var fragments: ArrayList<Fragment>

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
