/*
 * Serves ViewPager2 pages from the fragments list, returning the fragment at each position and
 * using the list's size as the page count.
 */
package com.peltenia.ptphoto.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RecommedVideoPagerAdapter protected constructor() : FragmentStateAdapter((null as Fragment?)!!) {

    private lateinit var fragments: ArrayList<Fragment>

    override fun createFragment(position: Int): Fragment {
        //根据position创建对应position的Fragment
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
