/*
 * Shows the apps of one app group in a four-column grid whose items can be dragged after a long
 * press. goTo writes the group and its apps into JSON intent extras; initAfter reads them back,
 * registers for app updates on the application's bus and, if there is anything to show, builds the
 * grid through initDrag and updateData. updateApp adds entries to or removes them from the apps
 * list, then redraws, and it finishes the screen once the last app is gone. onDestroy releases the
 * drag manager, the adapters and the bus registration.
 */
package com.zenlevio.activitys.main.otherActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavex.BaseActivity;
import com.allavex.baseinterface.IBaseActivity;
import com.common.data.AbstractDataProvider;
import com.google.gson.Gson;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.activitys.main.fragments.navtab0.madapter.YMyAppAdapter;
import com.zenlevio.activitys.main.fragments.navtab0.madapter.YMyAppProvider;
import com.zenlevio.beans.AppItem;
import com.zenlevio.beans.AppTypeJson;
import com.zenlevio.eventbus.AppUpdate;
import com.zenlevio.ui.buttom.ButtonRectangle;
import com.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_appgengduo)
public class MainMoreAppActivity extends BaseActivity {

    /**
     * Starts the screen only when context implements IBaseActivity; any other context starts
     * nothing. The apps are copied into an array so that initAfter can read them back with
     * AppItem[].class.
     */
    public static void goTo(Context context, List<AppItem> items, AppTypeJson.AppType type){
        List<AppItem> typeApps = AppItem.getFenleiApps(items, type);
        AppItem[] typeAppArray = new AppItem[typeApps.size()];
        for (int i=0;i< typeApps.size();i++){
            typeAppArray[i] = typeApps.get(i);
        }

        Gson gson = GsonUtils.getGson();
        String appsJson = gson.toJson(typeAppArray);
        String typeJson = gson.toJson(type);
        Intent intent = new Intent(context, MainMoreAppActivity.class);
        intent.putExtra(MY_APPS, appsJson);
        intent.putExtra(MY_APP_TYPE, typeJson);

        if (context instanceof IBaseActivity){
            ((IBaseActivity)context).toActivity(intent, 0);
        }
    }

    /**
     * Intent extra keys; goTo writes both as JSON with the GsonUtils instance, and initAfter reads
     * them back.
     */
    public static final String MY_APPS = "my_apps";
    public static final String MY_APP_TYPE = "my_app_type";
    @ViewInject(R.id.title_back)
    ButtonRectangle back;
    @ViewInject(R.id.title_bar)
    View bar;
    @ViewInject(R.id.title_text)
    TextView title;
    @ViewInject(R.id.gd_list)
    RecyclerView gd_list;
    /**
     * Filled from the intent by initAfter and edited in place by updateApp; updateData hands this
     * same list to YMyAppProvider.
     */
    List<AppItem> apps = new ArrayList<>();
    AppTypeJson.AppType type = null;

