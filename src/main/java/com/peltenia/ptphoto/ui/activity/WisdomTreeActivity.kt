/*
 * Hosts a WisdomTreeFragment under a custom status-bar spacer and passes it the fragment's label
 * flag set to true. A close button finishes the activity.
 */
package com.peltenia.ptphoto.ui.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.BarUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.databinding.ActivityWisdomTreeBinding
import com.peltenia.ptphoto.ui.fragment.approval.WisdomTreeFragment
import com.peltenia.ptphoto.viewmodel.state.RankingViewModel

class WisdomTreeActivity : BaseActivity1<RankingViewModel, ActivityWisdomTreeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

        // Takes the taller of the reported status bar and the minimum dimension. A reported height
        // of 0 still leaves the spacer at the minimum.
        val statusBarHeight: Int = maxOf(
            BarUtils.getStatusBarHeight(),
            resources.getDimensionPixelSize(R.dimen.min_status_bar_height)
        )

        mViewBind.statusBarView.layoutParams.height = statusBarHeight

        val fg = WisdomTreeFragment().apply {
            arguments = bundleOf(WisdomTreeFragment.label to true)
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fg).commit()
        mViewBind.closeButton.setOnClickListener {
            onCloseClick()
        }
    }

    private fun onCloseClick() {

        finish()
    }
}
