package com.peltenia.ptphoto.utils.accelerometer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.ArrayList;
import java.util.List;

/** J35: the step service counts each step the step detector reports and tells the bound page. */
@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

    @Test
    public void detectedStepsReachTheBoundPage() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(sensors).addSensor(detector);

        StepService service = Robolectric.buildService(StepService.class).create().get();
        List<Integer> counts = new ArrayList<>();
        service.setStepListener(counts::add);

        SensorEvent step = SensorEventBuilder.newBuilder(detector, new float[]{1f}).build();
        shadowOf(sensors).sendSensorEventToListeners(step);
        shadowOf(sensors).sendSensorEventToListeners(step);

        assertEquals(List.of(0, 1, 2), counts);
        assertEquals(0.08, StepCalculator.INSTANCE.caloriesFromSteps(2), 1e-9);
    }
}
