// Stand-in for the location library's map-matching heading source used by o: b() says whether it
// runs, c() gives its orientation (heading first), a() stops it. Nothing in this app starts it, so
// b() stays false and o keeps its own sensor heading.
package com.baidu.location.indoor.mapversion;

public class a_2 {

    private static boolean running;
    private static double[] orientation = {0.0, 0.0, 0.0};

    public static void a() {
        running = false;
    }

    public static boolean b() {
        return running;
    }

    public static double[] c() {
        return orientation.clone();
    }
}
