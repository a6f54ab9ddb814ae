package com.peltenia.ptphoto.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.GlobalScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The coin pick-ups of the Wi-Fi home (J16) count down with this and become collectable when it
 * ends: every second is ticked and the end is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilCountdownTest {

    @Test
    public void ticksEachSecondDownToZeroThenReportsTheEnd() throws InterruptedException {
        List<Integer> ticks = new ArrayList<>();
        boolean[] finished = {false};
        TimeUtil.INSTANCE.countDownCoroutines(1, tick -> {
            ticks.add(tick);
            return Unit.INSTANCE;
        }, () -> {
            finished[0] = true;
            return Unit.INSTANCE;
        }, GlobalScope.INSTANCE);

        long deadline = System.currentTimeMillis() + 30_000; // a 2 s countdown, with room for a stalled CI machine
        while (!finished[0] && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(finished[0]);
        List<Integer> expected = new ArrayList<>();
        expected.add(1);
        expected.add(0);
        assertEquals(expected, ticks);
    }
}
