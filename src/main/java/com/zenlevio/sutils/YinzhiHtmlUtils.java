/*
 * Parses the banner carousel from a jsoup Document of the portal home page into beans. It also
 * holds the portal URLs, a one-day timeout value, and a callback type for passing on the loaded
 * page.
 */
package com.zenlevio.sutils;

import com.zenlevio.beans.YinzhiHtmlBean;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 获取到正确内容的工具类
 */

public class YinzhiHtmlUtils {
    public static final String YINZHI_URL_HOME = "http://www.portal.example/";
    public static final String YINZHI_URL = YINZHI_URL_HOME + "Home/Index";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds, which is one day.
     */
    public static final int OUT_TIME = 24*60*60*1000;

    /**
     * 解析轮播图
     */
    public static List<YinzhiHtmlBean> getBanners(Document doc){
        List<YinzhiHtmlBean> mBannerList = new ArrayList<>();
        // The page must contain an element with id carousel. Each anchor inside it that holds an
        // image becomes one banner, kept in document order.
        Element carousel = doc.getElementById("carousel");
        Elements links = carousel.getElementsByTag("a");
        YinzhiHtmlBean yinzhiHtmlBean;
        for (int i = 0;i<links.size();i++){
            Element link = links.get(i);
            yinzhiHtmlBean = new YinzhiHtmlBean();
            yinzhiHtmlBean.tagerUrl = doc.baseUri() + link.attr("href");
            // Only the first image in each anchor is used.
            Element img = link.select("img").size()==0?null:link.select("img").get(0);
            if (img == null) {
                // Anchors without an image are skipped, and the bean already made for them is
                // dropped.
                continue;
            }
            yinzhiHtmlBean.meUrl = doc.baseUri() + img.attr("src");
            // jsoup returns an empty string for a missing attribute, so the title is never null.
            yinzhiHtmlBean.title = img.attr("title")+"";
            mBannerList.add(yinzhiHtmlBean);
        }
        return mBannerList;
    }

    /**
     * 加载主页网页数据
     */
    public interface OnLoadHtmlListener{
        /**
         * Receives the parsed home page document.
         */
        void loadData(Document doc);
    }

}
