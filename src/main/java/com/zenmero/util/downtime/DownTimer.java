package com.zenmero.util.downtime;

import android.os.CountDownTimer;

/**
 * Countdown for the "resend SMS code" button: after startDown the listener's onTick gets the
 * remaining milliseconds once a second, then onFinish. Callbacks come on the thread that called
 * startDown (the main thread), so they may touch views.
 */
public class DownTimer {
    private static final long TICK_INTERVAL = 1000;

    private DownTimerListener listener;
    private CountDownTimer timer;

    public void setListener(DownTimerListener listener) {
        this.listener = listener;
    }

    /**
     * Counts down millis milliseconds; a countdown still running on this DownTimer is stopped
     * first.
     */
    public void startDown(long millis) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millis, TICK_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }
}
