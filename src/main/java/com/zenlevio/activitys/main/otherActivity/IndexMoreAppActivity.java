/*
 * Shows one group of desktop apps in a four-column grid where a long press and drag reorders them.
 * The caller passes the group's name, its index and its apps as a JSON string, and onCreate parses
 * them back and wires the adapter to MyItemTouchHelper, which forwards each drag step to the
 * adapter. On leaving by the toolbar back image or the system back key, a recorded move causes the
 * new order to be sent to the server. On success the new order is also broadcast with the group
 * index, and the screen closes only after that answer.
 */
package com.zenlevio.activitys.main.otherActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.allavex.NotifyMsgManager;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlevio.R;
import com.zenlevio.activitys.main.otherAdapter.IndexMoreAppAdapter;
import com.zenlevio.activitys.main.otherAdapter.MyItemTouchHelper;
import com.zenlevio.beans.AppItem;
import com.zenlevio.configs.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class IndexMoreAppActivity extends AppCompatActivity {

    private static final String TAG = "IndexMoreAppActivity";

    /**
     * Packs the arguments into extras; the app list travels as a JSON string so onCreate can
     * rebuild AppItem objects with fastjson.
     */
    public static void toIndexMoreAppActivity(Context c, int index, String groupName, List<AppItem> appItems) {
        Intent intent = new Intent(c, IndexMoreAppActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupName", groupName);
        bundle.putString("appData", JSONArray.toJSONString(appItems));
        bundle.putInt("parentIndex", index);
        intent.putExtras(bundle);
        c.startActivity(intent);
    }

    private RecyclerView recyclerView;
    private IndexMoreAppAdapter mAdapter;
    /**
     * Index of the group on the calling screen, sent back with the reordered ids so the receiver
     * knows which group changed.
     */
    private int parentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_more_app);
        TextView otherToolbarTitle = findViewById(R.id.toolbar_title);
        ImageView backImage = findViewById(R.id.m_Back_Image);
        recyclerView = findViewById(R.id.m_RecyclerView);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless a drag happened; otherwise the screen closes at once.
                if (mAdapter != null && mAdapter.appPositionIsChange) {
                    // Ids are copied in the grid's current order, which is the order the change
                    // message carries.
                    List<String> appIds = new ArrayList<>();
                    for (AppItem appItem : mAdapter.getDataList()) {
                        appIds.add(appItem.APPID);
                    }
                    ApiManager.updateDesktopIndex(mAdapter.getDataList())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    ToastUtils.showShort("桌面顺序更新成功");
                                    NotifyMsgManager.getInstance().sendAppPositionChangeMsg(parentIndex, appIds);
                                } else {
                                    ToastUtils.showShort("桌面顺序更新失败");
                                }
                                // The screen closes only after the server answers, whether it
                                // accepted the order, rejected it or the request failed.
                                finish();
                            }, throwable -> {
                                ToastUtils.showShort("桌面顺序更新失败");
                                finish();
                            });
                } else {
                    finish();
                }
            }
        });

        // 数据
        Bundle bundle = getIntent().getExtras();
        // Assumes the extras are present, as toIndexMoreAppActivity puts them.
        parentIndex = bundle.getInt("parentIndex");
        otherToolbarTitle.setText(bundle.getString("groupName"));
        otherToolbarTitle.setTextColor(Color.WHITE);
        // Rebuilds the AppItem list from the JSON string written by toIndexMoreAppActivity.
        List<AppItem> appItems = JSONArray.parseArray(bundle.getString("appData"), AppItem.class);

        mAdapter = new IndexMoreAppAdapter(IndexMoreAppActivity.this);
        mAdapter.addData(appItems);
        recyclerView.setLayoutManager(new GridLayoutManager(IndexMoreAppActivity.this, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        // The callback forwards each drag step to mAdapter.onMove, which reorders the list and
        // sets appPositionIsChange.
        MyItemTouchHelper myItemTouchHelper = new MyItemTouchHelper(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(myItemTouchHelper);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onBackPressed() {
        // Same save flow as the back image, but the default back handling runs only once the
        // update request answers or fails, so the screen stays open until then.
        if(mAdapter != null && mAdapter.appPositionIsChange){
            List<String> appIds = new ArrayList<>();
            for (AppItem appItem : mAdapter.getDataList()) {
                appIds.add(appItem.APPID);
            }
            ApiManager.updateDesktopIndex(mAdapter.getDataList())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            NotifyMsgManager.getInstance().sendAppPositionChangeMsg(parentIndex, appIds);
                            ToastUtils.showShort("桌面顺序更新成功");
                        } else {
                            ToastUtils.showShort("桌面顺序更新失败");
                        }
                        super.onBackPressed();
                    }, throwable -> {
                        ToastUtils.showShort("桌面顺序更新失败");
                        super.onBackPressed();
                    });
        }else {
            super.onBackPressed();
        }
    }
}
