/*
 * Binds news items into a recycler list whose first row uses its own layout. Each row gets its
 * text, an optional subtitle and a rounded thumbnail from the first image URL. A tap packs the
 * item into a NewsDetailBean, caches it in NewsData and starts NewsDetailActivity.
 */
package com.zenlevio.activitys.main.fragments.navtab1.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.allavex.adapter.RecyclerAdapter;
import com.allavex.adapter.RecyclerAdapterHelper;
import com.bumptech.glide.Glide;
import com.zenlevio.R;
import com.zenlevio.activitys.main.fragments.navtab1.newsfragment.NewsContract;
import com.zenlevio.activitys.newsdetail.NewsDetailActivity;
import com.zenlevio.beans.JsonNewsBean;
import com.zenlevio.beans.NewsDetailBean;
import com.zenlevio.sutils.HtmlUtils;
import com.zenlevio.sutils.ModelUtils;
import com.ui.shapeimageview.CustomShapeImageView;

import java.util.List;

public class NewsListAdapterNew
        extends RecyclerAdapter<JsonNewsBean.NewsItem> {
    NewsContract.NewsView mView;
    public NewsListAdapterNew(Context context,
                              List<JsonNewsBean.NewsItem> data,
                              NewsContract.NewsView mView,
                              @LayoutRes int... layoutResIds) {
        super(context, data, layoutResIds);

        this.mView = mView;
    }

    @Override
    public int getLayoutResId(int viewType) {
        // Type 0, which getItemViewType gives only to position 0, uses the first layout id; all
        // others use the second. So at least two layout ids must be passed.
        switch (viewType){
            case 0:
                return layoutResIds[0];
            default:
                return layoutResIds[1];
        }
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, final JsonNewsBean.NewsItem item) {
        helper.setText(R.id.news_title, item.TITLE);
        helper.setText(R.id.news_AUTHOR, item.AUTHOR);
        helper.setText(R.id.news_create, "时间:" + item.CREATED);
        helper.setText(R.id.news_createName, item.CREATEDNAME);
        helper.getView(R.id.news_create).setVisibility(View.VISIBLE);

        if(ModelUtils.isNotNull(item.SUBTITLE)){
            helper.getView(R.id.news_subTitle).setVisibility(View.VISIBLE);
            helper.setText(R.id.news_subTitle, item.SUBTITLE);
        }else {
            helper.getView(R.id.news_subTitle).setVisibility(View.GONE);
        }

        CustomShapeImageView csi = (CustomShapeImageView) helper.getView(R.id.news_img);

        // Finds image URLs in CONTENT while IMGS is empty and stores them in IMGS joined by "|". For
        // example, [a, b] becomes "a|b". Later binds reuse that value.
        if(TextUtils.isEmpty(item.IMGS)){
            String[] imgStrs = HtmlUtils.getImgUrl(item.CONTENT);
            String imgs = "";
            for (int i = 0; i < imgStrs.length; i++) {
                // Position 0 keeps only the first URL, so [a, b] gives "a" there. When CONTENT has
                // no images, IMGS stays "" and is scanned again on every bind.
                if(helper.getAdapterPosition() == 0){
                    imgs += imgStrs[i];
                    break;
                }

                if(i == imgStrs.length - 1){
                    imgs += imgStrs[i];
                }else {
                    imgs += imgStrs[i] + "|";
                }
            }

            item.IMGS = imgs;
        }


        // The image shows only when IMGS has a value, and only the first URL is loaded.
        if(ModelUtils.isNotNull(item.IMGS)){
            csi.setVisibility(View.VISIBLE);
            csi.setBorderColor(0);
            csi.setBorderWidth(0);
            csi.setRadius(15);
            csi.setOnlyDrawBorder(false);
            csi.setmShape(CustomShapeImageView.SHAPE_ROUND_RECT);
            csi.setScaleType(ImageView.ScaleType.FIT_XY);
            // The bar sits in a character class because a bare | is regex alternation.
            String[] imageUrls = item.IMGS.split("[|]");
            Glide.with(context).load(imageUrls[0]).into(csi);
        }else {
            csi.setVisibility(View.GONE);
        }


        helper.getItemView().setOnClickListener((v)->{

            itemClick(v, item);
        });
    }

    private void itemClick(View v, JsonNewsBean.NewsItem item){
        // CONTENT is rewritten on the item itself, so the change persists into later binds and
        // clicks.
        item.CONTENT = HtmlUtils.getImageReplaceWidth(item.CONTENT);
        Context c = v.getContext();
        Intent intent = new Intent(c, NewsDetailActivity.class);
        NewsDetailBean bean = new NewsDetailBean();

        // images stays unset when IMGS is null.
        if(item.IMGS != null) bean.images = item.IMGS.split("[|]");
        bean.title = item.TITLE;
        bean.newsTime = item.CREATED;
        bean.content = item.CONTENT;

        // The bean travels through NewsData, not the Intent, which carries no extras. So it must
        // be stored before startActivity.
        NewsData.setData(bean);

        c.startActivity(intent);
    }

    @Override
    public int getItemViewType(int pos) {
        // Position 0 is type 0; every other position is type 1.
        return (pos == 0)? 0 : 1;
    }
}
