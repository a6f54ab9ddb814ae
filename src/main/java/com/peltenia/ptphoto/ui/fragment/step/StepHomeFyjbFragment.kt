/*
 * Shows a step-counting home screen that combines live step counts from a bound StepService, a
 * once-per-second session timer and a persisted list of clock-in entries. On creation it clears
 * some preference entries when the stored date differs from today's, starts the step service if
 * the permission check passes, and loads today's stored steps on a background executor. It also
 * restores the goal, the total elapsed time and the clock-in list from SPUtils. Each timer tick
 * feeds two formatters: one adds the tick value to the persisted total and writes the sum back,
 * the other shows the session time alone. Every change to punchList re-serializes the whole list
 * to JSON under one preference key, then refreshes the adapter.
 */
package com.peltenia.ptphoto.ui.fragment.step

import UiHelpers.Callbacks.permission.PermissionChecker as PermissionUtil
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.ViewAnimations as PagAnimationUtil
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.databinding.FragmentStepHomeFyjbBinding
import com.peltenia.ptphoto.ui.adapter.CustomPunchAdapter
import com.peltenia.ptphoto.ui.stepdatabase.StepDataRepository
import com.peltenia.ptphoto.ui.stepdatabase.StepSnapshot
import com.peltenia.ptphoto.ui.widget.dialog.ClockInDialog
import com.peltenia.ptphoto.ui.widget.dialog.StepsGoalDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.timer.IntervalTimer
import com.peltenia.ptphoto.utils.accelerometer.StepCalculator
import com.peltenia.ptphoto.utils.accelerometer.StepService
import com.peltenia.ptphoto.utils.permission.PermissionCallback
import com.peltenia.ptphoto.utils.permission.PermissionRequester
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclick

class StepHomeFyjbFragment : BaseFragment1<MineViewModel, FragmentStepHomeFyjbBinding>() {

    /**
     * Latest step count, set either by the service callback or by today's stored record;
     * refreshStepViews reads it.
     */
    private var stepCount = 0
    private var stepTimer: IntervalTimer? = null
    /**
     * True only when bindService reported success, so onDestroyView unbinds only a connection that
     * was made.
     */
    private var serviceBound = false
    /**
     * Time saved from earlier sessions, used as the base that each tick's value is added to in
     * updateElapsedTime.
     */
    private var accumulatedMillis = 0L

    private var punchAdapter: CustomPunchAdapter? = null
    /**
     * This same list instance is handed to the adapter, so changes made here show after
     * notifyDataSetChanged.
     */
    private val punchList = mutableListOf<StepSnapshot>()

