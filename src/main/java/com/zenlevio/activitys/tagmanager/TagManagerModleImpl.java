/*
 * Runs the tag requests through API.getNewsClass and splits the full tag list against the user's
 * tags by ID.
 */
package com.zenlevio.activitys.tagmanager;

import com.zenlevio.beans.JsonTag;
import com.zenlevio.configs.API;
import com.listener.AbsCallback;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Both tag requests call the getNewsClass endpoint: the user's tags with the parameters supplied,
 * the other tags without a user id, which answers every tag.
 */
public class TagManagerModleImpl extends TagManagerContract.TagManagerModle {
    @Override
    public Callback.Cancelable getUserTag(AbsCallback<String> callback, Object[] params) {
        return new API.getNewsClass(params).sendRequestPost(callback);
    }

    @Override
    public Callback.Cancelable getOtherTag(AbsCallback<String> callback, Object[] params) {
        return new API.getNewsClass().sendRequestPost(callback);
    }

    /**
     * Keeps the tags of tagList whose ID appears nowhere in userList, in tagList's order and with
     * duplicates kept. For user IDs 1 and 3 and tags 1, 2, 3, 4, the result is 2, 4; an empty
     * userList returns every tag. userList is scanned once per tag, so the cost grows with the
     * product of both sizes.
     */
    @Override
    public List<JsonTag.TagBean> getNotUserList(List<JsonTag.TagBean> userList, List<JsonTag.TagBean> tagList) {
        List<JsonTag.TagBean> notList = new ArrayList<>();

        for (int i=0;i<tagList.size();i++){
            if (!checkUserType(userList, tagList.get(i))){
                notList.add(tagList.get(i));
            }
        }

        return notList;
    }

    /**
     * Linear search by ID; tag.ID must be non-null, since equals is called on it.
     */
    private boolean checkUserType(List<JsonTag.TagBean> userList, JsonTag.TagBean tag){
        boolean found = false;
        for (int i=0;i<userList.size();i++){
            if (tag.ID.equals(userList.get(i).ID)){
                found = true;
                break;
            }
        }
        return found;
    }
}
