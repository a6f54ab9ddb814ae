/*
 * Shows the shake-reward record list. initView styles the status bar, attaches an adapter to the
 * recycler view and wires the back button. It then subscribes to the view model's
 * shakeRewardRecordData before calling requestShakeRewardRecord, so the loaded records reach the
 * adapter through that observer.
 */
package com.peltenia.ptphoto.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.blankj.utilcode.util.BarUtils
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.databinding.ActivityRedPacketShakeRewardDetailBinding
import com.peltenia.ptphoto.ui.adapter.RpShakeRpWithdrawDetailAdapter
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class RpShakeRewardDetailActivity :
    BaseActivity1<BaseViewModel, ActivityRedPacketShakeRewardDetailBinding>() {

    /**
     * Created in initView and stays null until then, which is why it is reached with a safe call.
     */
    var mRpShakeRpWithdrawDetailAdapter: RpShakeRpWithdrawDetailAdapter? = null

    private val requestViewModel by viewModels<RequestWifiViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.transparentStatusBar(this)
        mRpShakeRpWithdrawDetailAdapter =
            RpShakeRpWithdrawDetailAdapter(this)
        mViewBind.recyclerView.adapter = mRpShakeRpWithdrawDetailAdapter

        mViewBind.ivBack.setOnClickListener {
            finish()
        }
        // A null result, or one whose redPacketShakeLog is null, is ignored, so the list keeps
        // whatever it showed before.
        requestViewModel.shakeRewardRecordData.observe(this) {
            if(it != null){
                val data = it.redPacketShakeLog
                if (data != null) {
                    mRpShakeRpWithdrawDetailAdapter?.setData(data)
                }
            }
        }
        requestViewModel.requestShakeRewardRecord()
    }
}
