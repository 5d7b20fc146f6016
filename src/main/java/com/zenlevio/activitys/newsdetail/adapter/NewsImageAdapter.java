/*
 * Pages through image URLs and loads each one with Glide into the page's ImageView; an empty entry
 * shows a bundled default image instead.
 */
package com.zenlevio.activitys.newsdetail.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.allavex.adapter.PagerAdapterHelper;
import com.allavex.adapter.ViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.zenlevio.R;
import com.zenlevio.sutils.ModelUtils;

public class NewsImageAdapter extends ViewPagerAdapter<String> {
    public NewsImageAdapter(Context context, String[] urls) {
        super(context, ModelUtils.array2List( urls ), R.layout.item_newsdetail_imgs);
        // With no URLs, one empty string is added so the pager still shows a single page with the
        // default image.
        if (getCount()==0){
            add( "" );//添加默认
        }
    }

    @Override
    protected void convert(PagerAdapterHelper helper, String url) {
        ImageView imageView= (ImageView) helper.getView(R.id.item_newsdetail_image);
        // Only the empty string is treated as "no image"; any other string is handed to Glide as
        // it is.
        if( !"".equals( url )) {
            Glide.with( imageView.getContext() ).load( url ).into( imageView );
        }else {
            imageView.setImageResource( R.mipmap.news_detail_defaultimg );
        }
    }

}
