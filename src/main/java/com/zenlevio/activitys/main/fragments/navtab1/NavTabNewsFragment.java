/*
 * Hosts the news tab: a ViewPager of per-category NewsFragmentNew pages, with a tab strip titled
 * from the same adapter. init registers on the event bus, wires the adapter to the pager and
 * strip, then asks the presenter for the category tags. updateUserTag rebuilds the titles and
 * child fragments from the result. Event-bus callbacks request the tags again when the network
 * returns and no categories are held, or when the user changes. They reuse one shared params
 * array.
 */
package com.zenlevio.activitys.main.fragments.navtab1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.allavex.BaseActivity;
import com.beans.UserBean;
import com.zenlevio.Applica;
import com.zenlevio.activitys.main.INetworkStatus;
import com.zenlevio.activitys.main.fragments.navtab1.newsfragment.NewsFragmentNew;
import com.zenlevio.adapters.NewsFragmentPagerAdapter;
import com.zenlevio.beans.JsonTag;
import com.zenlevio.databinding.FragemtnMainNav1Binding;
import com.zenlevio.sbase.SBaseFragment;
import com.utils.networkstatus.NetworkStatusBroadcast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NavTabNewsFragment extends SBaseFragment<NavTab1PresenterImpl, NavTab1ModelImpl>
        implements NavTab1Contract.NavTab1View, INetworkStatus {
    private FragemtnMainNav1Binding binding;
    private static final String TITLE = "资讯";

    List<JsonTag.TagBean> typeList = new ArrayList();
    List<Fragment> fragmentList = new ArrayList<>();
    NewsFragmentPagerAdapter pagerAdapter = null;
    String[] tags = {};
    /**
     * Holds [user id, user type], read once at construction. updateUser overwrites both slots in
     * place, so every request sends this same array.
     */
    Object[] params = {((Applica) Applica.getInstance()).getCurrentUserId(), ((Applica) Applica.getInstance()).getUserType()};

    public static Fragment getInstance(){
        Fragment nfn = new NavTabNewsFragment();
        nfn.setArguments(new Bundle());
        return nfn;
    }

    public NavTabNewsFragment(){

    }

    @Subscribe
    @Override
    public void updateNetworkStatus(NetworkStatusBroadcast networkStatus) {
        // Refetches only while no categories are held. A non-empty network name is taken as a
        // connection being present.
        if((typeList == null || typeList.size() == 0)){
            //网络重连时再去请求数据
            if(!"".equals(networkStatus.getCurrNetworkName())){
                if(mPresenter != null && params != null){
                    mPresenter.getUserTag(params);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragemtnMainNav1Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {

        // The isRegistered check avoids registering twice if init runs again.
        if(!mBus.isRegistered(this)) mBus.register(this);
        setStatusBar(binding.nav1Title.titleBar);
        binding.nav1Title.titleText.setText(TITLE);
        binding.nav1Title.titleBack.setVisibility(View.INVISIBLE);

        // The adapter starts with the shared fragmentList, which is empty here. updateUserTag
        // later pushes titles and fragments into it.
        pagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        binding.nav1Pager.setAdapter(pagerAdapter);
        binding.newsTabs.setViewPager(binding.nav1Pager);
        mPresenter.getUserTag(params);
    }

    @Subscribe
    public void updateUser(UserBean.UserInfo userBean){
        Applica applica = (Applica)Applica.getInstance();

        // Both slots are refreshed from the application before re-requesting, so the tags match
        // the new user.
        params[0] = applica.getCurrentUserId();
        params[1] = applica.getUserType();

        mPresenter.getUserTag(params);
    }

    @Override
    public void updateUserTag(List<JsonTag.TagBean> tagList) {
        // A null or empty list shows the no-network view and a toast. A non-empty list hides that
        // view.
        if(showNoNetwork((tagList == null || tagList.size() <= 0))){
            BaseActivity.Toast("未获取到新闻分类");
        }

        // Both lists are cleared so each result replaces the tabs rather than adding to them.
        typeList.clear();
        fragmentList.clear();
        if(tagList != null) typeList.addAll(tagList);


        // For example, three tags give a tags array of length 3 and three pages, each created with
        // its tag's ID.
        tags = new String[typeList.size()];
        for (int i = 0; i < typeList.size(); i++) {
            JsonTag.TagBean tag = typeList.get(i);
            tags[i] = tag.TEXT;
            Fragment nfn = NewsFragmentNew.getInstance(tag.ID);
            fragmentList.add(nfn);
        }

        pagerAdapter.setTitles(tags);
        pagerAdapter.setFragments(fragmentList);

        // The tab strip reads titles from the adapter, so this call must come after setTitles.
        binding.newsTabs.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so bus events stop reaching a destroyed fragment.
        mBus.unregister(this);
    }

    /**
     * Shows or hides the no-network view, then returns noNetwork so the caller can test it. Does
     * nothing to the view when binding is null.
     */
    private boolean showNoNetwork(boolean noNetwork){
        if(binding != null){
            if(noNetwork){
                binding.mainNetworkNot.setVisibility(View.VISIBLE);
            }else {
                binding.mainNetworkNot.setVisibility(View.GONE);
            }
        }
        return noNetwork;
    }

}
