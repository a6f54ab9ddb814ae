/*
 * Handles the receive-task tap: with a task loaded, it either observes the task or opens the
 * withdrawal welfare screen carrying the task.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.os.Bundle
import android.view.View

import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.AttributionApi

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class ReceiveTaskClick(private val fragment: VideoApprovalFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null task returns before anything is reported.
        if (fragment.wxTaskBean == null) {
            return
        }
        // A receiveTask of 0 takes the observe path; any other value, including null, navigates.
        if (fragment.wxTaskBean?.receiveTask == 0) {
            fragment.observeWxTask()
        } else {
            fragment.nav().navigateAction(
                R.id.action_mainfragment_to_withdrawalWelfareFragment, Bundle().apply {
                    putSerializable(StringDecoder.decode("", ""), fragment.wxTaskBean)
                }
            )
        }
        // The behaviour record and attribution event are sent on both branches.
        fragment.homeViewModel.addUserBehavior(StringDecoder.decode("", ""))
        AttributionApi.reportEvent(4)
    }
}
