/*
 * Keeps today's step total in memory, seeded from the stored record at creation and then raised by
 * step-detector events. Each event updates storage first and then notifies the single listener
 * that a bound page set through StepBinder and setStepListener. The listener is dropped on unbind,
 * and the sensor listener is removed on destroy.
 */
package com.peltenia.ptphoto.utils.accelerometer

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Binder
import android.os.IBinder
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.ui.stepdatabase.StepDataRepository
import com.peltenia.ptphoto.ui.stepdatabase.StepRecord

/**
 * 计步服务：监听计步传感器，累计今日步数，写入步数数据库并回调给绑定的页面。
 */
class StepService : Service(), SensorEventListener {

    interface StepCountCallback {
        fun onStepCountUpdate(newStepCount: Int)
    }

    inner class StepBinder : Binder() {
        val service: StepService
            get() = this@StepService
    }

    private val binder = StepBinder()
    private var stepListener: StepCountCallback? = null
    private var sensorManager: SensorManager? = null
    private var today = ""
    private var stepCount = 0

    override fun onCreate() {
        super.onCreate()
        today = TimeUtil.getMonthDay()
        // A missing repository, no record for today, or an exception all leave the count at 0.
        stepCount = runCatching { StepDataRepository.getInstance()?.getRecordByDate(today)?.steps }.getOrNull() ?: 0
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)?.let {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onUnbind(intent: Intent?): Boolean {
        stepListener = null
        return super.onUnbind(intent)
    }

    fun setStepListener(listener: StepCountCallback?) {
        stepListener = listener
        // Pushes the current total right away, so a newly bound page has a figure before the next
        // step.
        listener?.onStepCountUpdate(stepCount)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_STEP_DETECTOR) return
        val date = TimeUtil.getMonthDay()
        // A new day is noticed only at the first step after it begins, and the count then restarts
        // from 0.
        if (date != today) {
            today = date
            stepCount = 0
        }
        stepCount += event.values.size
        saveSteps()
        stepListener?.onStepCountUpdate(stepCount)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private fun saveSteps() {
        runCatching {
            // runCatching is inline, so this return leaves saveSteps itself.
            val repository = StepDataRepository.getInstance() ?: return
            val record = StepRecord()
            record.date = today
            record.steps = stepCount
            // Inserts on the day's first save and updates afterwards. runCatching drops storage
            // errors, so the listener still gets the in-memory count.
            if (repository.getRecordByDate(today) == null) repository.insertRecord(record) else repository.saveRecord(record)
        }
    }

    override fun onDestroy() {
        sensorManager?.unregisterListener(this)
        super.onDestroy()
    }
}
