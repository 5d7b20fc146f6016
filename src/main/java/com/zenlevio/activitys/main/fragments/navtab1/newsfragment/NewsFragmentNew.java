/*
 * Shows one category's news in an XRecyclerView with pull-to-refresh and load-more. The category
 * id comes from the fragment arguments and goes into newsParams along with the page size and start
 * offset. init requests the first page. onRefresh resets the offset to 0; onLoadMore sends the
 * current offset. updateNewsList advances the offset by the items received and rebuilds or extends
 * the adapter according to the load type.
 */
package com.zenlevio.activitys.main.fragments.navtab1.newsfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenlevio.R;
import com.zenlevio.activitys.main.fragments.navtab1.adapter.NewsListAdapterNew;
import com.zenlevio.beans.JsonNewsBean;
import com.zenlevio.databinding.FragmentNewsBinding;
import com.zenlevio.sbase.SBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsFragmentNew extends SBaseFragment<NewsPresenterImpl, NewsModleImpl>
        implements NewsContract.NewsView, XRecyclerView.LoadingListener {
    public static final String INTENT_KEY_NEWS_TYPE = "type";

    private FragmentNewsBinding binding;
    private String newsGroupId;
    private final List<JsonNewsBean.NewsItem> newsList = new ArrayList<>();
    /**
     * The factory stores type under INTENT_KEY_NEWS_TYPE; onCreate reads it back with "" as the
     * default.
     */
    public static Fragment getInstance(String type){
        Fragment nfn = new NewsFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_NEWS_TYPE, type);
        nfn.setArguments(bundle);
        return nfn;
    }

    private final int pageSize = 15;
    private int startPos = 0;
    private NewsListAdapterNew recListAdapter = null;
    /**
     * Starts as {15, 0, ""}: page size, start offset, group id. Slot 1 only changes when startPos
     * is copied into it before a request.
     */
    final Object[] newsParams = {pageSize, startPos, ""};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built in onCreate, before any view exists, with the position-0 layout
        // listed first.
        recListAdapter = new NewsListAdapterNew(getContext(), newsList, this,
                R.layout.item_news_pos0, R.layout.item_news);

        if(getArguments() != null){
            newsGroupId = getArguments().getString(INTENT_KEY_NEWS_TYPE, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        newsParams[2] = newsGroupId;

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.mainNewsTabList.setLayoutManager(manager);
        binding.mainNewsTabList.setLoadingListener(this);
        binding.mainNewsTabList.setAdapter(recListAdapter);
        binding.mainNewsTabList.setRefreshProgressStyle(25);
        binding.mainNewsTabList.setLoadingMoreProgressStyle(4);
        binding.mainNewsTabList.setEmptyView(binding.mainNewsNotData);
        // Tapping the empty placeholder requests the list again as a refresh.
        binding.mainNewsNotData.setOnClickListener((v)->{
            mPresenter.getNewsList(newsParams, LOAD_REFRESH);
        });
        mPresenter.getNewsList(newsParams, LOAD_INIT);
    }


    @Override
    public void updateNewsList(List<JsonNewsBean.NewsItem> news, int loadType){
        // The offset grows for every load type. For example, a first page of 15 items makes
        // startPos 15, and the next onLoadMore sends 15.
        startPos += news.size();

        switch (loadType){
            case LOAD_INIT:
            case LOAD_REFRESH:
                // First load and refresh empty both the list and the adapter before the new items
                // are added.
                newsList.clear();
                recListAdapter.clear();
                binding.mainNewsTabList.refreshComplete();
                break;
            case LOAD_UP:
                // Only newsList is cleared, so the adapter's addAll below receives just the new
                // page.
                newsList.clear();
                binding.mainNewsTabList.loadMoreComplete();

                // An empty page switches the footer to its no-more state with a hint.
                if (news.size() == 0) {
                    LoadingMoreFooter foot = (LoadingMoreFooter) binding.mainNewsTabList.getDefaultFootView();
                    if(foot != null){
                        foot.setPadding(0, 0, 0, 5);
                        foot.setNoMoreHint("~ 我是有底线的 ~");
                        foot.setState(LoadingMoreFooter.STATE_NOMORE);
                    }
                }
                break;
        }

        newsList.addAll(news);
        recListAdapter.addAll(newsList);
    }

    @Override
    public String getNewsGroupId() {
        return newsGroupId;
    }

    @Override
    public void onRefresh() {
        // Resets both the field and slot 1 to 0, so the refresh fetches from the start.
        newsParams[1] = startPos = 0;
        mPresenter.getNewsList(newsParams, LOAD_REFRESH);
    }

    @Override
    public void onLoadMore() {
        newsParams[1] = startPos;
        mPresenter.getNewsList(newsParams, LOAD_UP);
    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }
}
