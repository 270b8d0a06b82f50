/*
 * Detects steps from accelerometer readings and reports a heading with each one. a() registers
 * listener b for the accelerometer and orientation sensors and starts timer a, whose task first
 * runs after 500 ms and then every 30 ms; b() undoes both. l() works on the latest values held in
 * q and r. It feeds the acceleration magnitude into a 31-sample window that sets motion state n,
 * and into a 6-slot ring buffer used to spot steps. On each step it adapts threshold I, normalizes
 * the heading and may pass both to listener c. c() and d() report fixed values until v reaches 20.
 */
package com.baidu.location.indoor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.baidu.location.indoor.mapversion.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class o {
    // orientation sensor
    Sensor h;
    SensorManager d;
    /**
     * Registered for both sensors in a() and removed from every sensor in b().
     */
    public SensorEventListener b;
    // accelerometer
    private Sensor g;
    // update interval in ms
    private final long j;
    // always notify the listener
    boolean Q;
    // gyroscope
    private Sensor i;
    // minimum interval between two steps in ms
    private int A;
    // sensor sampling delay
    private int f;
    // compass enabled
    boolean k;
    // availability mask of the device sensors
    private String S;
    // last computed heading
    private double R;
    // heading offset
    private float M;
    private int L;
    // motion state
    volatile int n;
    // step count
    private int C;
    // status flags
    private int o;
    // samples since the last step
    private int D;
    // sample count
    int v;
    int w;
    // history length
    int N;
    // history index
    int O;
    // history
    double[] P;
    private a c;
    /**
     * Latch for a(boolean): the first enable sets it and b() clears it, so k is re-armed once per
     * start/stop cycle.
     */
    private boolean m;
    /**
     * Last value given to a(boolean); the a_2 branch in l() needs it true together with k.
     */
    private boolean l;
    // running
    private boolean e;
    // update timer
    Timer a;
    // latest accelerometer values
    float[] q;
    // latest orientation values
    double[] r;
    // max magnitude since the last step
    private double F;
    // min magnitude since the last step
    private double G;
    // step threshold
    private double I;
    // lower bound of the threshold
    private double H;
    // upper bound of the threshold
    private double J;
    // threshold factor
    private double K;
    // minimum magnitude change that counts as a step
    private double z;
    // time of the last step
    private long B;
    private double E;
    // ring buffer of the recent magnitudes
    private double[] x;
    // ring buffer index
    private int y;
    // gravity estimate
    private float[] p;
    // magnitude window size
    private int s;
    // magnitude window
    private double[] t;
    // magnitude window index
    private int u;

    /**
     * Moves angle1 toward angle2 by the fraction alpha along the shorter arc, because the
     * difference is first folded into [-180, 180]. Example: angle1 350, angle2 10, alpha 0.5 gives
     * diff -340, folded to 20, so the result is 360; the result is not wrapped back below 360.
     */
    private double a(double angle1, double angle2, double alpha) {
        double diff = angle2 - angle1;
        if (diff < -180.0) {
            diff += 360.0;
        } else if (diff > 180.0) {
            diff -= 360.0;
        }
        return angle1 + alpha * diff;
    }

    static double access$4500(o instance, double angle1, double angle2, double alpha) {
        return instance.a(angle1, angle2, alpha);
    }

    /**
     * Sample variance, dividing by n - 1. Example: {1, 2, 3} has mean 2 and squared deviations
     * summing to 2, which gives 1.
     */
    private double a(double[] values) {
        double sum = 0.0;
        int n = values.length;
        for (double v : values) {
            sum += v;
        }
        double mean = sum / n;
        double varSum = 0.0;
        for (double v : values) {
            varSum += (v - mean) * (v - mean);
        }
        return varSum / (n - 1);
    }

    /**
     * Writes into the 6-slot ring buffer x at y and advances y, which stays in 0..5, so the modulo
     * on the write only guards the index.
     */
    private void a(double value) {
        x[y % 6] = value;
        y++;
        y %= 6;
    }

    /**
     * ORs flag bits into o: a(0) leaves o unchanged and a(1) sets bit 0. Only f() clears them.
     */
    private synchronized void a(int flag) {
        o = flag | o;
    }

    /**
     * Tracks gravity in p with a low-pass filter that keeps 0.8 of the old estimate and adds about
     * 0.2 of the new sample, then returns the input minus that estimate. Example: p[0] at 0 and x
     * = 10 give p[0] ≈ 2 and result[0] ≈ 8. The estimate carries over between calls.
     */
    private float[] a(float x, float y, float z) {
        float[] result = new float[3];
        p[0] = p[0] * 0.8F + 0.19999999F * x;
        p[1] = p[1] * 0.8F + 0.19999999F * y;
        p[2] = 0.8F * p[2] + 0.19999999F * z;
        result[0] = x - p[0];
        result[1] = y - p[1];
        result[2] = z - p[2];
        return result;
    }

    static float[] access$6000(o instance, float x, float y, float z) {
        return instance.a(x, y, z);
    }

    /**
     * True if any of the five entries before the newest in x exceeds the newest by more than
     * minChange, that is, the magnitude fell sharply within the last six samples. With y = 0 the
     * newest entry is slot 5 and i = 1 reads slot 4. Adding 12 before the modulo keeps the index
     * from going negative.
     */
    private boolean b(double minChange) {
        for (int i = 1; i <= 5; ++i) {
            int idxOld = (y - 1 - i + 6 + 6) % 6;
            int idxNew = (y - 1 + 6) % 6;
            double diff = x[idxOld] - x[idxNew];
            if (diff > minChange) {
                return true;
            }
        }
        return false;
    }

    /**
     * True once any of the N entries in P exceeds 1e-7; an all-zero history gives false.
     */
    final boolean i() {
        for (int i = 0; i < N; ++i) {
            if (P[i] > 1.0E-7) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds S as a string of '0'/'1' flags, one position per sensor type in the map, set to '1'
     * when the device lists that type. The mask has 7 positions below API 18 and 9 from API 18 on,
     * where the uncalibrated magnetometer and gyroscope are added. Example: a device with only an
     * accelerometer and a gyroscope yields "1001000" on API 17. On any exception S keeps its
     * previous value.
     */
    private void j() {
        try {
            List<Sensor> sensors = d.getSensorList(Sensor.TYPE_ALL);
            HashMap<Integer, Integer> typeToIndex = new HashMap<Integer, Integer>();
            typeToIndex.put(Sensor.TYPE_ACCELEROMETER, 0);
            typeToIndex.put(Sensor.TYPE_LINEAR_ACCELERATION, 1);
            typeToIndex.put(Sensor.TYPE_GRAVITY, 2);
            typeToIndex.put(Sensor.TYPE_GYROSCOPE, 3);
            typeToIndex.put(Sensor.TYPE_MAGNETIC_FIELD, 4);
            typeToIndex.put(Sensor.TYPE_ROTATION_VECTOR, 5);
            typeToIndex.put(Sensor.TYPE_PRESSURE, 6);
            if (Build.VERSION.SDK_INT >= 18) {
                typeToIndex.put(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, 7);
                typeToIndex.put(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, 8);
            }
            int maskLength = typeToIndex.size();
            char[] mask = new char[maskLength];
            for (int i = 0; i < maskLength; ++i) {
                mask[i] = '0';
            }
            for (Sensor sensor : sensors) {
                int type = sensor.getType();
                if (typeToIndex.get(type) == null) continue;
                int index = typeToIndex.get(type);
                if (index >= maskLength) continue;
                mask[index] = '1';
            }
            S = new String(mask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears k, which turns off the a_2 branch in l(). In this class the constructor and the first
     * a(true) set k true.
     */
    private void k() {
        k = false;
    }

    final void l() {
        // Does nothing until v reaches 20.
        if (v < 20) {
            return;
        }
        long ts = System.currentTimeMillis();
        // Works on copies of q and r taken at the start, so every later step uses one reading.
        float[] localAccel = new float[3];
        System.arraycopy(q, 0, localAccel, 0, 3);
        double[] localOrient = new double[3];
        System.arraycopy(r, 0, localOrient, 0, 3);

        double magnitude = Math.sqrt(localAccel[0] * localAccel[0]
                + localAccel[1] * localAccel[1]
                + localAccel[2] * localAccel[2]);
        t[u] = magnitude;
        a(magnitude);
        ++D;
        // Because of the else-if, a single sample raises F or lowers G but not both. After a step,
        // both restart at that sample.
        if (magnitude > F) {
            F = magnitude;
        } else if (magnitude < G) {
            G = magnitude;
        }
        ++u;
        // Every s = 31 samples the window is evaluated. n stays 0 only when it was already 0 and
        // the variance is under 0.3; in that case a(0) leaves o unchanged. Every other case sets
        // flag bit 1 and n = 1.
        if (u == s) {
            u = 0;
            double windowVariance = a(t);
            if (n == 0 && windowVariance < 0.3) {
                a(0);
                n = 0;
            } else {
                a(1);
                n = 1;
            }
        }
        // A step needs more than A (440) ms since the last step B and a drop larger than z (1.6)
        // among the recent magnitudes. For example, a second drop 300 ms after a step is ignored.
        boolean debounced = ts - B > A;
        boolean recentChange = b(z);
        if (debounced && recentChange) {
            ++C;
            B = ts;
            double heading = localOrient[0];
            double rawHeading = localOrient[0];
            boolean usedMagnetic = false;
            // The first value of a_2.c() replaces the orientation reading only when k, l and
            // a_2.b() all hold. A NaN or negative value falls back to the orientation reading, but
            // usedMagnetic is still set.
            if (k && l && a_2.b()) {
                heading = a_2.c()[0];
                if (Double.isNaN(heading) || heading < 0.0) {
                    heading = localOrient[0];
                }
                usedMagnetic = true;
            }
            if (D < 40 && D > 0) {
                I = Math.sqrt(Math.sqrt(F - G)) * K;
                if (I > J) {
                    I = J;
                } else if (I < H) {
                    I = H;
                }
            } else {
                I = H;
            }
            // Adds offset M and wraps once in each direction, so sums in [-360, 720] land in [0,
            // 360]. For example, 350 + 20 = 370 becomes 10.
            double adjusted = heading + M;
            if (adjusted > 360.0) {
                adjusted -= 360.0;
            }
            if (adjusted < 0.0) {
                adjusted += 360.0;
            }
            // D restarts at 1 and F and G at the current magnitude, so the next threshold uses
            // only samples after this step.
            D = 1;
            F = magnitude;
            G = magnitude;
            R = adjusted;
            // The listener hears of the step only when Q is set or the a_2 heading was used; C and
            // R are updated either way.
            if (Q || usedMagnetic) {
                c.a(I, adjusted);
            }
        }
    }

    public void a() {
        // Repeat calls are ignored while running. The timer and e depend on the accelerometer
        // existing.
        if (e) {
            return;
        }
        if (g != null) {
            try {
                d.registerListener(b, g, f);
            } catch (Exception e) {
                // A registration failure clears k, which disables the a_2 heading in l().
                k();
            }
            a = new Timer("UpdateData", false);
            q updateTask = new q(this);
            // Non-daemon timer named "UpdateData"; task q starts after 500 ms and repeats every 30
            // ms.
            a.schedule(updateTask, 500L, 30L);
            e = true;
        }
        if (h != null) {
            try {
                d.registerListener(b, h, f);
            } catch (Exception e) {
                k();
            }
        }
    }

    public void a(boolean enabled) {
        this.l = enabled;
        // Sets k only on the first enable since the last b(), which resets m.
        if (enabled && !m) {
            k = true;
            m = true;
        }
    }

    /**
     * No-op unless a() started tracking. It unregisters b from every sensor, stops the timer, and
     * clears e and m so that a later a() and a(true) start fresh. Timer a is non-null here because
     * a() sets it together with e.
     */
    public void b() {
        if (!e) {
            return;
        }
        try {
            d.unregisterListener(b);
        } catch (Exception e) {
        }
        if (a_2.b()) {
            a_2.a();
        }
        a.cancel();
        a.purge();
        a = null;
        e = false;
        m = false;
    }

    /**
     * Sets the step constants: a 440 ms minimum step gap, a 1.6 minimum drop, threshold bounds 0.5
     * to 0.85 with factor 0.42, a 31-sample variance window and a 20-entry history. An exception
     * during sensor lookup is swallowed, leaving later sensors unassigned and S null.
     */
    private o(Context context, int samplingMode) {
        this.j = 30L;
        this.k = true;
        this.l = false;
        this.m = false;
        this.n = 1;
        this.o = 1;
        this.p = new float[3];
        this.q = new float[]{0.0f, 0.0f, 0.0f};
        this.r = new double[]{0.0, 0.0, 0.0};
        this.s = 31;
        this.t = new double[this.s];
        this.u = 0;
        this.x = new double[6];
        this.y = 0;
        this.B = 0L;
        this.C = 0;
        this.D = 0;
        this.E = 0.0;
        this.F = 0.0;
        this.G = 100.0;
        this.H = 0.5;
        this.I = this.H;
        this.J = 0.85;
        this.K = 0.42;
        this.L = -1;
        this.M = 0.0f;
        this.N = 20;
        this.O = 0;
        this.P = new double[this.N];
        this.Q = false;
        this.R = -1.0;
        this.S = null;
        this.b = new p(this);
        this.z = 1.6;
        this.A = 440;
        try {
            this.d = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            this.f = samplingMode;
            this.g = this.d.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            this.h = this.d.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            // The gyroscope is looked up only when a_2.b() holds.
            if (a_2.b()) {
                i = d.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
            j();
        } catch (Exception ignored) {
        }
    }

    public o(Context context, a headingListener) {
        this(context, SensorManager.SENSOR_DELAY_GAME);
        this.c = headingListener;
    }

    /**
     * Returns 1 until v reaches 20, then the accumulated flag bits.
     */
    public synchronized int c() {
        return this.v < 20 ? 1 : this.o;
    }

    /**
     * Returns -1 until v reaches 20, then the step count C.
     */
    public synchronized int d() {
        return this.v < 20 ? -1 : this.C;
    }

    /**
     * Returns -1.0 until the first step sets R.
     */
    public double e() {
        return this.R;
    }

    public synchronized void f() {
        this.o = 0;
    }

    public boolean g() {
        return this.l;
    }

    protected String h() {
        return this.S;
    }

    public interface a {
        void a(double threshold, double heading);
    }
}
