/*
 * Hosts a full-screen, cancelable dialog whose ViewPager2 shows a single WifiWithdrawlFragment
 * through WithdrawlDialogPagerAdapter, which is why the dialog takes a FragmentActivity. onCreate
 * sets the layout, sets up the window and then builds the pager. show() starts sound 35 and
 * dismiss() stops it. One second after setup, appViewModel.withdrawlDialogShown is set to true.
 * Dismissing also writes false to a KvCache boolean.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.ui.adapter.WithdrawlDialogPagerAdapter
import com.peltenia.ptphoto.ui.fragment.me.wifi.WifiWithdrawlFragment
import com.peltenia.ptphoto.utils.RxTimer

class WifiWithdrawlMainDialog(private var mFragmentActivity: FragmentActivity) :
    BaseDialog(mFragmentActivity, R.style.BaseDialog) {
    /**
     * Gains one fragment per initViewAndData call, and that call comes from onCreate, so the list
     * normally holds a single page.
     */
    private var mFragmentList = ArrayList<Fragment>()

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = this.window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }

    private fun initViewAndData() {
        // The ?. calls below skip adapter and page-limit setup if the layout has no
        // R.id.viewpager.
        val viewPager2 = findViewById<ViewPager2>(R.id.viewpager)
        mFragmentList.add(WifiWithdrawlFragment())
        viewPager2?.adapter = WithdrawlDialogPagerAdapter(
            mFragmentList, mFragmentActivity
        )
        viewPager2?.offscreenPageLimit = 1

        // The error lambda is empty, so if the timer fails, withdrawlDialogShown is left
        // unchanged.
        RxTimer.timer(1000L).subscribe({
            appViewModel.withdrawlDialogShown.value = true
        }, {
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_withdrawl_main)
        initAttr()
        initViewAndData()
    }

    override fun show() {
        super.show()
        SoundManager.playSound(35)
    }

    /**
     * Back press and outside taps are enabled in initAttr, and cancelling a Dialog ends in
     * dismiss(). The flag write and sound stop therefore run on every way of closing.
     */
    override fun dismiss() {
        super.dismiss()
        KvCache.putBoolean(StringDecoder.decode("", ""), false)
        SoundManager.stopSound(35)
    }
}
