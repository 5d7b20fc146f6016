/*
 * RecyclerView adapter for the message list: it holds MessageBean items in its own list and binds
 * the app name, time and a message-type label to each row. Row taps are reported through an
 * optional OnItemClickListener. clearData and addData change the list without notifying, so the
 * caller must refresh the view afterwards, as NewUserMessageListActivity does with
 * notifyDataSetChanged.
 */
package com.zenlevio.activitys.newactivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlevio.R;
import com.zenlevio.beans.MessageBean;
import com.zenlevio.sbase.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewUserMessageListAdapter extends RecyclerView.Adapter<NewUserMessageListAdapter.NewUserMessageListViewHolder> {
    private Context mContext;
    private List<MessageBean> mDataList;

    /**
     * May be left unset; taps are then ignored.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnItemClickListener itemClickListener;

    public NewUserMessageListAdapter(Context context) {

        mContext = context;
        mDataList = new ArrayList<>();
    }
    public void clearData(){
        mDataList.clear();
    }
    public void addData(List<MessageBean> datas){
        // Null or empty input is ignored, so an empty page adds nothing.
        if(datas == null || datas.isEmpty()) return;
        mDataList.addAll(datas);
    }
    /**
     * Returns the adapter's own list, not a copy, so changes through it affect what is shown.
     */
    public List<MessageBean> getDataList(){
        return mDataList;
    }
    @Override
    public NewUserMessageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewUserMessageListViewHolder(LayoutInflater
                .from(mContext).inflate(R.layout.item_new_user_message_list, parent, false));
    }

    @Override
    public void onBindViewHolder(NewUserMessageListViewHolder holder, final int position) {

        MessageBean mMessageBean = mDataList.get(position);
        holder.itemRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    // Passes the position captured at bind time; the activity indexes getDataList
                    // with it.
                    itemClickListener.itemClick(v,position);
                }
            }
        });
        // Each empty or null field shows the placeholder 未知 instead.
        if(TextUtils.isEmpty(mMessageBean.getAppName())){
            holder.itemNameTv.setText("未知");
        }else {
            holder.itemNameTv.setText(mMessageBean.getAppName());
        }
        if(TextUtils.isEmpty(mMessageBean.getTime())){
            holder.itemTimeTv.setText("未知");
        }else {
            holder.itemTimeTv.setText(mMessageBean.getTime());
        }
        if(TextUtils.isEmpty(mMessageBean.getMsgType())){
            holder.itemTypeTv.setText("未知");
        }else {
            // Type "0" is a system message; any other non-empty type is shown as an app message.
            if(mMessageBean.getMsgType().equals("0")){
                holder.itemTypeTv.setText("系统消息");
            }else {
                holder.itemTypeTv.setText("APP消息");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class NewUserMessageListViewHolder extends RecyclerView.ViewHolder{
        LinearLayout itemRv;
        TextView itemNameTv,itemTypeTv,itemTimeTv;
        public NewUserMessageListViewHolder(View itemView) {
            super(itemView);
            itemRv = itemView.findViewById(R.id.item_view);
            itemNameTv = itemView.findViewById(R.id.item_app_name);
            itemTypeTv = itemView.findViewById(R.id.item_msg_type);
            itemTimeTv = itemView.findViewById(R.id.item_time_tv);
        }
    }
}
