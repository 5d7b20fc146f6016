package com.zenlevio.activitys.tagmanager.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlevio.R;
import com.zenlevio.beans.JsonTag;

import java.util.List;

/**
 * 用户标签表格的适配器：每个标签一个 TextView。直接使用传入的列表，add/remove 会改动它并刷新。
 */
public class UserTagAdapter extends BaseAdapter {
    protected final Context context;
    protected final List<JsonTag.TagBean> list;

    public UserTagAdapter(Context context, List<JsonTag.TagBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public JsonTag.TagBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            int pad = context.getResources().getDimensionPixelSize(R.dimen.item_padding) / 2;
            text.setPadding(pad, pad, pad, pad);
            text.setBackgroundResource(R.drawable.selector_myapp_border);
        }
        text.setText(getItem(position).TEXT);
        return text;
    }

    public void add(JsonTag.TagBean tag) {
        list.add(tag);
        notifyDataSetChanged();
    }

    public JsonTag.TagBean remove(int position) {
        JsonTag.TagBean tag = list.remove(position);
        notifyDataSetChanged();
        return tag;
    }
}