    override fun initView(savedInstanceState: Bundle?) {
        AppStatsUtil.trackEventWithParams(
            StringDecoder.decode("", ""),
            hashMapOf<String, String>(
                StringDecoder.decode("", "")
                        to StringDecoder.decode("", ""),
            )
        )

        val oldDate = SPUtils.getInstance().getString(
            StringDecoder.decode("", ""),
            ""
        )
        // A stored date different from today's marks a new day: today's date is saved and three
        // related entries are dropped so they start over.
        if (oldDate != TimeUtil.getMonthDay()) {
            SPUtils.getInstance().put(
                StringDecoder.decode("", ""),
                TimeUtil.getMonthDay()
            )
            SPUtils.getInstance().remove(StringDecoder.decode("", ""))
            SPUtils.getInstance().remove(StringDecoder.decode("", ""))
            SPUtils.getInstance().remove(StringDecoder.decode("", ""))
        }

        initStepData()
        PagAnimationUtil.playPagAnimation(requireContext(), mViewBind.pagView, StringDecoder.decode("", ""))

        initClickListeners()

        val punch = SPUtils.getInstance().getInt(
            StringDecoder.decode("", ""),
            0
        )!!
        // Zero means no goal was saved, and the view keeps its layout text.
        if (punch != 0) {
            mViewBind.tvStepGoal.text = punch.toString()
        }
        accumulatedMillis =
            SPUtils.getInstance().getLong(StringDecoder.decode("", ""), 0)
        // Passing 0 shows the persisted total without adding time; a total of zero shows the fixed
        // placeholder text instead.
        updateElapsedTime(0)
        createStepTimer()

        punchList.clear()
        punchAdapter = CustomPunchAdapter(punchList)
        mViewBind.rvPunchList?.apply {
            layoutManager = GridLayoutManager(context, 1)
            adapter = punchAdapter
        }

        val savedSnapshotsJson =
            SPUtils.getInstance().getString(
                StringDecoder.decode("", "")
            )
        // The list is shown only when saved JSON exists; otherwise the RecyclerView is hidden.
        if (!savedSnapshotsJson.isNullOrEmpty()) {
            val type = object : TypeToken<MutableList<StepSnapshot>>() {}.type
            val snapshots: MutableList<StepSnapshot> = GsonUtils.fromJson(savedSnapshotsJson, type)
            punchList.addAll(snapshots)
            mViewBind.rvPunchList.visibility = View.VISIBLE
            punchAdapter?.oΟOoο(punchList)
            punchAdapter?.notifyDataSetChanged()
        } else {
            mViewBind.rvPunchList.visibility = View.GONE
        }

        // 设置打卡列表适配器点击监听器，用于处理打卡条目删除操作
        punchAdapter?.setListener(object : CustomPunchAdapter.OnClockInListener {

            // Every entry whose date matches is affected, so duplicate dates are all removed
            // (action 1) or all incremented (any other action).
            override fun onClockIn(action: Int, date: String) {
                val iterator = punchList.iterator()
                while (iterator.hasNext()) {
                    val snapshot = iterator.next()
                    if (snapshot.date == date) {
                        if (action == 1) {
                            iterator.remove() // ✅ 删除项
                        } else {
                            snapshot.goal++  // ✅ 累加
                        }
                    }
                }
                // The whole list is rewritten after each change, so the stored JSON always mirrors
                // punchList.
                val json = Gson().toJson(punchList)
                SPUtils.getInstance()
                    .put(StringDecoder.decode("", ""), json)
                punchAdapter?.oΟOoο(punchList)
                punchAdapter?.notifyDataSetChanged()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        stepTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag is cleared after unbinding so that a second call does nothing.
        if (serviceBound) {
            activity?.unbindService(serviceConnection)
            serviceBound = false
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 初始化点击事件监听器，包括权限请求、计时器启动/停止、时间记录等功能
     */
    fun initClickListeners() {
        setOnclick(
            mViewBind.tvStepCount,
            mViewBind.btnSetGoal, mViewBind.btnStart, mViewBind.btnStop, mViewBind.btnPause, mViewBind.btnAddPunch
        ) {
            // tvStepCount is clickable only while the permission check fails (see initStepData),
            // so tapping it starts the permission request.
            if (it == mViewBind.tvStepCount) {
                if (!PermissionUtil.isGranted(
                        YoYoApplication.getInstance(),
                        StringDecoder.decode("", "")
                    )
                ) {
                    PermissionRequester.request(
                        activity,
                        arrayOf(
                            StringDecoder.decode(
                                "",
                                ""
                            )
                        ),
                        object : PermissionCallback() {

                            override fun onGranted(allGrantedPermissions: MutableList<String>) {
                                // Once granted, the service is bound and started and the views are
                                // redrawn with the current count.
                                startStepService()
                                refreshStepViews()
                            }

                            override fun onDenied(denied: MutableList<String>, never: Boolean) {
                                super.onDenied(denied, never)
                                ToastUtils.O0OΟο(
                                    StringDecoder.decode(
                                        "",
                                        ""
                                    )
                                )
                            }
                        })
                }
            } else if (it == mViewBind.btnSetGoal) {
                activity?.let { hostActivity ->
                    StepsGoalDialog(hostActivity) {
                        // The goal is read back from preferences after the dialog closes, not
                        // taken from the dialog itself.
                        mViewBind.tvStepGoal.text =
                            SPUtils.getInstance()
                                .getInt(StringDecoder.decode(
                                    "",
                                    ""
                                ), 0)
                                .toString()
                    }.show()
                }

            } else if (it == mViewBind.btnStart) {
                mViewBind.btnStart.visibility = View.GONE
                mViewBind.btnStop.visibility = View.VISIBLE
                mViewBind.btnPause.visibility = View.VISIBLE

                // Reloading the saved total before starting makes a new session continue from the
                // persisted time rather than from the value held in memory.
                accumulatedMillis =
                    SPUtils.getInstance()
                        .getLong(
                            StringDecoder.decode(
                                "",
                                ""
                            ), 0
                        )
                stepTimer?.start()

            } else if (it == mViewBind.btnStop) {
                mViewBind.btnStart.visibility = View.VISIBLE
                mViewBind.btnStop.visibility = View.GONE
                mViewBind.btnPause.visibility = View.GONE
                // The timer is paused, not cancelled, and the session label is reset to a fixed
                // text.
                stepTimer?.pause()
                mViewBind.tvSessionTime.text = StringDecoder.decode("", "")
            } else if (it == mViewBind.btnPause) {

                // 状态 1 表示计时中
                if (stepTimer?.state == 1) {
                    stepTimer?.pause()

                } else {
                    stepTimer?.resume()

                }
            } else if (it == mViewBind.btnAddPunch) {
                activity?.let { hostActivity ->
                    ClockInDialog(hostActivity) { selectedDate, target ->
                        punchList.add(StepSnapshot(selectedDate, target, 0))
                        mViewBind.rvPunchList.visibility = View.VISIBLE

                        val json = Gson().toJson(punchList)
                        SPUtils.getInstance()
                            .put(StringDecoder.decode("", ""), json)
                        punchAdapter?.oΟOoο(punchList)
                        punchAdapter?.notifyDataSetChanged()
                    }.show()
                }
            }
        }

    }

    private fun startStepService() {
        val serviceIntent =
            Intent(activity, StepService::class.java)
        // bindService returns false when binding fails, and a null activity also yields false.
        serviceBound = activity?.bindService(
            serviceIntent,
            serviceConnection,
            Context.BIND_AUTO_CREATE
        ) == true

        // The service is also started, not only bound, so it can keep running after the fragment
        // unbinds in onDestroyView.
        activity?.startService(serviceIntent)
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The binder is cast to StepService.StepBinder; each count it reports replaces
            // stepCount and redraws the step views.
            val stepService = (service as StepService.StepBinder).service
            stepService.setStepListener(object : StepService.StepCountCallback {

                override fun onStepCountUpdate(newStepCount: Int) {
                    stepCount = newStepCount
                    refreshStepViews()
                }
            })

        }

        override fun onServiceDisconnected(name: ComponentName) {

        }
    }

    private fun createStepTimer() {
        // Created once in initView with a 1000 ms interval; only onTick does work, and the other
        // callbacks are left empty.
        stepTimer = object : IntervalTimer(1000L) {

            // Each tick updates both the running total, which is also persisted, and the
            // session-only display from the same value.
            override fun onTick(timeInMillis: Long) {
                updateElapsedTime(timeInMillis)
                displayElapsedTime(timeInMillis)
            }

            override fun onStart(timeInMillis: Long) {
            }

            override fun onPause(timeInMillis: Long) {
            }

            override fun onResume(timeInMillis: Long) {
            }

            override fun onStop(timeInMillis: Long) {
            }
        }
    }

    /**
     * Adds deltaMillis to accumulatedMillis without changing the field, then saves the sum, so the
     * saved value is the base plus the latest tick value. Example: 3,725,000 ms gives 1 hour,
     * 125,000 ms left, hence 2 minutes, and 3,725,000 % 60,000 = 5,000, hence 5 seconds.
     */
    private fun updateElapsedTime(deltaMillis: Long) {
        val totalMillis = accumulatedMillis + deltaMillis
        if (totalMillis != 0L) {
            val hours = totalMillis / (60 * 60 * 1000)
            val remainingMillisAfterHours = totalMillis % (60 * 60 * 1000)
            val minutes = remainingMillisAfterHours / (60 * 1000)
            // Taking the remainder of the full total by one minute gives the same seconds as
            // taking it of the post-hour remainder, since an hour is a whole number of minutes.
            val remainingMillisAfterMinutes = totalMillis % (60 * 1000)
            val seconds = remainingMillisAfterMinutes / 1000
            val formattedTime =
                String.format(
                    StringDecoder.decode(
                        "",
                        ""
                    ), hours, minutes, seconds
                )
            SPUtils.getInstance()
                .put(
                    StringDecoder.decode(
                        "",
                        ""
                    ), totalMillis
                )
            mViewBind.tvTotalTime.text = formattedTime
        } else {
            mViewBind.tvTotalTime.text = StringDecoder.decode("", "")
        }
    }

    private fun displayElapsedTime(millis: Long) {
        // Formats only the value passed in, with no stored base: 3,725,000 ms gives hours 1,
        // minutes 2, seconds 5.
        val hours = millis / (1000 * 60 * 60)
        val minutes = millis % (1000 * 60 * 60) / (1000 * 60)
        val seconds = millis % (1000 * 60) / 1000
        val formattedTime =
            String.format(
                StringDecoder.decode(
                    "",
                    ""
                ), hours, minutes, seconds
            )
        mViewBind.tvSessionTime.text = formattedTime
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    private fun refreshStepViews() {
        // Without the permission the count is replaced by a fixed text, even if stepCount holds a
        // value.
        if (PermissionUtil.isGranted(
                YoYoApplication.getInstance(),
                StringDecoder.decode("", "")
            )
        ) {
            mViewBind.tvStepCount.text = stepCount.toString()
        } else {
            mViewBind.tvStepCount.text =
                StringDecoder.decode(
                    "",
                    ""
                )

        }
        // A count of zero shows a fixed text instead of a calculated calorie figure.
        if (stepCount == 0) {
            mViewBind.tvCalories.text =
                StringDecoder.decode(
                    "",
                    ""
                )
        } else {
            val sb = java.lang.StringBuilder()
            // The calorie estimate from StepCalculator is rounded to a whole number before
            // display.
            sb.append(Math.round(StepCalculator.caloriesFromSteps(stepCount)))
            mViewBind.tvCalories.text = sb
        }
    }

    private fun loadStepCount() {
        try {
            val dailyRecord =
                StepDataRepository.getInstance()
                    ?.getRecordByDate(TimeUtil.getMonthDay())
            // Today's stored record is used only while no count has arrived yet; in every other
            // case stepCount is set to 0 before the views are redrawn.
            if (stepCount == 0 && dailyRecord != null) {
                stepCount = dailyRecord.steps
                refreshStepViews()
            } else {
                stepCount = 0
                refreshStepViews()
            }
        } catch (e: Exception) {
        }
    }

    fun initStepData() {

        if (PermissionUtil.isGranted(
                YoYoApplication.getInstance(),
                StringDecoder.decode("", "")
            )
        ) {
            // With the permission already granted, tapping the count does nothing and the service
            // is started at once.
            mViewBind.tvStepCount.isClickable = false
            startStepService()
        } else {
            mViewBind.tvStepCount.isClickable = true
        }
        // Today's record is loaded through the executor from ThreadUtils.ΟOOoο(5) rather than
        // inline.
        ThreadUtils.ΟOOoο(5).execute(Runnable { loadStepCount() })
    }
}
