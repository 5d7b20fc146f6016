package com.zenlevio.activitys.main.fragments.navtab1;

import com.zenlevio.configs.API;
import com.listener.AbsCallback;

import org.xutils.common.Callback;

public class NavTab1ModelImpl extends NavTab1Contract.NavTab1Model {

    @Override
    public Callback.Cancelable getUserTag(AbsCallback<String> callback, Object[] params) {
        // Passes params straight to API.getNewsClass as the POST parameters.
        return new API.getNewsClass(params).sendRequestPost(callback);
    }
}
