package com.zenmero.util;

import com.zenmero.base.App;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers, including the cached city list: the last good city-list response is kept as
 * UTF-8 text in the app's files dir.
 */
public class FileUtil {
    private static final String CITY_DATA_FILE = "cityData.json";

    /**
     * Deletes the file if it exists; a null file is ignored.
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * The saved city-list JSON, or null if none was saved or it cannot be read.
     */
    public static String getCityData() {
        File file = new File(App.getApp().getFilesDir(), CITY_DATA_FILE);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Replaces the saved city-list JSON.
     */
    public static void saveCityData(String cityJson) {
        File file = new File(App.getApp().getFilesDir(), CITY_DATA_FILE);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(cityJson.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
