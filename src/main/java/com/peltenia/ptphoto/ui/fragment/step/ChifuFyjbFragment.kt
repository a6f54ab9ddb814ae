/*
 * Builds a step-goal screen. initView reads the latest record and a step count from the
 * StepDataRepository singleton, plus a value from getStepsBetween covering seven days ago to
 * today. It compares these with fixed thresholds to reveal badge views in the binding and to fill
 * a one-column list of ZlqsHomeBean rows. Any passing check also shows isListUpdated and hides
 * withdrawAdapter and currentCash, so those three views switch together once any goal is met. The
 * list holds the same seven rows in the same order on every call, and each threshold chooses only
 * the last text of its row.
 */
package com.peltenia.ptphoto.ui.fragment.step

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager

import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.data.model.bean.ZlqsHomeBean
import com.peltenia.ptphoto.databinding.FragmentStepChifuBinding
import com.peltenia.ptphoto.ui.adapter.ChifuAdapter
import com.peltenia.ptphoto.ui.stepdatabase.StepDataRepository
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.HashMap

class ChifuFyjbFragment : BaseFragment1<MineViewModel, FragmentStepChifuBinding>() {

    /**
     * Rows handed to ChifuAdapter, in the order initView appends them.
     */
    private val items = mutableListOf<ZlqsHomeBean>()
    companion object{
        private val TAG = StringDecoder.decode("","")
    }
    /**
     * LocalDate and DateTimeFormatter are java.time types, which Android provides from API 26, and
     * this is why initView carries the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView(savedInstanceState: Bundle?) {
        // Records one analytics event with a single key/value parameter each time initView runs.
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("",""), HashMap<String, String>().apply {
            put(StringDecoder.decode("",""),StringDecoder.decode("","") )
        })
        // Each getInstance() call is null-safe. If it yields null, all three repository values are
        // null, and every check below falls back to 0 or to the fixed-text branch.
        val latestRecord = StepDataRepository.getInstance()?.latestRecord
        val todayCount = StepDataRepository.getInstance()?.stepCount
        // Both date endpoints use the same formatter, so getStepsBetween receives two strings in
        // one format.
        val formatter = DateTimeFormatter.ofPattern(StringDecoder.decode("",""))
        val now = LocalDate.now()
        val endDate = now.format(formatter)
        val startDate = now.minusDays(7).format(formatter)
        val today =StepDataRepository.getInstance()?.getStepsBetween(startDate, endDate)
        // The step checks are separate ifs, not else-if, so they stack. With 12000 steps the 6000
        // and 10000 blocks both run, showing homeViewModel, rewardTimes, rewardBanner and
        // pendingStatus, while bonusCard and bonusLabel keep their layout visibility. Elvis binds
        // tighter than >=, so a missing record compares as 0.
        if (latestRecord?.steps?: 0 >=6000){
            mViewBind.isListUpdated.visibility = View.VISIBLE
            mViewBind.withdrawAdapter.visibility = View.GONE
            mViewBind.currentCash.visibility = View.GONE

            mViewBind.homeViewModel.visibility = View.VISIBLE
            mViewBind.rewardTimes.visibility = View.VISIBLE
        }
        if (latestRecord?.steps?: 0 >=10000){
            mViewBind.isListUpdated.visibility = View.VISIBLE
            mViewBind.withdrawAdapter.visibility = View.GONE
            mViewBind.currentCash.visibility = View.GONE

            mViewBind.rewardBanner.visibility = View.VISIBLE

            mViewBind.pendingStatus.visibility = View.VISIBLE
        }
        if (latestRecord?.steps?: 0 >=20000){
            mViewBind.isListUpdated.visibility = View.VISIBLE
            mViewBind.withdrawAdapter.visibility = View.GONE
            mViewBind.currentCash.visibility = View.GONE

            mViewBind.bonusCard.visibility = View.VISIBLE

            mViewBind.bonusLabel.visibility = View.VISIBLE
        }

        // The larger todayCount threshold is tested first, but the blocks still stack. A value of
        // 4000000 passes only the 3600000 check and shows ingotsWithdrawBean and rewardCount. No
        // branch ever hides a badge, so the views only move toward VISIBLE.
        if (todayCount?: 0 >=7200000){
            mViewBind.isListUpdated.visibility = View.VISIBLE
            mViewBind.withdrawAdapter.visibility = View.GONE
            mViewBind.currentCash.visibility = View.GONE

            mViewBind.loginViewModel.visibility = View.VISIBLE

            mViewBind.timeCard.visibility = View.VISIBLE
        }

        if (todayCount?: 0 >=3600000){
            mViewBind.isListUpdated.visibility = View.VISIBLE
            mViewBind.withdrawAdapter.visibility = View.GONE
            mViewBind.currentCash.visibility = View.GONE

            mViewBind.ingotsWithdrawBean.visibility = View.VISIBLE

            mViewBind.rewardCount.visibility = View.VISIBLE
        }
        // Same stacking for the value from getStepsBetween. A value of 4 passes only the >= 3
        // check, which shows extractCards and cardLabel.
        if (today?: 0 >=5){
            mViewBind.isListUpdated.visibility = View.VISIBLE
            mViewBind.withdrawAdapter.visibility = View.GONE
            mViewBind.currentCash.visibility = View.GONE

            mViewBind.extractConfigs.visibility = View.VISIBLE

            mViewBind.configLabel.visibility = View.VISIBLE
        }
        if (today?: 0 >=3){
            mViewBind.isListUpdated.visibility = View.VISIBLE
            mViewBind.withdrawAdapter.visibility = View.GONE
            mViewBind.currentCash.visibility = View.GONE

            mViewBind.extractCards.visibility = View.VISIBLE

            mViewBind.cardLabel.visibility = View.VISIBLE
        }
        // The first three rows use the step thresholds in descending order (20000, 10000, 6000),
        // matching the three badge blocks above. Each condition selects only the fourth
        // constructor argument.
        items.add(
            ZlqsHomeBean(
                R.drawable.icon_chifu_item1,
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                if (latestRecord?.steps?: 0 >= 20000) StringDecoder.decode("","") else StringDecoder.decode("","")
            )
        )
        items.add(
            ZlqsHomeBean(
                R.drawable.icon_chifu_item2,
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                if (latestRecord?.steps?: 0 >= 10000) StringDecoder.decode("","") else StringDecoder.decode("","")
            )
        )
        items.add(
            ZlqsHomeBean(
                R.drawable.icon_chifu_item3,
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                if (latestRecord?.steps?: 0 >= 6000) StringDecoder.decode("","") else StringDecoder.decode("","")
            )
        )
        // Inside this branch todayCount is smart-cast to non-null, so it can be compared directly.
        // The else branch passes a fixed fourth argument, which means rows 4 and 5 are added
        // either way.
        if (todayCount != null){
            items.add(
                ZlqsHomeBean(
                    R.drawable.icon_chifu_item4,
                    StringDecoder.decode("",""),
                    StringDecoder.decode("",""),
                    if (todayCount >= 7200000) StringDecoder.decode("","") else StringDecoder.decode("","")
                )
            )

            items.add(
                ZlqsHomeBean(
                    R.drawable.icon_chifu_item5,
                    StringDecoder.decode("",""),
                    StringDecoder.decode("",""),
                    if (todayCount >= 3600000) StringDecoder.decode("","") else StringDecoder.decode("","")
                )
            )
        }else{
            items.add(
                ZlqsHomeBean(
                    R.drawable.icon_chifu_item4,
                    StringDecoder.decode("",""),
                    StringDecoder.decode("",""),
                    StringDecoder.decode("","")
                )
            )

            items.add(
                ZlqsHomeBean(
                    R.drawable.icon_chifu_item5,
                    StringDecoder.decode("",""),
                    StringDecoder.decode("",""),
                    StringDecoder.decode("","")
                )
            )
        }
        // Rows 6 and 7 follow the same pattern using the >= 5 and >= 3 thresholds. Together with
        // the branches above, the list always ends up with exactly seven rows.
        if (today != null){
            items.add(
                ZlqsHomeBean(
                    R.drawable.icon_chifu_item6,
                    StringDecoder.decode("",""),
                    StringDecoder.decode("",""),
                    if (today >= 5) StringDecoder.decode("","") else StringDecoder.decode("","")
                )
            )
            items.add(
                ZlqsHomeBean(
                    R.drawable.icon_chifu_item7,
                    StringDecoder.decode("",""),
                    StringDecoder.decode("",""),
                    if (today >= 3) StringDecoder.decode("","") else StringDecoder.decode("","")
                )
            )
        }else{
            items.add(
                ZlqsHomeBean(
                    R.drawable.icon_chifu_item6,
                    StringDecoder.decode("",""),
                    StringDecoder.decode("",""),
                    StringDecoder.decode("","")
                )
            )
            items.add(
                ZlqsHomeBean(
                    R.drawable.icon_chifu_item7,
                    StringDecoder.decode("",""),
                    StringDecoder.decode("",""),
                    StringDecoder.decode("","")
                )
            )
        }
        // 设置布局管理器
        mViewBind.ingotsAdapter?.apply{
            // A span count of 1 lays the rows out as a single column. Because of the safe call on
            // ingotsAdapter, the layout manager and adapter are set only when that view exists.
            layoutManager = GridLayoutManager(context, 1)
            adapter = ChifuAdapter(context, items)
        }



    }
    /**
     * Only delegates to the base class. Nothing here reads the repository again, so the badges and
     * rows reflect the values read in initView.
     */
    override fun onResume() {

        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
