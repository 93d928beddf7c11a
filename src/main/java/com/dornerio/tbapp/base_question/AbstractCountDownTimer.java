package com.dornerio.tbapp.base_question;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

/*
Pausable countdown timer implementation using handlers.
The message id is not checked when handling messages.
 */
public abstract class AbstractCountDownTimer {

    private final long millisInFuture;

    private final long countDownInterval;

    /**
     * Holds the time remaining while paused, and is what pause and resume return.
     */
    private long millisLeft;

    /**
     * An absolute deadline on the elapsedRealtime clock, so changes to wall-clock time do not
     * affect it.
     */
    private long stopTimeInFuture;

    private String tag = "CountDownTimer";
    private boolean cancelled = false;
    private boolean paused = false;
    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish(String)}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public AbstractCountDownTimer(long millisInFuture, long countDownInterval) {
        Log.d(tag, "new " + tag + " created with \n millisInFuture :" + millisInFuture + "\n countDownInterval: " + countDownInterval);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish(String reason);


    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        Log.d(tag, " cancel called " + this.toString());
        this.cancelled = true;
        // Only message 1 is ever posted, so removing it stops any pending tick.
        handler.removeMessages(1);
    }

    public void destroy() {
        cancel();
        handler.removeCallbacksAndMessages(null);
        // After destroy the handler is null, so any later start, resume or cancel throws a
        // NullPointerException.
        handler = null;
    }

    /**
     * Pause the countdown.
     */
    public long pause() {
        if (!paused && !cancelled) {
            Log.d(tag, " pause called " + this.toString());
            Log.d(tag, " mStopTimeInFuture " + this.stopTimeInFuture);
            Log.d(tag, " elapsedRealtime " + SystemClock.elapsedRealtime());
            // For example, a deadline of 10000 checked at 7500 leaves 2500 ms, which resume adds
            // back to the clock at that time.
            millisLeft = this.stopTimeInFuture - SystemClock.elapsedRealtime();
            Log.d(tag, " mTimeLeft " + millisLeft);
            paused = true;
        }
        return millisLeft;
    }


    public long resume() {
        // Resume after cancel does nothing, so a cancelled timer can only run again through start.
        if (paused && !cancelled) {
            Log.d(tag, " resume called " + this.toString());
            Log.d(tag, " mTimeLeft " + millisLeft);
            Log.d(tag, " elapsedRealtime " + SystemClock.elapsedRealtime());
            this.stopTimeInFuture = millisLeft + SystemClock.elapsedRealtime();
            Log.d(tag, " mStopTimeInFuture " + this.stopTimeInFuture);
            paused = false;
            handler.removeMessages(1);
            // Sends an immediate message, so a tick fires at once on resume when the time left is
            // at least one interval.
            handler.sendMessage(handler.obtainMessage(1));
        }
        return millisLeft;
    }


    /**
     * Start the countdown.
     */
    public final synchronized AbstractCountDownTimer start() {
        Log.d(tag, " start called " + this.toString());
        // A duration of zero or less finishes at once with its own reason, and no handler message
        // is posted.
        if (millisInFuture <= 0) {
            Log.d(tag, " mMillisInFuture <= 0 . Calling finish()" + this.toString());
            onFinish("millisec_less_than_0");
            return this;
        }
        Log.d(tag, " elapsedRealtime " + SystemClock.elapsedRealtime());
        Log.d(tag, " mMillisInFuture " + millisInFuture);
        this.stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        Log.d(tag, " mStopTimeInFuture " + this.stopTimeInFuture);
        handler.sendMessage(handler.obtainMessage(1));
        // The flags are cleared after the message is sent. This is still safe because the handler
        // needs the same lock, which start holds.
        cancelled = false;
        paused= false;
        return this;
    }


    /**
     * The handler is created on the thread that constructs the timer, which therefore needs a
     * Looper; all callbacks run on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (AbstractCountDownTimer.this) {
                Log.d(tag, "Handler handleMessage msg : " + msg.toString());

                // A message that was already queued before pause or cancel is dropped here, so no
                // extra tick or finish arrives.
                if(paused || cancelled) {
                    return;
                }

                Log.d(tag, "handleMessage is not paused" );

                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

                Log.d(tag, "handleMessage millisLeft " + millisLeft );

                if (millisLeft <= 0) {
                    onFinish("timer_finished");
                } else if (millisLeft < countDownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += countDownInterval;

                    // onTick may call cancel, which removes only messages already queued, so this
                    // check stops a new one being posted.
                    if(!cancelled) {
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };
}
