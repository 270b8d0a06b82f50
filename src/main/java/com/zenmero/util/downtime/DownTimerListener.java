/*
 * Callback pair for a countdown: onTick receives the milliseconds still left, and onFinish signals
 * the end.
 */
package com.zenmero.util.downtime;

/**
 * 倒计时回调
 */

public interface DownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();
}
