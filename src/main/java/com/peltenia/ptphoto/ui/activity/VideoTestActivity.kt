/*
 * Hosts a ViewPager2 over the fragments list and moves it forward one page, with animation, each
 * time nextVideoEvent emits. The emitted position is not used; only the pager's current item
 * decides the target. initView hands the list to initAdapter, and createObserver registers the
 * observer separately.
 */
package com.peltenia.ptphoto.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.peltenia.ptphoto.app.eventViewModel
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.ext.initAdapter
import com.peltenia.ptphoto.databinding.ActivityVideoTestBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VideoTestActivity : BaseActivity1<BaseViewModel, ActivityVideoTestBinding>() {

    /**
     * Passed to initAdapter by reference; nothing in this class adds fragments to it.
     */
    private var fragments = arrayListOf<Fragment>()

    override fun createObserver() {
        super.createObserver()
        eventViewModel().nextVideoEvent().observeInActivity(this) { nextPosition ->
            if (mViewBind.viewPager.currentItem + 1 <= fragments.size) {
                mViewBind.viewPager.setCurrentItem(mViewBind.viewPager.currentItem + 1, true)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this, true)
        Ou3bfOu39fO_2.OoοOO(this)
        mViewBind.viewPager.run {
            initAdapter(this@VideoTestActivity, fragments)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
        }
        mViewBind.viewPager.setCurrentItem(0, true)
    }
}
