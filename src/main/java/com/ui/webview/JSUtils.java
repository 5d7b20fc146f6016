/*
 * Helpers for calling page JavaScript through javascript: URLs and for recognising the js and jy
 * URI schemes.
 */
package com.ui.webview;

import android.net.Uri;

public class JSUtils {
    public static final String JS_SCHEME = "js,jy";
    public static final String JS_LOADJS_REGIST_FUNC = "javascript:%s('%s')";

    /**
     * 把数据转成 JS_LOADJS_REGIST_FUNC 单引号字符串里的内容（javascript: 地址会先做 % 解码）
     */
    public static String escape(String data)
    {
        // Backslashes are doubled before quotes are escaped, so a'b becomes a\'b and the added
        // backslash is not doubled again.
        return data == null ? null : data.replace("%", "%25").replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    public static boolean checkScheme(Uri uri)
    {
        try
        {
            // Any failure, such as getScheme() returning null for a URI with no scheme, ends in
            // false.
            String[] scheme = JS_SCHEME.split("[,]");
            for (int i = 0; i < scheme.length; i++)
            {
                if (uri.getScheme().equals(scheme[i]))
                {
                    return true;
                }
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

}
