/*
 * Binds news items into recycler rows and opens a detail screen when a row is tapped. convert
 * fills the title, author, creation time and creator name, shows the subtitle only when it is
 * present, and either loads the first image URL with Glide or hides the image view. A tap copies
 * the item into a NewsDetailBean, stores it through NewsData.setData and then starts
 * NewsDetailActivity through the hosting IBaseActivity. The intent carries no extras, so the bean
 * reaches the detail screen only through NewsData.
 */
package com.zenlevio.activitys.main.fragments.navtab1.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.allavex.adapter.RecyclerAdapter;
import com.allavex.adapter.RecyclerAdapterHelper;
import com.allavex.baseinterface.IBaseActivity;
import com.bumptech.glide.Glide;
import com.zenlevio.R;
import com.zenlevio.activitys.main.fragments.navtab1.newsfragment.NewsContract;
import com.zenlevio.activitys.newsdetail.NewsDetailActivity;
import com.zenlevio.beans.JsonNewsBean;
import com.zenlevio.beans.NewsDetailBean;
import com.zenlevio.sutils.ModelUtils;

import java.util.List;

public class NewsListAdapter extends RecyclerAdapter<JsonNewsBean.NewsItem> {
    /**
     * View asked for its news group id on every bind, so it must be set before any row binds.
     */
    NewsContract.NewsView mView = null;

    public NewsListAdapter(Context context, List<JsonNewsBean.NewsItem> mDatas, NewsContract.NewsView view, int... itemLayoutRes) {
        super(context, mDatas, itemLayoutRes);
        mView = view;
    }

    @Override
    protected void convert(final RecyclerAdapterHelper helper, final JsonNewsBean.NewsItem item) {

        helper.setText(R.id.news_title, item.TITLE);
        helper.setText(R.id.news_AUTHOR, item.AUTHOR);
        helper.setText(R.id.news_create, item.CREATED);
        helper.setText(R.id.news_createName, item.CREATEDNAME);
        if (ModelUtils.isNotNull(item.SUBTITLE)) {
            helper.getView(R.id.news_subTitle).setVisibility(View.VISIBLE);
            helper.setText(R.id.news_subTitle, item.SUBTITLE);
        } else {
            helper.getView(R.id.news_subTitle).setVisibility(View.GONE);
        }
        if ("2".equals(mView.getNewsGroupId())) {
            if (ModelUtils.isNotNull(item.IMGS)) {
                ImageView img = (ImageView) helper.getView(R.id.news_img);
                img.setVisibility(View.VISIBLE);
                // split takes a regex, so "[|]" matches a literal pipe; for IMGS "a.jpg|b.jpg"
                // only "a.jpg" is loaded.
                Glide.with(img.getContext()).load(item.IMGS.split("[|]")[0]).into(img);
            } else {
                helper.getView(R.id.news_img).setVisibility(View.GONE);
            }
        } else {
            if (ModelUtils.isNotNull(item.IMGS)) {
                ImageView img = (ImageView) helper.getView(R.id.news_img);
                img.setVisibility(View.VISIBLE);
                Glide.with(img.getContext()).load(item.IMGS.split("[|]")[0]).into(img);
            } else {
                helper.getView(R.id.news_img).setVisibility(View.GONE);
            }
        }

        // Set on every bind because recycled rows keep their old listener; replacing it makes a
        // tap open the item now shown in the row.
        helper.getItemView().setOnClickListener(view -> {
            itemClick(view, item);
        });

    }

    private void itemClick(View view, JsonNewsBean.NewsItem item) {
        IBaseActivity act = null;
        // Taps do nothing when the row's context is not an IBaseActivity.
        if (view.getContext() instanceof IBaseActivity) {
            act = (IBaseActivity) view.getContext();
        }
        if (act != null) {
            Intent intent = new Intent(view.getContext(), NewsDetailActivity.class);
            NewsDetailBean data = new NewsDetailBean();
            // images keeps its default when IMGS is null; an empty IMGS here yields a one-element
            // array holding "".
            if (item.IMGS != null) {
                data.images = item.IMGS.split("[|]");
            }
            data.title = item.TITLE;
            data.newsTime = item.CREATED;
            data.content = item.CONTENT;
            NewsData.setData(data);
            act.toActivity(intent, 0);
        }
    }
}
