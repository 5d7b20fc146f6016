/*
 * Model for the first tab. getUserTag passes the given params to API.getNewsClass, posts the
 * request and returns its Cancelable handle to the caller.
 */
package com.zenlevio.activitys.main.fragments.navtab1;

import com.zenlevio.configs.API;
import com.listener.AbsCallback;

import org.xutils.common.Callback;

public class NavTab1ModleImpl extends NavTab1Contract.NavTab1Modle {
    @Override
    public Callback.Cancelable getUserTag(AbsCallback<String> absCallback, Object[] params) {
        return new API.getNewsClass(params).sendRequestPost(absCallback);
    }
}
