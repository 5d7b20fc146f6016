/*
 * Holds a preview size and a fixed directory and file name for an image.
 */
package com.zenlevio.activitys.useronlinecheck.util;

public class FaceLoginUtil {
    private static int PREVIEW_HEIGHT = 480;
    private static int PREVIEW_WIDTH = 640;
    public static final String path = "/storage/emulated/0/11";
    public static final String filename = "img.jpeg";
}
