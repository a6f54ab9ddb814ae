/*
 * Shows live battery readings and charging state, and keeps charging totals in SPUtils and a
 * per-day ChargeRecord in ChargeRecordDatabase. The fragment registers a BroadcastReceiver in
 * onResume and unregisters it in onPause. Each intent it receives goes through refreshUi, which
 * parses the level, capacity, tens value and voltage into fields and redraws the views. When the
 * state changes from not charging to charging, the receiver raises the stored counters, writes
 * today's record and starts an IntervalTimer. The timer's one-second ticks add to a stored elapsed
 * total. chargeTimer is created only in initView, and until then the receiver's null-safe start
 * and stop calls do nothing.
 */
package com.peltenia.ptphoto.tools.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.databinding.FragmentEnjoyChargingBinding
import com.peltenia.ptphoto.tools.bean.ChargingItem
import com.peltenia.ptphoto.tools.utils.DeviceInfoUtils
import com.peltenia.ptphoto.ui.adapter.EnjoyChargingAdapter
import com.peltenia.ptphoto.ui.chargingatabase.ChargeRecord
import com.peltenia.ptphoto.ui.chargingatabase.ChargeRecordDatabase
import com.peltenia.ptphoto.ui.widget.dialog.TargetChargeDialog
import com.peltenia.ptphoto.utils.timer.IntervalTimer

