/*
 * Drives StepService with step-detector events sent from Robolectric's shadow SensorManager. The
 * first test collects the counts the service reports to its listener and checks the calorie figure
 * for two steps. The second test binds the service to StepHomeFyjbFragment through the shadow
 * bindService mapping. It removes the page and checks that the page is unbound and its step text
 * no longer changes.
 */
package com.peltenia.ptphoto.utils.accelerometer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.peltenia.ptphoto.tools.FragmentHost;
import com.peltenia.ptphoto.ui.fragment.step.StepHomeFyjbFragment;
import com.tjym.cmsrbfq.R;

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
        // The detector is added before the service is created, so it is there when the service
        // starts listening.
        shadowOf(sensors).addSensor(detector);

        StepService service = Robolectric.buildService(StepService.class).create().get();
        List<Integer> counts = new ArrayList<>();
        // Every count the service reports is appended in order.
        service.setStepListener(counts::add);

        SensorEvent step = SensorEventBuilder.newBuilder(detector, new float[]{1f}).build();
        shadowOf(sensors).sendSensorEventToListeners(step);
        // The same event is sent twice, and each delivery counts as one step.
        shadowOf(sensors).sendSensorEventToListeners(step);

        // The listener first gets the current count of 0, then 1 and 2 for the two steps.
        assertEquals(List.of(0, 1, 2), counts);
        // Two steps give 0.08 calories, checked to within 1e-9.
        assertEquals(0.08, StepCalculator.INSTANCE.caloriesFromSteps(2), 1e-9);
    }

    /** The step page binds the service while its view lives; once the page is left it is unbound and hears no more steps. */
    @Test
    public void aLeftStepPageIsUnboundAndHearsNoMoreSteps() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(""); // the step permission's name is hidden
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(sensors).addSensor(detector);
        StepService service = Robolectric.buildService(StepService.class).create().get();
        // Makes a bind to StepService's component hand back this instance's binder, so the page
        // talks to this service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));

        FragmentHost host = new FragmentHost();
        StepHomeFyjbFragment page = host.show(new StepHomeFyjbFragment());
        // Runs the posted bind and first update, after which the page shows a count of 0.
        shadowOf(Looper.getMainLooper()).idle();
        TextView steps = page.requireView().findViewById(R.id.tv_step_count);
        assertEquals("0", steps.getText().toString());
        // commitNow removes the page at once, so its view is torn down before the next check.
        host.activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // No connections left means the page unbound the service when its view went.
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());

        service.onUnbind(null); // the system's call once the last page is unbound
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(detector, new float[]{1f}).build());
        // The text is still 0: the removed page hears no more steps.
        assertEquals("0", steps.getText().toString());
    }
}
