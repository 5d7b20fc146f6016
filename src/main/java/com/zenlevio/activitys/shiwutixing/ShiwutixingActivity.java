/*
 * Lists message texts fetched with API.getWorkInfo for the current user's id and user type.
 * initAfter binds one RecyclerAdapter over the list field and starts getNetData. Each response
 * clears and refills that list, and updateList hands it to the adapter, showing sw_notData when
 * nothing came back. Tapping sw_notData repeats the request.
 */
package com.zenlevio.activitys.shiwutixing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavex.BaseActivity;
import com.allavex.adapter.RecyclerAdapter;
import com.allavex.adapter.RecyclerAdapterHelper;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.configs.API;
import com.zenlevio.ui.buttom.ButtonRectangle;
import com.zenlevio.ui.dialog.PublicDialog;
import com.listener.AbsCallback;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_shiwutixing)
public class ShiwutixingActivity extends BaseActivity {
    @ViewInject(R.id.title_bar)
    View title_bar;
    @ViewInject(R.id.title_text)
    TextView title;
    @ViewInject(R.id.title_back)
    ButtonRectangle back;
    @ViewInject(R.id.sw_list)
    RecyclerView swList;
    @ViewInject(R.id.sw_notData)
    TextView sw_notData;
    /**
     * Owned by this screen; after each response it is passed whole to mAdapter.replaceAll.
     */
    final List<Shiwutixing.ShiwuItem> list = new ArrayList<>();
    RecyclerAdapter<Shiwutixing.ShiwuItem> mAdapter = null;

    @Override
    protected void initAfter() {
        setScreen(title_bar);
        back.setOnClickListener(view -> finish(true));
        title.setText("事务提醒");

        mAdapter = new RecyclerAdapter<Shiwutixing.ShiwuItem>(this, list
                , new int[]{R.layout.item_shiwu}) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, Shiwutixing.ShiwuItem item) {
                helper.setText(R.id.item_swText, item.MSG);
            }
        };
        swList.setLayoutManager(new LinearLayoutManager(this));
        swList.setAdapter(mAdapter);
        getNetData();
        sw_notData.setOnClickListener(view -> getNetData());
    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }

    @Override
    public void requestPermissionSuccess() {

    }

    /**
     * Each call shows a new progress dialog, which onFinished cancels.
     */
    private void getNetData(){
        PublicDialog pd = new PublicDialog(this);
        pd.show("加载数据...");
        Object[] params = new Object[]{
                ((Applica)mApplica).getCurrentUserId(),
                ((Applica)mApplica).getUserType()
        };

        new API.getWorkInfo(params).sendRequestPost(new AbsCallback<String>(){

            @Override
            public void onFinished() {
                pd.cancel();
                list.clear();
                Shiwutixing shiwu = getJsonBean(Shiwutixing.class);

                if (shiwu != null && shiwu.data != null && shiwu.data.size()>0){
                    list.addAll(shiwu.data);
                }
                updateList();
            }
        });
    }

    /**
     * Hides the empty-state text first and shows it again only for an empty list, so a retry that
     * returns data removes it.
     */
    private void updateList(){
        this.sw_notData.setVisibility(View.GONE);
        if (list.size() == 0){
            sw_notData.setVisibility(View.VISIBLE);
        }
        mAdapter.replaceAll(list);
    }

    /**
     * Response shape read by getJsonBean: a result flag and a data list whose MSG text fills
     * item_swText in each row.
     */
    public static class Shiwutixing {
        public boolean result;
        List<ShiwuItem> data;
        public static class ShiwuItem{
            public String MSG;
        }
    }
}
