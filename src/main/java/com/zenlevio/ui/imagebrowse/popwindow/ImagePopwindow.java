/*
 * Shows a clicked ImageView's image full screen in a PopupWindow over its BaseActivity, with a
 * ViewPager for swiping through a list of images. browseImageView inflates the layout and
 * configures a PViewPagerAdapter whose build() captures the source view's Info and immediately
 * starts the opening animation on one overlay BrowseImageView (initBrowse) that sits over the
 * pager. OpenListener fades the black background in and, once the animation ends with more than
 * one item, hides the overlay and reveals the pager. Closing reverses this: the pager is hidden,
 * the overlay animates back using the captured Info, and CloseListener fades the background out
 * and dismisses the popup. The adapter's setters must all run before build(), because build() and
 * the listener constructors read the popup, its view and the source image.
 */
package com.zenlevio.ui.imagebrowse.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.allavex.BaseActivity;
import com.allavex.adapter.PagerAdapterHelper;
import com.allavex.adapter.ViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.zenlevio.R;
import com.zenlevio.ui.imagebrowse.BrowseImageView;
import com.zenlevio.ui.imagebrowse.Info;
import com.zenlevio.ui.imagebrowse.OnCloseAnimaChanageListener;
import com.zenlevio.ui.imagebrowse.OnOpenAnimaChanageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开全屏的ImageView
 */
public class ImagePopwindow {
    public ImagePopwindow() {
    }

    /**为简单的view创建一个参数
     * @param imageView Activiy上的imageView,即点击视图*/
    public static void browseImageView(final ImageView imageView) {
        // A null list makes the pager show only this view's current drawable.
        browseImageView(imageView,null);
    }

    /**ImageView的点击事件
     * @param imageView 点击显示的imageView
     * @param datas：ImageView滑动列表*/
    public static void browseImageView(final ImageView imageView, final List<?> datas) {
        // The first item is selected by default.
        browseImageView(imageView,datas,0);
    }

