/*
 * Shows a paged list of withdrawal records with pull-to-refresh, load-more and an empty view, plus
 * back, help and complaint buttons and one ad slot. initView sets up the load-state service, the
 * list's load-more callback and the refresh callback. Each of these calls getExtractRecord with
 * the shared page counter, and createObserver draws whatever result comes back. The service-center
 * config from complaintModel sets the layout's record-visibility binding and feeds the lazily
 * built contact dialog, so that config must arrive before the dialog is first used.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.kingja.loadsir.core.LoadService
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.handleListResult
import com.peltenia.ptphoto.app.ext.init
import com.peltenia.ptphoto.app.ext.register
import com.peltenia.ptphoto.app.ext.setup
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.ServiceCenterConfigBean
import com.peltenia.ptphoto.databinding.FragmentWithdrawRecordBinding
import com.peltenia.ptphoto.ui.adapter.WithdrawRecordAdapter
import com.peltenia.ptphoto.ui.widget.dialog.CustomServiceDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.ComplaintViewModel
import com.peltenia.ptphoto.viewmodel.state.WithdrawRecordViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclick
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * 提现记录页面
 */
class WithdrawRecordFragment : BaseFragment1<WithdrawRecordViewModel, FragmentWithdrawRecordBinding>() {
    private val userInfoModel by viewModels<RequestUserInfoModel>()
    private val complaintModel by viewModels<ComplaintViewModel>()
    private val recordAdapter by lazy { WithdrawRecordAdapter(arrayListOf()) }
    /**
     * Built only once, on first use. If that happens before serviceCenterConfig is set or while
     * context is null, the cached value stays null and the dialog never shows.
     */
    private val customServiceDialog by lazy {
        serviceCenterConfig?.let { config ->
            context?.let { ctx ->
                CustomServiceDialog(ctx, config.wxContact, config.qqContact)
            }
        }
    }
    private lateinit var loadService: LoadService<Any>
    /**
     * Written only by the serviceConfig observer.
     */
    private var serviceCenterConfig: ServiceCenterConfigBean? = null
    /**
     * Shared by every request path: refresh resets it to 1, load-more increments it, and retry and
     * the first load reuse its current value.
     */
    private var page = 1

    /**
     * Shows an ad only when a config exists for the position and its adId is positive. Only a
     * failure is handled: its code is logged.
     */
    private fun showAd(position: Int) {
        val config = AdConfigManager.getInstance().findAdConfig(position)
        if (config != null && config.adId > 0) {
            AdHelper.showAdById(activity, config.adPlace, object : AdHelper.AdBannerCallback {
                override fun onEcpmReceived(ecpmBean: EcpmBean) {}
                override fun onAdFailed(code: String) {
                    LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code)
                }
                override fun onAdClick2() {}
                override fun onAdDismissed(ecpmBean: EcpmBean, isSKip: Boolean) {}
                override fun onAdClosed() {}
            })
        }
    }

    override fun createObserver() {
        super.createObserver()
        userInfoModel.extractRecordResult.observe(this) { state ->
            if (state.items?.isEmpty() == true && recordAdapter.data.size == 0) {
                mViewBind.emptyView.visibility = View.VISIBLE
                mViewBind.recyclerView.visibility = View.GONE
            } else {
                mViewBind.emptyView.visibility = View.GONE
                mViewBind.recyclerView.visibility = View.VISIBLE
                handleListResult(state, recordAdapter, loadService, mViewBind.recyclerView, mViewBind.swipeRefresh)
            }
            // Runs for every result, empty or not, so the refresh spinner always stops.
            mViewBind.swipeRefresh.isRefreshing = false
            LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + state)
        }
        complaintModel.customServiceEvent.observe(this) {
            // Uses a safe call because the lazy dialog may be null.
            customServiceDialog?.show()
        }
        complaintModel.serviceConfig.observe(this) { config ->
            serviceCenterConfig = config.customerServiceCenterConfig
            // Passes the flag to the binding even when it is null.
            mViewBind.setExtractRecordShow(serviceCenterConfig?.extractRecordShow)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The retry callback asks for the current page rather than resetting it to 1.
        loadService = mViewBind.swipeRefresh.register {
            userInfoModel.getExtractRecord(page, true)
        }
        mViewBind.recyclerView.apply {
            setup(LinearLayoutManager(this@WithdrawRecordFragment.context), recordAdapter)
            // Increments page before the request, so from page 1 the next call asks for page 2. It
            // passes false, unlike refresh and retry.
            setup {
                page++
                userInfoModel.getExtractRecord(page, false)
            }
        }
        mViewBind.swipeRefresh.apply {
            init {
                // Resets to the first page before fetching, so later load-more calls continue from
                // page 2.
                page = 1
                userInfoModel.getExtractRecord(page, true)
            }
        }
        // Binds complaintModel to the layout variable with id 1.
        mViewBind.setVariable(1, complaintModel)
        // Its result reaches the serviceConfig observer registered in createObserver.
        complaintModel.loadConfig()
        showAd(34)
    }

    /**
     * Runs the first fetch with the current page and wires the three buttons.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewBind.swipeRefresh.isRefreshing = false
        userInfoModel.getExtractRecord(page, true)
        setOnclick(mViewBind.backButton) {
            SoundManager.playSound(4)
            nav().navigateUp()
        }
        setOnclickNoRepeat(mViewBind.helpButton) {
            LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(R.id.action_withdrawRecordFragment_to_withdrawHelpFragment)
            AppStatsUtil.trackEvent(EventKeys.WITHDRAW_HELP_CLICK)
            SoundManager.playSound(4)
        }
        setOnclickNoRepeat(mViewBind.complaintButton) {
            LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            AppStatsUtil.trackEvent(EventKeys.COMPLAINT_CLICK)
            SoundManager.playSound(4)
            nav().navigateAction(R.id.action_withdrawRecordFragment_to_complaintFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracks an event on every resume, not only on first display.
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }
}
