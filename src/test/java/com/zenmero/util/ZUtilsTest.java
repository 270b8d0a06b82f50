package com.zenmero.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** A map written by MapToString reads back the same, plain texts starting with M or L among them. */
public class ZUtilsTest {

    @Test
    public void mapTextReadsBackPlainTextsAndLists() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "Mike");
        map.put("cars", Arrays.asList("Lavida", "Magotan"));
        map.put("days", "3");
        assertEquals(map, ZUtils.StringToMap(ZUtils.MapToString(map)));
    }
}
