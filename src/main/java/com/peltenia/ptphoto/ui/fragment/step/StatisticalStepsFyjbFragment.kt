/*
 * Shows a seven-day step history: each resume rebuilds the day labels, looks up every day's
 * StepRecord in StepDataRepository, sends step counts to the chart and reached flags to a
 * seven-column grid, then shows the latest record's count and date. stepTargets and stepAdapter
 * are rebuilt from scratch on each load.
 */
package com.peltenia.ptphoto.ui.fragment.step

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.StepTargetBean
import com.peltenia.ptphoto.databinding.FragmentStepCountingStatisticsBinding
import com.peltenia.ptphoto.ui.adapter.StepStandardStatusAdapter
import com.peltenia.ptphoto.ui.stepdatabase.StepDataRepository
import com.peltenia.ptphoto.ui.stepdatabase.StepRecord
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import java.util.Calendar

class StatisticalStepsFyjbFragment:
    BaseFragment1<MineViewModel, FragmentStepCountingStatisticsBinding>() {
    companion object {
        init {
            // 类加载时调用一次解码
            StringDecoder.decode("", "")
        }
    }

    /**
     * Cleared at each load so repeated resumes don't append a second week of cells.
     */
    private val stepTargets = mutableListOf<StepTargetBean>()



    private var stepAdapter: StepStandardStatusAdapter? = null

    /**
     * 步行统计
     */

    private fun loadStepStatistics() {

        // 清空之前的数据
        stepTargets.clear()
        // 获取当前日期
        val calendar = Calendar.getInstance()

                // 存储日期标签
        val xLabels = ArrayList<String>()
        xLabels.clear()
        // After the reverse below, this decoded label lands in the last slot, which the lookup
        // loop treats as the current day.
        xLabels.add(StringDecoder.decode("", ""))
        // 生成前6天日期（从昨天往前）
        val dataCount = 6
        for (i in 0 until dataCount) {
            // Stepping back before reading makes the first label yesterday; Calendar.MONTH is
            // zero-based, hence the +1. Starting from March 3 in a non-leap year, this yields 3.2,
            // 3.1, 2.28, 2.27, 2.26, 2.25, with no zero padding.
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            val month = calendar.get(Calendar.MONTH) + 1
            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

            u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "")+month+"."+dayOfMonth)
            xLabels.add("$month.$dayOfMonth")
        }
        // Now oldest first and ending with the current-day slot, so the chart and the grid read
        // left to right.
        xLabels.reverse()

        val myData = ArrayList<Double>()
        myData.clear()
        for (i in xLabels.indices) {

            val record: StepRecord?
            if (xLabels[i]==StringDecoder.decode("", "")){
                record = StepDataRepository.getInstance()?.getRecordByDate(TimeUtil.getMonthDay())
            }else{
                record = StepDataRepository.getInstance()?.getRecordByDate(xLabels[i])
            }

            val reachedStandard = record?.let {
                myData.add(it.steps.toDouble())
                it.reached
            } ?: run {
                myData.add(1.0)
                false
            }

            // 创建数据对象
            stepTargets.add(
                StepTargetBean(
                    dateTime = xLabels[i],
                    isSelect = reachedStandard
                )
            )
        }


        val chartParams = arrayListOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

        // 设置图表数据
        mViewBind.stepChart.setChartData(myData, xLabels,false,chartParams)
        mViewBind.stepChart.invalidate() // 刷新视图以显示新数据

        // 初始化适配器
        stepAdapter = StepStandardStatusAdapter(stepTargets)
        mViewBind.rvStepStatus.apply {
            // Seven columns put the seven statuses in one row.
            layoutManager = GridLayoutManager(activity, 7)
            adapter = stepAdapter
        }

        val record = StepDataRepository.getInstance()?.latestRecord
        // Only a record with positive steps updates the summary; otherwise the views keep their
        // previous text.
        if (record != null&&record.steps>0) {
            mViewBind.tvStepCount.text = record.steps.toString()
            mViewBind.tvStepDate.text = record.date
        }



    }





    override fun initView(savedInstanceState: Bundle?) {
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""),
            hashMapOf(StringDecoder.decode("", "") to StringDecoder.decode("", "")))
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume to pick up newly stored records.
        loadStepStatistics()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
