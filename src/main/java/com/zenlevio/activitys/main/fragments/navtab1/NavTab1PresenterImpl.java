/*
 * Requests the category tags through the model and hands the parsed result to the view. onFinished
 * always passes a freshly built list, never null. The list is empty when the request fails, the
 * bean is null or its data is null.
 */
package com.zenlevio.activitys.main.fragments.navtab1;

import com.zenlevio.beans.JsonTag;
import com.zenlevio.sutils.ModelUtils;
import com.listener.AbsCallback;

import java.util.ArrayList;
import java.util.List;

public class NavTab1PresenterImpl extends NavTab1Contract.NavTab1Presenter{
    private final static String TAG = "NavTab1PresenterImpl";

    @Override
    public void getUserTag(Object[] params) {
        mModel.getUserTag(new AbsCallback<String>() {

            @Override
            public void onFinished() {
                List<JsonTag.TagBean> list = new ArrayList<JsonTag.TagBean>();

                // Parsing is attempted only on success, so a failed response gives an empty list.
                if(getIsSuccess()){
                    JsonTag jsonBean = getJsonBean(JsonTag.class);
                    if(ModelUtils.isNotNull(jsonBean)
                            && ModelUtils.isNotNull(jsonBean.data)){
                        list.addAll(jsonBean.data);
                    }
                }

                // The view is called on every outcome, so an empty list is how it learns the fetch
                // gave nothing.
                mView.updateUserTag(list);
            }
        }, params);
    }
}
