/*
 * Maps a file name's extension to a MIME type string and tells whether a path is a picture, audio,
 * video or document. A static block fills five private lookup tables keyed by a lowercase
 * extension that includes its leading dot. getMime searches these tables in a fixed order and
 * falls back to a generic binary type, while each isX method checks only its own table. The File
 * overloads reduce to the absolute path and use the same rule for taking the text after the last
 * dot.
 */
package com.zenlevio.sutils;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MimeUtil {
    public static final String MIME_JPG = "image/jpeg";
    /**
     * Alias of MIME_JPG, so the .jpg and .jpeg keys both resolve to the same string.
     */
    public static final String MIME_JPEG = MIME_JPG;
    public static final String MIME_GIF = "image/gif";
    public static final String MIME_PNG = "image/png";
    public static final String MIME_WEBP = "image/webp";
    public static final String MIME_ICO = "image/x-icon";
    public static final String MIME_AAC = "audio/aac";
    public static final String MIME_OGA = "audio/ogg";
    public static final String MIME_WAV = "audio/x-wav";
    public static final String MIME_MPEG = "video/mpeg";
    public static final String MIME_MPKG = "application/vnd.apple.installer+xml";
    public static final String MIME_OGV = "video/ogg";
    public static final String MIME_AVI = "video/x-msvideo";
    public static final String MIME_3GP = "video/3gpp";
    public static final String MIME_OGX = "application/ogg";
    public static final String MIME_SWF = "application/x-shockwave-flash";
    public static final String MIME_CSV = "text/csv";
    public static final String MIME_DOC = "application/msword";
    public static final String MIME_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String MIME_PDF = "application/pdf";
    public static final String MIME_XLS = "application/vnd.ms-excel";
    public static final String MIME_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String MIME_XLTX = "application/vnd.openxmlformats-officedocument.spreadsheetml.template";
    public static final String MIME_PPT = "application/vnd.ms-powerpoint";
    public static final String MIME_JSON = "application/json";
    public static final String MIME_XML = "text/xml";
    public static final String MIME_RAR = "application/x-rar-compressed";
    public static final String MIME_ZIP = "application/zip";
    public static final String MIME_7Z = "application/x-7z-compressed";
    public static final String MIME_APK = "application/vnd.android.package-archive";

    /**
     * Holds extensions that belong to none of the four categories, so only getMime consults it and
     * every isX method returns false for them, e.g. for ".apk".
     */
    private static Map<String, String> MIME_MAP = new HashMap<>();
    private static Map<String, String> PICTURE_MAP = new HashMap<>();
    private static Map<String, String> AUDIO_MAP = new HashMap<>();
    private static Map<String, String> VIDEO_MAP = new HashMap<>();
    private static Map<String, String> DOCUMENT_MAP = new HashMap<>();

    static {
        // Keys must be lowercase and start with a dot, because lookups use the lowercased
        // substring from the last dot onward.
        PICTURE_MAP.put(".jpeg", MIME_JPEG);
        PICTURE_MAP.put(".jpg", MIME_JPG);
        PICTURE_MAP.put(".gif", MIME_GIF);
        PICTURE_MAP.put(".png", MIME_PNG);
        PICTURE_MAP.put(".webp", MIME_WEBP);
        PICTURE_MAP.put(".ico", MIME_ICO);

        AUDIO_MAP.put(".aac", MIME_AAC);
        AUDIO_MAP.put(".oga", MIME_OGA);
        AUDIO_MAP.put(".wav", MIME_WAV);

        VIDEO_MAP.put(".mpeg", MIME_MPEG);
        MIME_MAP.put(".mpkg", MIME_MPKG);
        VIDEO_MAP.put(".ogv", MIME_OGV);
        VIDEO_MAP.put(".avi", MIME_AVI);
        VIDEO_MAP.put(".3gp", MIME_3GP);
        VIDEO_MAP.put(".ogx", MIME_OGX);
        VIDEO_MAP.put(".swf", MIME_SWF);

        DOCUMENT_MAP.put(".csv", MIME_CSV);
        DOCUMENT_MAP.put(".doc", MIME_DOC);
        DOCUMENT_MAP.put(".dot", MIME_DOC);
        DOCUMENT_MAP.put(".docx", MIME_DOCX);
        DOCUMENT_MAP.put(".pdf", MIME_PDF);
        DOCUMENT_MAP.put(".xls", MIME_XLS);
        DOCUMENT_MAP.put(".xlsx", MIME_XLSX);
        DOCUMENT_MAP.put(".xltx", MIME_XLTX);
        DOCUMENT_MAP.put(".json", MIME_JSON);
        DOCUMENT_MAP.put(".xml", MIME_XML);
        // ".log" counts as a document and maps to plain text through getStringMime.
        DOCUMENT_MAP.put(".log", getStringMime());
        DOCUMENT_MAP.put(".ppt", MIME_PPT);

        MIME_MAP.put(".apk", MIME_APK);
        MIME_MAP.put(".rar", MIME_RAR);
        MIME_MAP.put(".zip", MIME_ZIP);
        MIME_MAP.put(".7z", MIME_7Z);
    }

    /**
     * Returns an empty string for a missing file or a directory, which callers can tell apart from
     * an unknown extension, since that yields the octet-stream type. The file is dereferenced at
     * once, so it must not be null.
     */
    public static String getFileMime(File file) {
        if (!file.exists() || file.isDirectory()) {
            return "";
        }
        return getMime(file.getAbsolutePath());
    }

    public static String getMime(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The extension runs from the last dot to the end of the whole path, so
        // "/data/photo.v2/readme" gives ".v2/readme", which matches no table and falls through to
        // the octet-stream type.
        int index = path.lastIndexOf(".");
        if (index < 0) {
            return ""; // no format
        }
        // Trimming and lowercasing make "/sdcard/IMG.JPG " yield ".jpg" and thus image/jpeg.
        String format = path.substring(index).trim().toLowerCase();
        // Tables are searched in this order and the first hit wins, so an extension placed in two
        // tables resolves to the earlier one.
        if (PICTURE_MAP.containsKey(format)) {
            return PICTURE_MAP.get(format);
        }

        if (AUDIO_MAP.containsKey(format)) {
            return AUDIO_MAP.get(format);
        }

        if (VIDEO_MAP.containsKey(format)) {
            return VIDEO_MAP.get(format);
        }

        if (DOCUMENT_MAP.containsKey(format)) {
            return DOCUMENT_MAP.get(format);
        }

        if (MIME_MAP.containsKey(format)) {
            return MIME_MAP.get(format);
        }
        // Reached for any path with a dot whose extension is in no table; an empty path, or one
        // without a dot, returns an empty string instead.
        return getUnknownMime();
    }

    /**
     * Null yields false; otherwise the check runs on the absolute path alone, so the file need not
     * exist on disk.
     */
    public static boolean isPicture(File file) {
        if (file == null) {
            return false;
        }
        return isPicture(file.getAbsolutePath());
    }

    public static boolean isAudio(File file) {
        if (file == null) {
            return false;
        }
        return isAudio(file.getAbsolutePath());
    }

    public static boolean isVideo(File file) {
        if (file == null) {
            return false;
        }
        return isVideo(file.getAbsolutePath());
    }

    public static boolean isDocument(File file) {
        if (file == null) {
            return false;
        }
        return isDocument(file.getAbsolutePath());
    }

    /**
     * Matches only PICTURE_MAP, using the same extension rule as getMime; the empty result from
     * filterPath covers null, empty and dot-less input.
     */
    public static boolean isPicture(String filePath) {
        String path = filterPath(filePath);
        if (TextUtils.isEmpty(path)) return false;
        return PICTURE_MAP.containsKey(path);
    }

    public static boolean isAudio(String filePath) {
        String path = filterPath(filePath);
        if (TextUtils.isEmpty(path)) return false;
        return AUDIO_MAP.containsKey(path);
    }

    public static boolean isVideo(String filePath) {
        String path = filterPath(filePath);
        if (TextUtils.isEmpty(path)) return false;
        return VIDEO_MAP.containsKey(path);
    }

    public static boolean isDocument(String filePath) {
        String path = filterPath(filePath);
        if (TextUtils.isEmpty(path)) return false;
        return DOCUMENT_MAP.containsKey(path);
    }

    /**
     * Returns the trimmed, lowercase text from the last dot onward, or an empty string when the
     * input is null, empty or has no dot.
     */
    private static String filterPath(String path) {
        if (TextUtils.isEmpty(path)) return "";
        int index = path.lastIndexOf(".");
        if (index < 0) return "";
        return path.substring(index).trim().toLowerCase();
    }


    /**
     * 字符串类型文件的mime类型
     */
    public static String getStringMime() {
        return "text/plain";
    }

    public static String getUnknownMime() {
        return "application/octet-stream";
    }
}
