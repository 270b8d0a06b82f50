package com.zenmero.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Placeholder row for lists whose layouts are shown without data.
 */
public class TestBean {

    /**
     * n placeholder rows.
     */
    public static List<TestBean> createData(int n) {
        List<TestBean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new TestBean());
        }
        return list;
    }
}
