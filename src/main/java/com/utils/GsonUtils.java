package com.utils;

import com.google.gson.Gson;

/**
 * 共用的Gson
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
