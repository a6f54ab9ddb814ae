/*
 * Shows a full-screen dialog that the user can close with back or an outside tap. It hosts a
 * ViewPager2 whose only page is a CgybMineFragment, supplied through WithdrawlDialogPagerAdapter.
 * One second after setup it sets instance()'s o_withdrawDialogReady to true. The timer's error
 * callback does nothing.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.instance
import com.peltenia.ptphoto.ui.adapter.WithdrawlDialogPagerAdapter
import com.peltenia.ptphoto.ui.fragment.me.dtzz.CgybMineFragment
import com.peltenia.ptphoto.utils.RxTimer

class WithdrawlMainDialog(private val mFragmentActivity: FragmentActivity) :
    BaseDialog(mFragmentActivity, R.style.BaseDialog) {
    /**
     * Holds the pager's pages. initViewAndData adds one fragment before the adapter is attached,
     * so the adapter starts with a single page.
     */
    private var mFragmentList = ArrayList<Fragment>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdrawl_main)
        initAttr()
        initViewAndData()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val dialogWindow = window!!
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialogWindow.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Unlike the non-cancellable dialogs, back presses and outside taps close this one.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.setAttributes(lp)

    }


    private fun initViewAndData() {
        val view_pager = findViewById<ViewPager2>(R.id.viewpager)
        mFragmentList.add(CgybMineFragment())

        view_pager?.adapter = WithdrawlDialogPagerAdapter(mFragmentList, mFragmentActivity)
        // Keeps one page on each side of the current page alive off screen.
        view_pager?.offscreenPageLimit = 1

        // after one second, signal that the withdraw dialog is ready
        RxTimer.delay(1000).subscribe({


            instance()?.o_withdrawDialogReady()?.value = true

        }, {

        });

    }

}
