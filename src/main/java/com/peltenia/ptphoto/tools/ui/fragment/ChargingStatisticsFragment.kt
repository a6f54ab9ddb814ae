/*
 * Shows a seven-day charging summary that is rebuilt on every resume. It builds day labels, looks
 * up each day's record in ChargeRecordDatabase, plots each record's state on the chart and lists
 * each day's flag in a seven-column grid. It also shows two stored integer counts, the second
 * scaled by the current battery level. initView only sends a page event, so loading waits for
 * onResume and returning to the page refreshes the data.
 */
package com.peltenia.ptphoto.tools.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.oOO0u3bf
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.StepTargetBean
import com.peltenia.ptphoto.databinding.FragmentChargingStatisticsBinding
import com.peltenia.ptphoto.tools.utils.DeviceInfoUtils
import com.peltenia.ptphoto.ui.adapter.StepStandardStatusAdapter
import com.peltenia.ptphoto.ui.chargingatabase.ChargeRecordDatabase
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import java.util.Calendar

/*
* 充电统计页面
*/
class ChargingStatisticsFragment : BaseFragment1<MineViewModel, FragmentChargingStatisticsBinding>() {
    /**
     * Cleared and refilled on each loadStatistics call, and handed as-is to the new adapter.
     */
    private val stepTargets = mutableListOf<StepTargetBean>()
    override fun initView(savedInstanceState: Bundle?) {
        val maps = HashMap<String, String>()
        maps[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), maps)
    }

    override fun onResume() {
        super.onResume()
        loadStatistics()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Replaced by a fresh adapter on every load.
     */
    private lateinit var statusAdapter: StepStandardStatusAdapter
    private fun loadStatistics() {
        stepTargets.clear()
        val calendar = Calendar.getInstance()
        val days = arrayListOf<String>()
        days.clear()
        // days starts with a decoded label for today, then adds six earlier dates as month.day
        // without zero padding. For example, on March 3 it adds 3.2, 3.1 and then 2.28 in a
        // non-leap year. Calendar.MONTH is zero-based, hence the +1. Reversing puts the seven
        // entries oldest first with today last.
        days.add(StringDecoder.decode("", ""))
        for (i in 0 until 6) {
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            days.add("${calendar.get(Calendar.MONTH) + 1}.${calendar.get(Calendar.DAY_OF_MONTH)}")
        }
        days.reverse()
        val steps = arrayListOf<Double>()
        steps.clear()
        for (i in 0 until days.size) {
            var achieved = false
            // The today label is not a date, so today's record is found by TimeUtil.getMonthDay().
            // The other days use their month.day label as the key, so they match only records
            // stored under that same format.
            val record = if (days[i]==StringDecoder.decode("", "")){
                ChargeRecordDatabase.instance?.findByDate(TimeUtil.getMonthDay())
            }else{
                ChargeRecordDatabase.instance?.findByDate(days[i])
            }
            // With no record, or no database instance, the day counts as not achieved and plots
            // 0.0. steps therefore stays index-aligned with days.
            if (record!=null){
                achieved = record.flag

                steps.add(record.state.toDouble())
            }else{
                steps.add(0.0)
            }
            stepTargets.add(StepTargetBean(days[i], achieved))
        }
        val arr = arrayListOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        mViewBind.chart.setChartData(steps, days, false, arr)
        mViewBind.chart.invalidate()
        statusAdapter = StepStandardStatusAdapter(stepTargets)
        // Seven columns, so the seven day entries fill exactly one row.
        mViewBind.recyclerView.layoutManager = GridLayoutManager(activity, 7)
        mViewBind.recyclerView.adapter = statusAdapter

        var count = oOO0u3bf.ΟOOoο().OοOΟO(StringDecoder.decode("", ""), 0)
        mViewBind.tvCount.text = count.toString()
        val totalNumber = oOO0u3bf.ΟOOoο().OοOΟO(StringDecoder.decode("", ""), 0)

        // Shows battery level times the stored total, divided by 100, plus a decoded suffix. For
        // example, level 80 and total 5000 give 4000. Both !! need the fragment to be attached and
        // the level to be non-null, or this throws.
        mViewBind.tvRate.text = ((DeviceInfoUtils.getBatteryLevel(context!!)!!)*totalNumber/100).toString()+StringDecoder.decode("", "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
