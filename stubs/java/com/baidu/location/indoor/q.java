// Stand-in for the location library's update task of o: each tick runs o's step detection.
package com.baidu.location.indoor;

import java.util.TimerTask;

class q extends TimerTask {

    private final o a;

    q(o owner) {
        this.a = owner;
    }

    @Override
    public void run() {
        a.l();
    }
}
