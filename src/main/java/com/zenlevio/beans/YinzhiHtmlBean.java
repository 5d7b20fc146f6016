/*
 * Holds the strings tagerUrl, meUrl and title, with no behaviour of its own.
 */
package com.zenlevio.beans;

public class YinzhiHtmlBean {
    public String tagerUrl;
    public String meUrl;
    public String title;

}
