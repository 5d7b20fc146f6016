/*
 * Concrete, empty model for the news detail screen's contract.
 */
package com.zenlevio.activitys.newsdetail;

public class NewsDetailModleImpl extends NewsDetailContract.NewsDetailModle {
}
