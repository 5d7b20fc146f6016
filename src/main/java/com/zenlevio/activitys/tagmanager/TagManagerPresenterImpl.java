package com.zenlevio.activitys.tagmanager;

import android.widget.AdapterView;

import com.zenlevio.activitys.tagmanager.adapter.UserTagAdapter;
import com.zenlevio.beans.JsonTag;
import com.zenlevio.sutils.ModelUtils;
import com.listener.AbsCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求用户标签和全部标签交给 View(失败时为空列表)；点击一个标签把它移到另一个表格。
 */
public class TagManagerPresenterImpl extends TagManagerContract.TagManagerPresenter {

    @Override
    public void getUserTag(Object[] params) {
        mModel.getUserTag(new AbsCallback<String>() {
            @Override
            public void onFinished() {
                mView.updateUserTag(getTags(this));
            }
        }, params);
    }

    @Override
    public void getOtherTag(Object[] params) {
        mModel.getOtherTag(new AbsCallback<String>() {
            @Override
            public void onFinished() {
                mView.updateOtherTag(getTags(this));
            }
        }, params);
    }

    private static List<JsonTag.TagBean> getTags(AbsCallback<String> callback) {
        List<JsonTag.TagBean> list = new ArrayList<>();
        JsonTag jsonBean = callback.getJsonBean(JsonTag.class);
        if (ModelUtils.isNotNull(jsonBean) && ModelUtils.isNotNull(jsonBean.data)) {
            list.addAll(jsonBean.data);
        }
        return list;
    }

    @Override
    public List<JsonTag.TagBean> getNotUserList(List<JsonTag.TagBean> userList, List<JsonTag.TagBean> tagList) {
        return mModel.getNotUserList(userList, tagList);
    }

    @Override
    public AdapterView.OnItemClickListener getItemClick() {
        return (parent, view, position, id) -> {
            boolean fromUser = parent == mView.getUserGridView();
            UserTagAdapter from = fromUser ? mView.getUserAdapter() : mView.getOtherAdapter();
            UserTagAdapter to = fromUser ? mView.getOtherAdapter() : mView.getUserAdapter();
            to.add(from.remove(position));
            mView.setIsMove(true);
        };
    }
}
