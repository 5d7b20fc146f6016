/*
 * Declares the contract for the news tab's category screen. The view receives a tag list. The
 * presenter leaves onStart empty and exposes getUserTag. The model returns a cancelable request
 * handle for the same tag fetch, so the presenter turns raw callback data into a list for the
 * view.
 */
package com.zenlevio.activitys.main.fragments.navtab1;

import com.zenlevio.beans.JsonTag;
import com.zenlevio.sbase.BaseAbsModel;
import com.zenlevio.sbase.BasePresenter;
import com.zenlevio.sbase.IBaseView;
import com.listener.AbsCallback;

import java.util.List;

import org.xutils.common.Callback;

public interface NavTab1Contract {
    public interface NavTab1View extends IBaseView{
        public void updateUserTag(List<JsonTag.TagBean> tagList);
    }

    public abstract class NavTab1Presenter extends BasePresenter<NavTab1Model, NavTab1View> {

        @Override
        public void onStart() {

        }

        public abstract void getUserTag(Object[] params);
    }

    public abstract class NavTab1Model extends BaseAbsModel {
        /**
         * The returned Callback.Cancelable lets a caller stop the request still in flight.
         */
        public abstract Callback.Cancelable getUserTag(AbsCallback<String> callback, Object[] params);
    }

    /** 旧拼写，NavTab1ModleImpl 使用 */
    public abstract class NavTab1Modle extends NavTab1Model {
    }
}
