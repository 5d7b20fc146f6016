/*
 * Holds a group's id, name and type as public strings.
 */
package com.zenlevio.beans;

/**
 * 新闻组
 */
public class NewsGroup {
    public String id, name, type;
}
