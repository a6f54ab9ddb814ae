/*
 * Serves a fixed, prebuilt list of fragments to a ViewPager2, one page per list entry.
 */
package com.peltenia.ptphoto.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class WithdrawlDialogPagerAdapter(private val fragments: ArrayList<Fragment>, activity: FragmentActivity) : FragmentStateAdapter(activity){
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance itself. The position must be below fragments.size.
        return fragments[position]
    }
}
