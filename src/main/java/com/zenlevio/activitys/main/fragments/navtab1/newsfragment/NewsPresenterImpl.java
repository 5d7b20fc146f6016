/*
 * Requests one news page through the model and passes the parsed items to the view. It sends the
 * caller's loadType back with them, captured final so the callback can use it.
 */
package com.zenlevio.activitys.main.fragments.navtab1.newsfragment;

import com.zenlevio.beans.JsonNewsBean;
import com.zenlevio.sutils.ModelUtils;
import com.listener.AbsCallback;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenterImpl  extends NewsContract.NewsPresenter {
    private static final String TAG = "NewsPresenterImpl";

    @Override
    public void getNewsList(Object[] params, final int loadType) {

        mModel.getNewsList(new AbsCallback<String>() {
            @Override
            public void onFinished() {
                List<JsonNewsBean.NewsItem> list = new ArrayList<JsonNewsBean.NewsItem>();
                JsonNewsBean jsonBean = null;

                if(getIsSuccess()) {
                    jsonBean = getJsonBean(JsonNewsBean.class);
                }
                // A failed request, a null bean, or null or empty data all yield an empty list.
                // The view's empty-page handling, such as the no-more footer on LOAD_UP, still
                // runs.
                if(ModelUtils.isNotNull(jsonBean) && ModelUtils.isNotNull(jsonBean.data)
                        && jsonBean.data.size() > 0){
                    list.addAll(jsonBean.data);
                }

                mView.updateNewsList(list, loadType);
            }
        }, params);
    }
}
