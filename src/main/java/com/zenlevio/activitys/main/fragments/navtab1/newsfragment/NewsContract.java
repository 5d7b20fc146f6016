/*
 * Defines the contract for one news category's list. The model fetches pages remotely and saves or
 * reads cached JSON keyed by group id. The presenter requests a page tagged with a load type. The
 * view receives the items with that same type, so it can tell a first load, a refresh and a next
 * page apart.
 */
package com.zenlevio.activitys.main.fragments.navtab1.newsfragment;

import com.zenlevio.beans.JsonNewsBean;
import com.zenlevio.beans.dbbeans.DBNewsBean;
import com.zenlevio.sbase.BaseAbsModel;
import com.zenlevio.sbase.BasePresenter;
import com.zenlevio.sbase.IBaseView;
import com.listener.AbsCallback;

import java.util.List;

import org.xutils.common.Callback;

public interface NewsContract {
    public abstract class NewsModle extends BaseAbsModel {
        public abstract Callback.Cancelable getNewsList(AbsCallback<String> callback, Object[] params);

        public abstract void saveLocal(DBNewsBean dbn);

        /**
         * Returns the cached JSON text for the given group.
         */
        public abstract String getLocalNewsList(String groupId);
    }

    public interface NewsView extends IBaseView{
        //初次加载
        int LOAD_INIT = 0;
        //下拉刷新
        int LOAD_REFRESH = 1;
        //上拉加载
        int LOAD_UP = 2;

        /**
         * loadType is one of LOAD_INIT, LOAD_REFRESH or LOAD_UP, echoed back from the request.
         */
        public void updateNewsList(List<JsonNewsBean.NewsItem> news, int loadType);
        public String getNewsGroupId();
    }

    public abstract class NewsPresenter extends BasePresenter<NewsModle, NewsView> {

        @Override
        public void onStart() {

        }

        public abstract void getNewsList(Object[] params, int loadType);
    }
}
