/*
 * Caches one news-detail bean as JSON in static fields, so a screen started later can read it.
 * Every method is synchronized on the class. clear removes any pending message 513 from the
 * application handler when mess is set, then drops the JSON.
 */
package com.zenlevio.activitys.main.fragments.navtab1.adapter;

import android.os.Handler;
import android.os.Message;

import com.allavex.BaseApplication;
import com.zenlevio.beans.NewsDetailBean;
import com.utils.GsonUtils;

public class NewsData {
    private static Message mess;
    private static String newData = "";

    /**
     * 缓存新闻详情
     * @param newsBean
     */
    public synchronized static void setData(NewsDetailBean newsBean){
        newData = GsonUtils.getGson().toJson(newsBean);
    }

    /**
     * 获取新闻详情json
     * @return
     */
    public synchronized static String getNewData(){
        // After clear sets newData to null, readers get "" instead of null.
        return (newData == null)? "" : newData;
    }

    /**
     * 清除缓存
     */
    public synchronized static void clear(){
        Handler h = BaseApplication.getInstance().handler;

        if(mess != null){
            h.removeMessages(513);
            mess = null;
        }

        newData = null;
    }
}
