/*
 * Sends remote page requests through API.getNews. The local cache keeps one DBNewsBean per group:
 * saving replaces it, and reading returns its JSON.
 */
package com.zenlevio.activitys.main.fragments.navtab1.newsfragment;

import com.zenlevio.beans.dbbeans.DBNewsBean;
import com.zenlevio.configs.API;
import com.zenlevio.sutils.ModelUtils;
import com.listener.AbsCallback;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;

public class NewsModleImpl extends NewsContract.NewsModle {

    @Override
    public Callback.Cancelable getNewsList(AbsCallback<String> callback, Object[] params) {
        return new API.getNews(params).sendRequestPost(callback);
    }

    @Override
    public void saveLocal(DBNewsBean dbn) {
        // Deleting by group before saving leaves at most one row per group.
        delete(DBNewsBean.class, WhereBuilder.b("GROUPID", "=", dbn.GROUDID));
        saveOrUpdate(dbn);
    }

    @Override
    public String getLocalNewsList(String groupId) {
        List dbList =  loadDBData(DBNewsBean.class,
                WhereBuilder.b("GROUPID", "=", groupId));

        // Returns the first matching row's json, or "" when there is no row.
        return (ModelUtils.isNotNull(dbList) && dbList.size() > 0)?
                ((DBNewsBean) dbList.get(0)).json : "";
    }
}