    @Subscribe
    public void updateApp(AppUpdate appUpdate){
        // Matching is by APPID, so appUpdate.item and its APPID must be non-null. Status 0 appends
        // the item unless an app with that APPID is already listed. Status 1 removes the first app
        // with that APPID. Any other status changes nothing but still triggers the redraw below.
        if (appUpdate != null && apps != null){
            if (appUpdate.status == 0){//添加
                boolean canAdd = true;
                for (int i=0;i<apps.size();i++){
                    if (appUpdate.item.APPID.equals(apps.get(i).APPID)){
                        canAdd = false;
                        break;
                    }
                }
                if (canAdd){
                    this.apps.add(appUpdate.item);
                }
            }else if (appUpdate.status == 1){//移除
                for (int i=0;i<apps.size();i++){
                    if (appUpdate.item.APPID.equals(apps.get(i).APPID)){
                        apps.remove(i);
                        // Removing the last app closes the screen, the same outcome as initAfter's
                        // refusal to build an empty grid; the loop still breaks, so the redraw
                        // below runs.
                        if (apps.size()<=0){
                            finish(true);
                        }
                        break;
                    }
                }
            }
            // mWrappedAdapter is still null when initAfter returned early without building it.
            if (mWrappedAdapter != null) mWrappedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initAfter() {
        ((Applica) Applica.getInstance()).mBus.register(this);
        back.setOnClickListener(view -> finish(true));
        setScreen(bar);
        // Gson returns null for a missing extra, so appArray and type can each be null; in that
        // case the title falls back to "--".
        AppItem[] appArray = GsonUtils.getGson()
                .fromJson(getIntent().getStringExtra(MY_APPS), AppItem[].class);
        type = GsonUtils.getGson()
                .fromJson(getIntent().getStringExtra(MY_APP_TYPE), AppTypeJson.AppType.class);
        title.setText(type == null ? "--" : type.GROUPNAME);

        if (appArray != null){
            Collections.addAll(apps, appArray);
        }
        // With no group or no apps, only a toast is shown and no drag manager or adapter is
        // created. onPause and updateApp must therefore cope with those fields still being null.
        if (type == null || apps == null || apps.size() == 0){
            toast("没有更多数据");
            return;
        }
        initDrag();
        updateData();
    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }

    @Override
    public void requestPermissionSuccess() {

    }

    RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    RecyclerView.Adapter mWrappedAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    AbstractDataProvider mProvider;
    YMyAppAdapter appAdapter;

    /**
     * Back is intercepted only while appAdapter.checkUninstall() reports true. In that case the
     * flag is cleared, AppItem.moveFinish receives the provider's current list, and the key is
     * consumed so the screen stays open. Every other key, and back in any other state, gets the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            switch (event.getKeyCode()){
                case KeyEvent.KEYCODE_BACK:{
                    if (appAdapter != null && appAdapter.checkUninstall()){
                        appAdapter.clearUninstall();
                        AppItem.moveFinish(this, ((YMyAppProvider)appAdapter.getmProvider())
                                .getmData());
                        return true;
                    }
                    break;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从打开的应用回来后可以再打开应用
        YMyAppAdapter.setIsToActivity(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The catch also absorbs the null manager left when initAfter returned before initDrag
        // ran.
        try {
            mRecyclerViewDragDropManager.cancelDrag();
        }catch (Exception e){}
    }

    /**
     * Tears down in reverse of setup: first the drag manager, then the list's animator and
     * adapter, then the wrapper chain, and finally the bus registration before the superclass
     * call.
     */
    @Override
    public void onDestroy() {
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }

        if (gd_list != null) {
            gd_list.setItemAnimator(null);
            gd_list.setAdapter(null);
            gd_list = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mLayoutManager = null;

        ((Applica) Applica.getInstance()).mBus.unregister(this);
        super.onDestroy();
    }

    /**
     * On the first call, while appAdapter is null, builds the chain: YMyAppProvider over apps,
     * YMyAppAdapter over the provider, and the drag manager's wrapper. That wrapper is what the
     * list displays and what the provider is given. Later calls only redraw through the wrapper.
     */
    private void updateData(){
        if (appAdapter == null){
            initDrag();
            mProvider = new YMyAppProvider(apps);
            appAdapter = new YMyAppAdapter((YMyAppProvider) mProvider);
            mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(appAdapter);
            gd_list.setAdapter(mWrappedAdapter);
            mRecyclerViewDragDropManager.attachRecyclerView(gd_list);
            ((YMyAppProvider)mProvider).setmAdapter(mWrappedAdapter);
            gd_list.setFocusable(true);
            gd_list.setFocusableInTouchMode(true);
            updateItemMoveMode(false);
        }else {
            mWrappedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up a vertical grid of four columns and a drag manager that starts a drag only after a
     * 750 ms long press, never from a plain move. The shadow resource must be a nine-patch, or the
     * cast throws.
     */
    private void initDrag(){
        mLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        gd_list.setLayoutManager(mLayoutManager);

        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(
                (NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.material_shadow_z3));
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setLongPressTimeout(750);
        final RecyclerView.ItemAnimator animator = new RefactoredDefaultItemAnimator();
        gd_list.setItemAnimator(animator);
    }

    /**
     * Keeps the drag manager and appAdapter on the same move mode: false gives
     * ITEM_MOVE_MODE_DEFAULT and true gives ITEM_MOVE_MODE_SWAP. appAdapter must already exist,
     * which is why it is called only from updateData after the adapter is built.
     */
    private void updateItemMoveMode(final boolean enable) {
        final int moveMode = (enable ? RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP : RecyclerViewDragDropManager.ITEM_MOVE_MODE_DEFAULT);
        mRecyclerViewDragDropManager.setItemMoveMode(moveMode);
        appAdapter.setmItemMoveMode(moveMode);
    }
}
