package com.zenlevio.activitys.main.fragments.navtab0;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavex.NotifyMsgManager;
import com.allavex.OnNotifyMessageListener;
import com.blankj.utilcode.util.BarUtils;
import com.listener.AbsCallback;
import com.zenlevio.Applica;
import com.zenlevio.activitys.main.MainActivity;
import com.zenlevio.activitys.main.fragments.navtab0.madapter.NewNavTab0Adapter;
import com.zenlevio.activitys.main.fragments.navtab0.madapter.NewNavTab0Adapter.ItemDataWrapper;
import com.zenlevio.activitys.newactivity.NewUserMessageListActivity;
import com.zenlevio.beans.AppItem;
import com.zenlevio.beans.AppTypeJson;
import com.zenlevio.beans.BannerBean;
import com.zenlevio.configs.API;
import com.zenlevio.configs.ApiManager;
import com.zenlevio.databinding.FragmentNavtab0NewBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页(应用)：轮播图、最近使用、按分组显示我的应用；下拉刷新、删除模式，
 * 通知 0 更新未读角标，其它通知(应用打开/添加/删除/排序、登录/退出)重新加载列表。
 */
public class NavTabAppFragment extends Fragment implements OnNotifyMessageListener {

    private static final String TAG = "NavTabAppFragment";

    private FragmentNavtab0NewBinding binding;
    private NewNavTab0Adapter mAdapter;

    private List<BannerBean> banners;
    private List<AppItem> lastApps, myApps;

    public static NavTabAppFragment getInstance() {
        return new NavTabAppFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        NotifyMsgManager.getInstance().registerObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = FragmentNavtab0NewBinding.inflate(inflater, container, false);
            binding.mStatusBar.getLayoutParams().height = BarUtils.getStatusBarHeight();
            mAdapter = new NewNavTab0Adapter(getContext());
            mAdapter.setClickNotification(appItem -> NewUserMessageListActivity.gotoUserMessageListActivity(getContext()));
            binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.mRecyclerView.setAdapter(mAdapter);
            binding.mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());
            binding.mToggleImage.setOnClickListener(v -> changeListShowMode());
            loadData();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) mAdapter.resumeBanner();
    }

    @Override
    public void onPause() {
        if (mAdapter != null) mAdapter.pauseBanner();
        super.onPause();
    }

    @Override
    public void onDetach() {
        NotifyMsgManager.getInstance().unRegisterObserver(this);
        super.onDetach();
    }

    public boolean listIsDeleteMode() {
        return mAdapter != null && mAdapter.listCurrentIsDeleteMode();
    }

    public void changeListShowMode() {
        if (mAdapter != null) mAdapter.toggleListMode();
    }

    @Override
    public void onNotifyMessage(int type, Bundle data) {
        if (mAdapter == null) return;
        if (type == TYPE_UPDATE_APP_NUMBER) {
            loadBadges();
        } else {
            loadData();
        }
    }

    /**
     * 四个请求都结束后重建列表
     */
    private void loadData() {
        String userId = Applica.getStaticUserId();
        int[] left = {4};
        new API.getBanner().sendRequestPost(new Loaded(left) {
            @Override
            void read() {
                BannerBean bean = getJsonBean(BannerBean.class);
                if (bean == null || bean.data == null) return;
                banners = new ArrayList<>();
                for (BannerBean.BannerItemBean item : bean.data) {
                    BannerBean banner = new BannerBean();
                    banner.bannerImageUrl = item.URL;
                    banners.add(banner);
                }
            }
        });
        new API.getGroupApp().sendRequestPost(new Loaded(left) {
            @Override
            void read() {
                AppTypeJson bean = getJsonBean(AppTypeJson.class);
                if (bean == null || !bean.result || bean.data == null) return;
                AppItem.flAllList.clear();
                AppItem.flAllList.addAll(bean.data);
            }
        });
        new API.getMyApp(100, 0, userId).sendRequestPost(new Loaded(left) {
            @Override
            void read() {
                List<AppItem> apps = apps(this);
                if (apps != null) myApps = AppItem.orderMyApp(apps);
            }
        });
        new API.getLast(userId).sendRequestPost(new Loaded(left) {
            @Override
            void read() {
                List<AppItem> apps = apps(this);
                if (apps != null) lastApps = apps;
            }
        });
    }

    private void show() {
        binding.mRefreshLayout.finishRefresh();
        List<ItemDataWrapper> rows = new ArrayList<>();
        ItemDataWrapper banner = row(ItemDataWrapper.TYPE_BANNER, null, null, null);
        banner.bannerData = banners;
        rows.add(banner);
        if (lastApps != null && !lastApps.isEmpty()) {
            rows.add(row(ItemDataWrapper.TYPE_HISTORY, null, null, lastApps));
        }
        // 分组在最后(toggleListMode 依赖这一点)
        for (AppTypeJson.AppType type : AppItem.getFenleis(myApps)) {
            List<AppItem> apps = AppItem.getFenleiApps(myApps, type);
            for (AppItem app : apps) {
                app.allowUnInstall = mAdapter.listCurrentIsDeleteMode();
            }
            rows.add(row(ItemDataWrapper.TYPE_NORMAL, type.GROUPID, type.GROUPNAME, apps));
        }
        mAdapter.clearData();
        mAdapter.addData(rows);
        mAdapter.notifyDataSetChanged();
        loadBadges();
    }

    private static ItemDataWrapper row(int wrapperType, String groupId, String groupName, List<AppItem> apps) {
        ItemDataWrapper wrapper = new ItemDataWrapper();
        wrapper.wrapperType = wrapperType;
        wrapper.groupId = groupId;
        wrapper.groupName = groupName;
        wrapper.appItems = apps;
        return wrapper;
    }

    /**
     * 未读角标：各应用的数字和底部第一项的总数
     */
    private void loadBadges() {
        ApiManager.getUnReadMessageCountByApp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(counts -> {
                    int total = 0;
                    for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                        mAdapter.updateAppBadgeData(0, entry.getKey(), entry.getValue());
                        total += entry.getValue();
                    }
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).updateBottomSubscript(total);
                    }
                }, throwable -> {
                });
    }

    /**
     * 应用列表；请求失败时为 null(保留上一次的数据)，没有数据时为空列表
     */
    private static List<AppItem> apps(AbsCallback<String> callback) {
        if (!callback.getIsSuccess()) return null;
        AppListJson bean = callback.getJsonBean(AppListJson.class);
        return bean == null || !bean.result || bean.data == null ? new ArrayList<>() : bean.data;
    }

    private static class AppListJson {
        boolean result;
        List<AppItem> data;
    }

    private abstract class Loaded extends AbsCallback<String> {
        private final int[] left;

        Loaded(int[] left) {
            this.left = left;
        }

        abstract void read();

        @Override
        public void onFinished() {
            read();
            if (--left[0] == 0) show();
        }
    }
}
