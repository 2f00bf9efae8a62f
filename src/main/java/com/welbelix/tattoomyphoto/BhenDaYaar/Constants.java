package com.welbelix.tattoomyphoto.BhenDaYaar;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * Values the screens share: the ad ids, the folders on external storage and on the content server,
 * and the bitmaps handed from one screen to the next.
 */
public class Constants {
    public static final String AM_INTERTITIAL = "ca-app-pub-3940256099942544/1033173712";
    public static final String AM_BANNER_ON_HOME = "ca-app-pub-3940256099942544/6300978111";
    public static final String TestDeviceID = "B3EEABB8EE11C2BE770B684D95219ECB";
    public static final String TestDeviceFB = "HASHED_TEST_DEVICE_ID";
    public static final String BG_Intertitial_KEY = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";

    /**
     * A file is external storage + SDCardPath + folder + name; a URL is the download URL + folder +
     * name.
     */
    public static final String SDCardPath = "/MTattoo/";
    public static final String frames = "Frames/";

    /** The photo picked from the gallery, which the editor shows. */
    public static Bitmap bitmap;
    /** The finished picture: the editor's canvas, or the last one saved. */
    public static Bitmap FinalBitmap;

    public static boolean isFileFound(String folder, String name) {
        return new File(Environment.getExternalStorageDirectory() + SDCardPath + folder + name).exists();
    }
}
