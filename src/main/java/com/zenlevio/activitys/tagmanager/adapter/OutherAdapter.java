package com.zenlevio.activitys.tagmanager.adapter;

import android.content.Context;

import com.zenlevio.beans.JsonTag;

import java.util.List;

/**
 * 其他标签表格的适配器，与用户标签相同的单元格。
 */
public class OutherAdapter extends UserTagAdapter {
    public OutherAdapter(Context context, List<JsonTag.TagBean> list) {
        super(context, list);
    }
}
