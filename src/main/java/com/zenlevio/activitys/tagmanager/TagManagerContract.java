/*
 * Groups the view, presenter and model types of the tag manager screen. The view exposes its grids
 * and adapters and receives the user tags and the other tags. The presenter drives loading and
 * supplies the item listener. The model issues the two requests and works out which tags the user
 * lacks.
 */
package com.zenlevio.activitys.tagmanager;

import android.widget.AdapterView;

import com.zenlevio.activitys.tagmanager.adapter.OutherAdapter;
import com.zenlevio.activitys.tagmanager.adapter.UserTagAdapter;
import com.zenlevio.beans.JsonTag;
import com.zenlevio.sbase.BaseAbsModel;
import com.zenlevio.sbase.BasePresenter;
import com.zenlevio.sbase.IBaseView;
import com.zenlevio.ui.taggridview.DragGridView;
import com.zenlevio.ui.taggridview.OtherGridView;
import com.listener.AbsCallback;

import java.util.List;

import org.xutils.common.Callback;

public interface TagManagerContract {
    interface TagManagerView extends IBaseView {
        void setIsMove(boolean isMove);
        UserTagAdapter getUserAdapter();
        OutherAdapter getOtherAdapter();
        boolean getIsMove();
        DragGridView getUserGridView();
        OtherGridView getOtherGridView();
        void updateUserTag(List<JsonTag.TagBean> tagList);
        void updateOtherTag(List<JsonTag.TagBean> tagList);
    }

    /**
     * onStart is left empty, so loading begins only when the view calls getUserTag.
     */
    abstract class TagManagerPresenter
            extends BasePresenter<TagManagerModle, TagManagerView> {

        public TagManagerPresenter(){ }

        public abstract void getUserTag(Object[] params);
        public abstract void getOtherTag(Object[] params);
        public abstract List<JsonTag.TagBean> getNotUserList(List<JsonTag.TagBean> userList
                , List<JsonTag.TagBean> tagList);
        public abstract AdapterView.OnItemClickListener getItemClick();
        @Override
        public void onStart() {}
    }

    abstract class TagManagerModle extends BaseAbsModel{
        /**
         * Both requests return the xUtils Callback.Cancelable, so a caller can cancel a request
         * that is still in flight.
         */
        public abstract Callback.Cancelable getUserTag(AbsCallback<String> callback, Object[] params);
        public abstract Callback.Cancelable getOtherTag(AbsCallback<String> callback, Object[] params);
        public abstract List<JsonTag.TagBean> getNotUserList(List<JsonTag.TagBean> userList
                , List<JsonTag.TagBean> tagList);
    }
}
