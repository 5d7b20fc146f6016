/*
 * Static helpers that share one Gson instance. json2Bean first rejects null or empty text through
 * isNotNull, then parses, and turns any parse failure into a logged null.
 */
package com.zenlevio.sutils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 判空与 json 转换工具
 */
public class ModelUtils {

    private static final Gson gson = new Gson();

    /**
     * null 与空字符串都算空；对象、集合、数组只判 null。
     */
    public static boolean isNotNull(Object o) {
        if (o == null) return false;
        if (o instanceof CharSequence) return ((CharSequence) o).length() > 0;
        // Empty collections, empty arrays and zero still count as present.
        return true;
    }

    /**
     * json 为空或格式不对时返回 null。
     */
    public static <T> T json2Bean(String json, Class<T> tClass) {
        if (!isNotNull(json)) return null;
        try {
            return gson.fromJson(json, tClass);
        } catch (Exception e) {
            LogUtil.e("ModelUtils", "json2Bean: " + e.getMessage());
            return null;
        }
    }

    public static String bean2json(Object bean) {
        return gson.toJson(bean);
    }

    /**
     * 返回可修改的 List；数组为 null 时返回空 List。
     */
    public static <T> List<T> array2List(T[] array) {
        List<T> list = new ArrayList<>();
        // addAll copies the elements, so later changes to the list do not write through to the
        // array.
        if (array != null) list.addAll(Arrays.asList(array));
        return list;
    }
}
