/*
 * Concrete, empty presenter for the news detail screen's contract.
 */
package com.zenlevio.activitys.newsdetail;

public class NewsDetailPersenterImpl extends NewsDetailContract.NewsDetailPresenter {
}
