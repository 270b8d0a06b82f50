/*
 * Sends synthetic touch events to a list view that handles its own touches, then runs the
 * Robolectric main looper so the resulting clicks or row animations take effect. Each gesture is
 * built from screen coordinates, either the centre of the target view or points along a leftward
 * drag, and these are converted to the list's own coordinates before dispatch.
 */
package com.zenmero.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/** Finger gestures on a list that reads its own touches (DeleteRecyclerView). */
final class Touch {
    private Touch() {
    }

    private static void send(View list, int action, float screenX, float screenY) {
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, screenX, screenY, 0);
        // dispatchTouchEvent expects coordinates relative to the list, so the screen position of
        // the list is subtracted from the event's position.
        ev.offsetLocation(-at[0], -at[1]);
        list.dispatchTouchEvent(ev);
        ev.recycle();
    }

    private static float[] centreOf(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Half width and half height are added to the view's on-screen corner to give the centre
        // point that gestures start from.
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** A tap on target, a view inside list. */
    static void tap(View list, View target) {
        float[] c = centreOf(target);
        send(list, MotionEvent.ACTION_DOWN, c[0], c[1]);
        send(list, MotionEvent.ACTION_UP, c[0], c[1]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags row left by dx and lets the row settle. */
    static void swipeLeft(View list, View row, int dx) {
        float[] c = centreOf(row);
        send(list, MotionEvent.ACTION_DOWN, c[0], c[1]);
        // Five evenly spaced moves: with dx = 200 the finger is at 40, 80, 120, 160 and 200 px
        // left of the centre.
        for (int i = 1; i <= 5; i++) {
            send(list, MotionEvent.ACTION_MOVE, c[0] - dx * i / 5f, c[1]);
        }
        send(list, MotionEvent.ACTION_UP, c[0] - dx, c[1]);
        // Advances the clock 400 ms so the row's settle after release can finish before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
