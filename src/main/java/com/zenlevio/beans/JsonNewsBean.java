/*
 * Reply of the news list request: result, code and msg status plus a list of NewsItem. result
 * starts false and data starts null until filled.
 */
package com.zenlevio.beans;

import java.util.List;

public class JsonNewsBean
{
    public boolean result = false;
    public int code;
    public String msg;

    public List<NewsItem> data = null;

    public static class NewsItem
    {
        public String GROUPID;
        public String TITLE;
        public String CREATED;
        public String CREATEDNAME;
        public String SUBTITLE;
        public String AUTHOR;
        public String CONTENT; //新闻简介
        public String IMGS = "";
    }

}
