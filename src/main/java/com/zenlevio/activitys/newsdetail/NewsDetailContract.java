/*
 * Ties the news detail screen to the shared base MVP types: an empty view interface, a presenter
 * whose onStart does nothing, and an empty model.
 */
package com.zenlevio.activitys.newsdetail;

import com.zenlevio.sbase.BaseAbsModel;
import com.zenlevio.sbase.BasePresenter;
import com.zenlevio.sbase.IBaseView;

public interface NewsDetailContract {
    interface NewsDetailView extends IBaseView {


    }
    abstract class NewsDetailPresenter extends BasePresenter<NewsDetailModle, NewsDetailView> {

        @Override
        public void onStart() {

        }
    }
    abstract class NewsDetailModle extends BaseAbsModel {
    }
}
