/*
 * Runs a countdown that calls onTick at a fixed interval and onFinish once the time is up, driven
 * by a Handler that reposts one message after each tick. start records an absolute finish time on
 * the elapsed-realtime clock, and each message recomputes the time left from that, so a slow
 * onTick does not stretch the total. cancel sets a flag and drops the pending message, under the
 * same object lock the handler takes.
 */
package camera.best.libcamera.config;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {

    private final long millisInFuture;

    private final long countdownInterval;

    private long finishTime;
    private boolean cancelled = false;

    public CountdownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    public synchronized final CountdownTimer start() {

        cancelled = false;
        // A zero or negative duration finishes at once inside start, on the calling thread, with
        // no onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        finishTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the timer, so
     * every callback runs on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountdownTimer.this) {

                if (cancelled) {
                    return;
                }

                long millisLeft = finishTime - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countdownInterval) {
                    onTick(millisLeft);
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // Example with a 1000 ms interval: if onTick takes 2300 ms, delay starts at
                    // -1300, the loop below brings it to -300 and then 700, so the next tick lands
                    // back on the interval grid.
                    long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();

                    // Skip ticks missed while onTick ran.
                    while (delay < 0) delay += countdownInterval;

                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };
}
