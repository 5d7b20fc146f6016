package com.ui.webview;

import android.net.Uri;

public class JSUtils {
    public static final String JS_SCHEME = "js,jy";
    public static final String JS_LOADJS_REGIST_FUNC = "javascript:%s('%s')";

    public static boolean checkScheme(Uri uri)
    {
        try
        {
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