    /** ImageView的点击事件
     * @param imageView 点击显示的图片
     * @param datas：ImageView滑动现实的列表
     * @param curimgI：获取当前选中图片的下标*/
    public static void browseImageView(final ImageView imageView, List<?> datas, final int curimgI) {
        // With no list, an anonymous ArrayList is filled in its initializer with the clicked
        // view's drawable, so there is always at least one item.
        final List<?> imgdate= datas == null ? new ArrayList<Object>(){{
            add(imageView.getDrawable());
        }} : datas;
        // The popup is anchored to BaseActivity.getActivityView(), so any other context type is
        // rejected here, reported as a NullPointerException.
        if(!(imageView.getContext() instanceof BaseActivity)){
            throw new NullPointerException(ImagePopwindow.class.getName()+",Context对象需要继承至"+ BaseActivity.class.getName());
        }else if(curimgI>=imgdate.size()){
            throw new IndexOutOfBoundsException(ImagePopwindow.class.getName()+"：默认选中的下标超过了数据源的长度!");
        }
        final BaseActivity context= (BaseActivity) imageView.getContext();

        //获取布局
        final View popview=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_browseimage, null, false);
        // The pager and the overlay live in the same inflated layout; the overlay covers the pager
        // during the open and close animations.
        final ViewPager browsePage=(ViewPager)popview.findViewById(R.id.pop_browsePage);
        final BrowseImageView initBrowse = (BrowseImageView) popview.findViewById(R.id.pop_browseInit);
        //创建popwindow
        final PopupWindow popwindow=new PopupWindow(popview,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        //viewpager适配器
        final PViewPagerAdapter pAdapter= PViewPagerAdapter.builder(context,(List<Object>) imgdate,R.layout.item_popbrowsepager)
                .setPopwindow(popwindow).setPopview(popview).setSrcImageview(imageView).setInitBrowse(initBrowse)
                .build();

        // build() has already started the opening animation by the time the adapter is attached.
        browsePage.setAdapter(pAdapter);

        //初始化视图
        initBrowse.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The overlay gets the same enable calls as every pager page in convert.
        initBrowse.enable();
        initBrowse.enableRotate();
        // Tapping the overlay, tapping a page and the back key all lead to the same closeWindow
        // animation.
        initBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                pAdapter.closeWindow();
            }
        });
        // The overlay shows the selected item so the opening animation starts on the image the
        // pager will show at curimgI.
        pAdapter.setImage(initBrowse,imgdate.get(curimgI));

        // Passing false jumps straight to the selected page without a scroll animation.
        browsePage.setCurrentItem(curimgI, false);
        // The returned listener's callbacks are all empty.
        browsePage.addOnPageChangeListener(pAdapter.getPagerChangeListener());
        popwindow.setFocusable(true);
        popwindow.setTouchable(true);
        // Focus in touch mode lets popview receive the back key in the listener below.
        popview.setFocusableInTouchMode(true);
        popview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                // Only the key-up of back closes, so one press starts one close animation; the
                // event is marked handled, while other keys and the key-down return false.
                if(event.getAction()==KeyEvent.ACTION_UP&&keyCode==KeyEvent.KEYCODE_BACK){
                    pAdapter.closeWindow();
                    return true;
                }
                return false;
            }
        });
        popwindow.showAtLocation(context.getActivityView(),Gravity.CENTER,0,0);
    }

    public interface OnChangeInfo{
        ImageView getCurrentPosImageView(int i);
    }

    /**
     * 开启页面的监听
     */
    static class OpenListener implements OnOpenAnimaChanageListener{
        PopupWindow popWindow;
        View popWindowView;
        ImageView srcImageView;
        RelativeLayout rootLayout=null;
        BrowseImageView initBrowse=null;
        ViewPager page=null;
        /**
         * Item count, set by openWindow before each opening animation; the default of 1 keeps the
         * overlay shown at the end.
         */
        public int count=1;
        @SuppressLint("WrongConstant")
        public OpenListener(PopupWindow popWindow,View popWindowView,ImageView srcImageView){
            this.popWindow=popWindow;
            this.popWindowView=popWindowView;
            this.srcImageView=srcImageView;
            this.rootLayout=(RelativeLayout) popWindowView.findViewById(R.id.pop_browseLayout);
            this.initBrowse = (BrowseImageView) this.popWindowView.findViewById(R.id.pop_browseInit);
            this.page =(ViewPager) this.popWindowView.findViewById(R.id.pop_browsePage);

        }
        @Override
        public void chanage(float currentTime, float allTime) {
            // Alpha grows with elapsed time: halfway through, 0.5 * 255 = 127.5 casts to 127, so
            // the background fades from transparent to opaque black.
            int color = Color.argb((int) ((currentTime /allTime) * 0xff), 0, 0, 0);
            rootLayout.setBackgroundColor(color);
            // With a single item the overlay stays and the pager stays hidden; with more, the
            // pager takes over once time reaches the total.
            if(currentTime>=allTime && count>1) {
                this.initBrowse.setVisibility(View.GONE);
                this.page.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 关闭页面的监听
     */
    static class CloseListener implements OnCloseAnimaChanageListener {
        PopupWindow popWindow;
        View popWindowView;
        ImageView srcImageView;
        RelativeLayout rootLayout=null;
        public CloseListener(PopupWindow popWindow,View popWindowView,ImageView srcImageView){
            this.popWindow=popWindow;
            this.popWindowView=popWindowView;
            this.srcImageView=srcImageView;
            this.rootLayout=(RelativeLayout) popWindowView.findViewById(R.id.pop_browseLayout);

        }
        @SuppressLint("WrongConstant")
        @Override
        public void chanage(float currentTime, float allTime) {
            // Alpha is the inverse of the opening fade: at a quarter of the time, (1 - 0.25) * 255
            // = 191.25 casts to 191.
            int color=Color.argb((int)((1-(currentTime/allTime))*0xff), 0, 0, 0);
            rootLayout.setBackgroundColor(color);
            // The popup is dismissed once elapsed time reaches the total, ending the close
            // sequence.
            if(currentTime>=allTime&&this.popWindow!=null)
                this.popWindow.dismiss();
        }
    }

    /**
     * PopwindowWiew中ViewPager內容的适配器
     */
    static class PViewPagerAdapter extends ViewPagerAdapter<Object>{
        public PViewPagerAdapter(Context context, List<Object> dats, int layoutID) {
            super(context, dats, layoutID);
        }
        /**
         * Starts the fluent setup; setters are chained and build() completes it.
         */
        public static PViewPagerAdapter builder(Context context, List<Object> dats, int layoutID){
            return new PViewPagerAdapter(context,dats,layoutID);
        }
        private PopupWindow popwindow=null;
        private View popview=null;
        private ImageView srcImageview=null;
        private BrowseImageView initBrowse=null;
        /**
         * Source view Info captured in build(), passed to animaFrom on open and animaTo on close.
         */
        Info info = null;
        OpenListener openListener = null;
        CloseListener closeListener = null;
        /**
         * Overwritten on every convert call, so it holds the most recently bound page rather than
         * the one on screen.
         */
        BrowseImageView currentBroseImageVIew = null;
        ViewPager.OnPageChangeListener pagerChangeListener = null;

        /**
         * The overlay is made visible and the pager hidden before animating, so the close
         * animation runs on the overlay's image, not on a pager page.
         */
        public void closeWindow(){
            this.initBrowse.setVisibility(View.VISIBLE);
            this.popview.findViewById(R.id.pop_browsePage).setVisibility(View.GONE);
            this.initBrowse.animaTo(this.info,closeListener);
        }

        public void openWindow(){
            this.initBrowse.setVisibility(View.VISIBLE);
            this.popview.findViewById(R.id.pop_browsePage).setVisibility(View.GONE);
            // getSize() is read just before animating so OpenListener knows whether to swap in the
            // pager at the end.
            this.openListener.count = getSize();
            this.initBrowse.animaFrom(this.info, this.openListener);
        }

        @Override
        protected void convert(PagerAdapterHelper helper, Object item) {
            currentBroseImageVIew = (BrowseImageView) helper.getView(R.id.pop_browseItem);
            currentBroseImageVIew.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // A page view is linked to the shared overlay only when it has no link yet.
            if(currentBroseImageVIew.getAttBroseImageVIew()==null) {
                currentBroseImageVIew.setAttBroseImageVIew(this.initBrowse);
            }
            // Pages load their item through the same type dispatch used for the overlay.
            setImage(currentBroseImageVIew,item);
            currentBroseImageVIew.enable();
            currentBroseImageVIew.enableRotate();
            currentBroseImageVIew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeWindow();
                }
            });
        }

        public PViewPagerAdapter build(){
            // A BrowseImageView source supplies its own Info; a plain ImageView has it computed by
            // the static getImageViewInfo.
            this.info=(this.srcImageview instanceof BrowseImageView)?
                    ((BrowseImageView)this.srcImageview).getInfo() :
                    BrowseImageView.getImageViewInfo(this.srcImageview);
            // The listeners are built here so they receive the popup and view set by the setters;
            // their constructors look up views in popview, so setPopview must come first.
            this.openListener= new OpenListener(this.popwindow,this.popview,this.srcImageview);
            this.closeListener=new CloseListener(this.popwindow,this.popview,this.srcImageview);
            this.popwindow.setFocusable(true);
            this.popwindow.setTouchable(true);
            this.popview.setFocusableInTouchMode(true);
            // The opening animation starts inside build(), before the caller sets the adapter and
            // shows the popup.
            openWindow();
            return PViewPagerAdapter.this;
        }
        public void setImage(BrowseImageView item, Object url){
            // A null item leaves the view unchanged; a Drawable is set directly, an Integer is
            // treated as a resource id, a String is loaded through Glide, and any other type gets
            // a default placeholder.
            if(url==null){
            }else if(url instanceof Drawable){
                item.setImageDrawable((Drawable) url);
            }else if (url instanceof Integer){
                item.setImageResource((Integer)url);
            }else if (url instanceof String){
                Glide.with(item.getContext()).load(String.valueOf(url)).into(item);
            }else{
                item.setImageResource(R.mipmap.news_detail_defaultimg);
            }
        }
        public ViewPager.OnPageChangeListener getPagerChangeListener(){
            // Created lazily and cached, so repeated calls return the same listener instance.
            if(pagerChangeListener==null){
                pagerChangeListener=new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }
                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                };
            }
            return pagerChangeListener;
    }

        /**
         * Each setter returns the adapter for chaining and only stores the value; build() does the
         * work.
         */
        public PViewPagerAdapter setPopwindow(PopupWindow popwindow) {
            this.popwindow = popwindow;
            return PViewPagerAdapter.this;
        }

        public PViewPagerAdapter setPopview(View popview) {
            this.popview = popview;
            return PViewPagerAdapter.this;
        }

        public PViewPagerAdapter setSrcImageview(ImageView srcImageview) {
            this.srcImageview = srcImageview;
            return PViewPagerAdapter.this;
        }

        public PViewPagerAdapter setInitBrowse(BrowseImageView initBrowse) {
            this.initBrowse = initBrowse;
            return PViewPagerAdapter.this;
        }
    }
}
