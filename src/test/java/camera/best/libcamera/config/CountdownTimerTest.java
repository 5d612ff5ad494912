/*
 * Runs CountdownTimer on Robolectric's paused main looper and advances its clock with idleFor
 * instead of waiting. A 3000 ms timer with a 1000 ms interval must tick three times and then
 * finish. A timer cancelled after its first tick must deliver nothing more, not even onFinish.
 */
package camera.best.libcamera.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountdownTimerTest {

    @Test
    public void ticksEachIntervalThenFinishesOnTheMainLooper() {
        final List<String> events = new ArrayList<>();
        new CountdownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the time left up to whole seconds, so small delays still label the ticks
                // 3, 2 and 1. For example, 2999 ms gives (2999 + 999) / 1000 = 3.
                events.add("tick " + (millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        }.start();
        // Advancing four seconds moves the clock past the three-second total, so every tick and
        // the finish call become due and run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("[tick 3, tick 2, tick 1, finish]", events.toString());
    }

    @Test
    public void cancelStopsTheTicks() {
        final List<String> events = new ArrayList<>();
        CountdownTimer timer = new CountdownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                events.add("tick");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        }.start();
        // idle runs only what is due now, which here is the single tick asserted below; cancel
        // must then stop everything still scheduled.
        shadowOf(Looper.getMainLooper()).idle();
        timer.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("[tick]", events.toString());
    }
}
