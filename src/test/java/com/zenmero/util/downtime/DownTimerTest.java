/*
 * Runs DownTimer on the main looper's fake clock: a 3-second countdown is restarted halfway. The
 * test counts finishes and records ticks to show the restart replaces the first countdown.
 */
package com.zenmero.util.downtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The SMS code buttons count down before a code can be asked for again. */
@RunWith(RobolectricTestRunner.class)
public class DownTimerTest {

    @Test
    public void ticksEverySecondThenFinishesAndARestartStopsTheOldCountdown() {
        final List<Long> ticks = new ArrayList<>();
        final int[] finished = {0};
        DownTimer timer = new DownTimer();
        timer.setListener(new DownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds to whole seconds, since tick times are not exact: 2990 ms gives (2990 +
                // 500) / 1000 = 3.
                ticks.add((millisUntilFinished + 500) / 1000);
            }

            @Override
            public void onFinish() {
                finished[0]++;
            }
        });
        timer.startDown(3000);
        // 1.5 s in, the first countdown has ticked 3 and then 2 but has not finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0, finished[0]);
        // The restart comes before the first countdown could end.
        timer.startDown(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // One finish after both starts, so the first countdown never reached onFinish.
        assertEquals(1, finished[0]);
        assertEquals(Long.valueOf(3), ticks.get(0));
        // Ticks 3, 2 come from the first countdown, so index 2 is the restart's own first tick,
        // again 3.
        assertEquals(Long.valueOf(3), ticks.get(2));
    }
}
