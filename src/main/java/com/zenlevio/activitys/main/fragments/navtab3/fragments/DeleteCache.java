/*
 * Static helpers that clear the application cache and report its size through AppConfig; neither
 * one uses its IBaseActivity argument.
 */
package com.zenlevio.activitys.main.fragments.navtab3.fragments;

import com.allavex.baseinterface.IBaseActivity;
import com.allavex.config.AppConfig;

public class DeleteCache {
    public static void delCache(final IBaseActivity iba){
        AppConfig.deleteCache();
    }

    public static long  getDirSize(final IBaseActivity iba){
        return AppConfig.getCacheDirSize();
    }
}
