/*
 * Singleton that listens to the hardware step detector and hands each step event to
 * java.util.Observer instances through a StepObservable. getInstance builds the object from the
 * application context. Callers then use addObserver and register to start receiving steps, and
 * unregister and clearObservers to stop. onSensorChanged keeps only step-detector events and
 * passes their value to notifyStep, which sends it to the observers.
 */
package com.peltenia.ptphoto.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;

import java.util.Observer;

/**
 * <pre>
 * desc   : 手机步数计算工具类
 * </pre>
 */

public class StepSensor implements SensorEventListener {
    private static StepSensor instance = null;

    private final String tag = StringDecoder.decode("", "");
    private SensorManager sensorManager;
    private Sensor stepDetector;
    private StepObservable observable;

    private StepSensor() {
        //获得传感器管理器
        sensorManager = (SensorManager) YoYoApplication.instance.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
        // Without a sensor service the constructor returns early and leaves stepDetector and
        // observable null, so the observer methods rely on a service having been found.
        if (sensorManager == null) {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        } else { //选择相应的传感模式
            stepDetector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            observable = new StepObservable();
        }
    }

    private void notifyStep(float p) {
        observable.notifyStepChanged(p);
    }

    /**
     * 单例获取对象
     */
    public static StepSensor getInstance() {
        // The unlocked check skips the lock once the instance exists, and the second check inside
        // the lock stops two threads from both constructing it.
        if (instance == null) {
            synchronized (StepSensor.class) {
                if (instance == null) {
                    instance = new StepSensor();
                }
            }
        }

        return instance;
    }

    /**
     * 取消传感器状态监听
     */
    public void unregister(){
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from any other sensor type are dropped before they reach the observers.
        if(event.sensor.getType() != Sensor.TYPE_STEP_DETECTOR) {
            return;
        }
        Log.d(tag, StringDecoder.decode("", "") + event.values[0]);
        notifyStep(event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 清理观察者
     */
    public void clearObservers() {
        observable.deleteObservers();
    }

    /**
     * 初始化传感器状态监听
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void register() {
        // On a device without a step detector nothing is registered, so no step events ever
        // arrive.
        if (stepDetector == null) {
            return;
        }
        // Builds one debug line from the detector's name, version, vendor, FIFO counts, delays,
        // range, power, reporting mode and resolution before registering.
        String log = StringDecoder.decode("", "") + stepDetector.getName();
        log += (StringDecoder.decode("", "") + stepDetector.getVersion());
        log += (StringDecoder.decode("", "") + stepDetector.getVendor());
        log += (StringDecoder.decode("", "") + stepDetector.getFifoMaxEventCount());
        log += (StringDecoder.decode("", "") + stepDetector.getFifoReservedEventCount());
        log += (StringDecoder.decode("", "") + stepDetector.getMinDelay());
        log += (StringDecoder.decode("", "") + stepDetector.getMaximumRange());
        log += (StringDecoder.decode("", "") + stepDetector.getPower());
        log += (StringDecoder.decode("", "") + stepDetector.getReportingMode());
        log += (StringDecoder.decode("", "") + stepDetector.getResolution());
        log += (StringDecoder.decode("", "") + stepDetector.getMaxDelay());
        Log.d(tag, StringDecoder.decode("", "") + log);
        // SENSOR_DELAY_FASTEST asks for events at the highest rate the sensor supports.
        sensorManager.registerListener(this, stepDetector, SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * 添加传感器状态观察者
     */
    public void addObserver(Observer observer){
        observable.addObserver(observer);
    }
}
