/*
 * Holds one news item's detail; newsTime, showCount and content start with fixed string defaults.
 */
package com.zenlevio.beans;

public class NewsDetailBean {
    public String title;
    public String newsTime = "0000-00-00";
    public String showCount = "0";
    public String newsType;
    public String content = "0";
    public String[] images;
}
