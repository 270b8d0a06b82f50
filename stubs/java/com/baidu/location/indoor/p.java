// Stand-in for the location library's sensor listener of o: feeds o the accelerometer samples
// (gravity removed, counted in v) and the orientation samples (heading smoothed toward each new
// reading, kept in [0, 360)).
package com.baidu.location.indoor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class p implements SensorEventListener {

    // share of each new heading reading
    private static final double HEADING_ALPHA = 0.3;

    private final o a;
    private boolean hasHeading;

    p(o owner) {
        this.a = owner;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                a.q = o.access$6000(a, event.values[0], event.values[1], event.values[2]);
                synchronized (a) {
                    a.v++;
                }
                break;
            case Sensor.TYPE_ORIENTATION:
                double heading = event.values[0];
                if (hasHeading) {
                    heading = o.access$4500(a, a.r[0], heading, HEADING_ALPHA);
                }
                heading %= 360.0;
                if (heading < 0.0) {
                    heading += 360.0;
                }
                a.r = new double[]{heading, event.values[1], event.values[2]};
                hasHeading = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