import kotlin.math.min

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class EnjoyChargingFragment : BaseFragment1<BaseViewModel, FragmentEnjoyChargingBinding>() {

    private var chargingAdapter: EnjoyChargingAdapter? = null

    private var batteryLevel: Int = 0
    private var batteryCapacity: Int = 0
    private var batteryVoltage: Int = 0
    private var chargeTens: Int = 0
    /**
     * This is the baseline for the level gained while charging, and the receiver resets it to the
     * current level on every intent.
     */
    var startLevel: Int = 0
    /**
     * This is the stored elapsed charging time, loaded when a charging session begins; each timer
     * tick adds its duration to it.
     */
    private var chargedMillis: Long = 0
    /**
     * This is set true only on the first charging intent of a session, so the counter and record
     * updates run once per session.
     */
    var charging: Boolean= false

    private var tag: String = StringDecoder.decode("", "")

    private var chargeTimer: IntervalTimer? = null

    /**
     * There are eleven entries, each pairing two drawables with an int, and the ints rise from 1
     * to 200.
     */
    private val rewardItems: MutableList<ChargingItem> = mutableListOf(
        ChargingItem(R.drawable.icon_enjoy_charging_no_item1, R.drawable.icon_enjoy_charging_item1, 1),
        ChargingItem(R.drawable.icon_enjoy_charging_no_item2, R.drawable.icon_enjoy_charging_item2, 3),
        ChargingItem(R.drawable.icon_enjoy_charging_no_item3, R.drawable.icon_enjoy_charging_item3, 5),
        ChargingItem(R.drawable.icon_enjoy_charging_no_item4, R.drawable.icon_enjoy_charging_item4, 7),
        ChargingItem(R.drawable.icon_enjoy_charging_no_item5, R.drawable.icon_enjoy_charging_item5, 10),
        ChargingItem(R.drawable.icon_enjoy_charging_no_item6, R.drawable.icon_enjoy_charging_item6, 20),
        ChargingItem(R.drawable.icon_enjoy_charging_no_item7, R.drawable.icon_enjoy_charging_item7, 30),
        ChargingItem(R.drawable.icon_enjoy_charging_no_item8, R.drawable.icon_enjoy_charging_item8, 50),
        ChargingItem(R.drawable.icon_enjoy_charging_no_item9, R.drawable.icon_enjoy_charging_item9, 88),
        ChargingItem(R.drawable.icon_enjoy_charging_no_item10, R.drawable.icon_enjoy_charging_item10, 100),
        ChargingItem(R.drawable.icon_enjoy_charging_no_item11, R.drawable.icon_enjoy_charging_item11, 200)
    )

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Only intents with this action update the UI and the charging state, but the
                // level bookkeeping after this block runs for every delivered intent.
                if (intent.action == StringDecoder.decode("", "")) {
                    refreshUi(intent)
                    val status = intent.getIntExtra(StringDecoder.decode("", ""), -1)
                    // A full status counts as charging, so the timer keeps running when the
                    // battery is full on power.
                    val charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                            status == BatteryManager.BATTERY_STATUS_FULL
                    mViewBind.tvChargeStatus.text = if (charging) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    if (charging) {
                        if (!this@EnjoyChargingFragment.charging) {
                            // This resumes from the persisted total, so elapsed time continues
                            // across sessions instead of restarting at zero.
                            chargedMillis = SPUtils.getInstance().getLong(StringDecoder.decode("", ""), 0)
                            this@EnjoyChargingFragment.charging = true
                            val times = SPUtils.getInstance().getInt(StringDecoder.decode("", ""), 1) + 1
                            // 更新充电次数和充电时间
                            // 保存充电次数
                            SPUtils.getInstance().put(StringDecoder.decode("", ""), times)
                            val todayTimes = SPUtils.getInstance().getInt(StringDecoder.decode("", ""), 0) + 1
                            SPUtils.getInstance().put(StringDecoder.decode("", ""), todayTimes)
                            // 更新数据库
                            //add or update today's charge record
                            var todayRecord: ChargeRecord? = ChargeRecordDatabase.instance?.findByDate(TimeUtil.getMonthDay())
                            val targetBattery= SPUtils.getInstance().getInt(StringDecoder.decode("", ""), 80)
                            if (todayRecord == null) {
                                todayRecord= ChargeRecord()
                                todayRecord.key=TimeUtil.getMonthDay()
                                todayRecord.state=todayTimes
                                todayRecord.flag=batteryLevel>= targetBattery
                                ChargeRecordDatabase.instance?.insert(todayRecord)
                            }else{
                                todayRecord.state=todayTimes
                                todayRecord.flag=batteryLevel>= targetBattery
                                ChargeRecordDatabase.instance?.update(todayRecord)
                            }
                        }
                        // This is called on every charging broadcast, not only on the transition
                        // into charging.
                        chargeTimer?.start()
                    } else {
                        this@EnjoyChargingFragment.charging = false
                        chargeTimer?.stop()
                    }
                }
                // The local charging val is scoped to the block above, so this reads the
                // fragment's field. While charging, the stored sum grows by the change since the
                // last intent. For example, if startLevel is 40 and the new level is 42, it adds 2
                // and the baseline becomes 42. While not charging, the baseline just follows the
                // level, so drops are never subtracted.
                if (!charging) {
                    startLevel = batteryLevel
                } else {
                    val battery = SPUtils.getInstance().getInt(StringDecoder.decode("", ""), 0)
                    SPUtils.getInstance().put(StringDecoder.decode("", ""), battery + batteryLevel - startLevel)
                    startLevel = batteryLevel
                }
            } catch (e: Exception) {

            }
        }
    }

    private fun initTimer() {
        // The interval is 1000 ms, and only onTick does any work, passing the timer's reported
        // duration on to updateElapsedText.
        chargeTimer = object : IntervalTimer(1000) {
            override fun onStart(duration: Long) {

            }

            override fun onPause(duration: Long) {

            }

            override fun onResume(duration: Long) {

            }

            override fun onStop(duration: Long) {
            }

            override fun onTick(duration: Long) {
                updateElapsedText(duration)
            }
        }
    }

    /**
     * A null intent leaves every field unchanged. Because chargeTens uses integer division, a
     * missing extra gives -1 / 10 = 0.
     */
    private fun updateBatteryInfo(intent: Intent?) {
        intent?.let {
            batteryLevel = computeBatteryPercent(it)
            batteryCapacity = context?.let { ctx -> DeviceInfoUtils.getBatteryLevel(ctx) }!!
            chargeTens = it.getIntExtra(StringDecoder.decode("", ""), -1) / 10
            batteryVoltage = it.getIntExtra(StringDecoder.decode("", ""), -1)
        }
    }

    private fun refreshUi(intent: Intent?) {
        updateBatteryInfo(intent)
        mViewBind.tvChargeTens?.text = chargeTens.toString()
        // The voltage extra is divided by 1000.0 before formatting, so 4213 becomes 4.213.
        mViewBind.tvVoltage?.text = TextFormatter.instance.formatFloor(batteryVoltage / 1000.0).toString()
        mViewBind.tvCapacity?.text = "$batteryCapacity" + StringDecoder.decode("", "")
        mViewBind.tvBatteryLevel.text = "$batteryLevel%"
        mViewBind.waveLoadingView?.start()
        // The wave progress is clamped for display. For example, 3 shows as 5, 50 shows as 50, 95
        // shows as 98, and 0 or -1 show as 5.
        if (batteryLevel > 0) {
            if (batteryLevel < 5) mViewBind.waveLoadingView?.setProgress(5)
            else if (batteryLevel < 90) mViewBind.waveLoadingView?.setProgress(batteryLevel)
            else mViewBind.waveLoadingView?.setProgress(98)
        } else {
            mViewBind.waveLoadingView?.setProgress(5)
        }
        // This uses the same default target of 80 and the same comparison as the record flag in
        // the receiver.
        val targetBattery = SPUtils.getInstance().getInt(StringDecoder.decode("", ""), 80)
        if (batteryLevel >= targetBattery) {
            mViewBind.tvTargetStatus.text = StringDecoder.decode("", "")
        } else {
            mViewBind.tvTargetStatus.text = StringDecoder.decode("", "")
        }


    }

    /**
     * This adds the running timer duration to the stored total and persists the result on every
     * tick. For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds. A total of zero shows
     * fixed text and writes nothing.
     */
    private fun updateElapsedText(millis: Long) {
        val totalMillis = chargedMillis + millis
        if (totalMillis != 0L) {
            val hours = totalMillis / 3600000
            val minutes = (totalMillis % 3600000) / 60000
            val seconds = (totalMillis % 60000) / 1000
            val text = String.format(StringDecoder.decode("", ""), hours, minutes, seconds)
            SPUtils.getInstance().put(StringDecoder.decode("", ""), totalMillis)
            mViewBind.tvChargeTime.text = text
        } else {
            mViewBind.tvChargeTime.text = StringDecoder.decode("", "")
        }
    }

    /**
     * The percent is level * 100 / scale in integer math. For example, a level of 57 with a scale
     * of 100 gives 57. If the extras are missing, or the result is 0 or less, it falls back to
     * BatteryManager's capacity property. The final min caps the result at 100, and -1 can still
     * come back if every source fails.
     */
    private fun computeBatteryPercent(intent: Intent?): Int {
        var percent = -1
        intent?.let {
            val level = it.getIntExtra(StringDecoder.decode("", ""), -1)
            val scale = it.getIntExtra(StringDecoder.decode("", ""), -1)
            if (level >= 0 && scale > 0) {
                percent = level * 100 / scale
            }
            if (percent <= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val mgr = YoYoApplication.instance.getSystemService(StringDecoder.decode("", "")) as BatteryManager
                    percent = mgr.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                } catch (e: Exception) {
                }
            }
        }
        return min(100, percent)
    }

    private fun registerBatteryReceiver() {
        // registerReceiver returns the current sticky broadcast that matches the filter, or null,
        // so refreshUi can draw real values at once without waiting for the next broadcast.
        val filter = IntentFilter().apply { addAction(StringDecoder.decode("", "")) }
        try {
            refreshUi(context?.registerReceiver(batteryReceiver, filter))
        } catch (e: Exception) {
            LogUtils.oOΟoo(tag, StringDecoder.decode("", "") + e)
        }
    }

    private fun showTargetDialog(view: View) {
        activity?.let {
            // The dialog is given the level text currently shown, and the percent it returns
            // becomes the target that refreshUi and the daily record compare against.
            TargetChargeDialog(it, mViewBind.tvBatteryLevel.text.toString()) { percent ->
                SPUtils.getInstance().put(StringDecoder.decode("", ""), percent)
            }.show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // reset the daily value when the saved date is not today
        val savedDate = SPUtils.getInstance().getString(StringDecoder.decode("", ""), "")
        // When the stored date differs from today, the date is rewritten and one stored key is
        // cleared, so values stored under that key start fresh each day.
        if (savedDate != TimeUtil.getMonthDay()) {
            SPUtils.getInstance().put(StringDecoder.decode("", ""), TimeUtil.getMonthDay())
            SPUtils.getInstance().remove(StringDecoder.decode("", ""))
        }
        // chargedMillis is loaded before updateElapsedText(0), so the label shows the stored total
        // before any charging begins.
        chargedMillis = SPUtils.getInstance().getLong(StringDecoder.decode("", ""), 0)
        initTimer()
        updateElapsedText(0)
        chargingAdapter = EnjoyChargingAdapter(rewardItems)
        mViewBind.rvRewards?.let {
            // With four columns, the eleven reward items lay out as rows of 4, 4 and 3.
            it.layoutManager = GridLayoutManager(it.context, 4)
            it.adapter = chargingAdapter
        }
        LogUtils.oOΟoo(StringDecoder.decode("", "") + rewardItems.size)
        chargingAdapter?.oΟOoο(rewardItems)
        chargingAdapter?.notifyDataSetChanged()

        mViewBind.btnTarget.setOnClickListener { showTargetDialog(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled here, so it cannot tick after the fragment is gone.
        chargeTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Registration happens on every resume and is paired with the unregister in onPause, so at
        // most one registration is active at a time.
        registerBatteryReceiver()
        chargingAdapter?.notifyDataSetChanged()
        LogUtils.oOΟoo(StringDecoder.decode("", "") + rewardItems.size)
    }

    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(batteryReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
