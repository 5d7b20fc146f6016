/*
 * Shows one news item in a WebView. The item arrives as JSON from NewsData.getNewData(), is parsed
 * into a NewsDetailBean with Gson, and its title is set on the title bar. initAfter builds the
 * view, sets up the WebView and then calls showData. showData wraps the item's content in a
 * generated HTML page whose header is filled in by replaceWebTitle. The parsed bean is kept in a
 * field that showData reads, so showData must run only after a successful parse, and
 * NewsData.clear() is called when the activity is destroyed.
 */
package com.zenlevio.activitys.newsdetail;

import android.net.http.SslError;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.zenlevio.activitys.main.fragments.navtab1.adapter.NewsData;
import com.zenlevio.activitys.webview.DataUtils;
import com.zenlevio.beans.NewsDetailBean;
import com.zenlevio.databinding.ActivityNewsdetailBinding;
import com.zenlevio.sbase.SBaseActivity;

/**
 * 公告详情
 *
 */
public class NewsDetailActivity extends SBaseActivity<NewsDetailPersenterImpl, NewsDetailModleImpl> {
    //网页中标题每一项的占位标志,主要是为了传值方便
    public static final String WEB_TITLE_FLG = "{$?}";
    private ActivityNewsdetailBinding binding;
    /**
     * Stays null when parsing yields nothing; initAfter then returns before any WebView setup or
     * call to showData.
     */
    private NewsDetailBean newsDetail = null;

    @Override
    protected void initBefore() {
        // The translucent status flag is added before the base class setup in super.initBefore
        // runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.initBefore();
    }

    @Override
    protected void initAfter() {
        binding = ActivityNewsdetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setScreen(binding.pdfTitle.titleBar);
        binding.pdfTitle.titleBack.setOnClickListener(view -> finish(true));
        // Gson returns null for a null or empty JSON string. The check below catches that with a
        // toast and an early return, which leaves the page empty.
        newsDetail = new Gson().fromJson(NewsData.getNewData(), NewsDetailBean.class);
        if (newsDetail == null) {
            toast("参数不能为空!");
            return;
        }
        binding.newsContent.setWebChromeClient(new WebChromeClient() {
        });


        binding.newsContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error); //读取证书出错时，停止加载
                if (handler != null) {
                    handler.cancel();
                }
            }

        });
       // The title is set only after the null check above, because newsDetail.title would throw on a null
       // bean.
       setNewsTitle(newsDetail.title);
        //设置頁面支持
        WebSettings webSettings = binding.newsContent.getSettings();
        webSettings.setSupportZoom(true);         //支持变焦
        webSettings.setJavaScriptEnabled(true);   //支持js脚本
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true); // 展示网页缩放比例
        webSettings.setDisplayZoomControls(false); // 隐藏网页缩放控件

        // Runs last, so the zoom, script and storage settings above are already in place when the
        // page is loaded.
        showData();
    }

    public void setNewsTitle( String title ){
        binding.pdfTitle.titleText.setText( title );
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and pairs with the read of NewsData.getNewData() in
        // initAfter.
        NewsData.clear();
    }

    @Override
    public String[] getPermissions() {
        // Returns an empty array, so this screen declares no permissions to the base class.
        return new String[0];
    }
    //加载html网页

    /**
     *新闻点击进入详情页面
     */
    private void showData() {
        // The body HTML and the attribute name "href" are passed to DataUtils.addHrefHost before
        // the body is wrapped in the page.
        String content = DataUtils.addHrefHost(newsDetail.content, "href");

        // Holds four values, one for each WEB_TITLE_FLG in the header template below, in order:
        // title, view count, time and news type. For example, a showCount of 12 gives "浏览:12".
        String[] titleValues = new String[]{
                newsDetail.title, "浏览:" + newsDetail.showCount,
                "时间:" + newsDetail.newsTime, newsDetail.newsType
        };
        StringBuffer sb = new StringBuffer(
                "<!DOCTYPE html><html lang=en><head><meta charset=utf-8>"
                        + "<meta http-equiv=X-UA-Compatible content=\"IE=edge\">"
                        + "<meta name=viewport content=\"width=device-width,"
                        + "initial-scale=1,user-scalable=0\">");
        // Each WEB_TITLE_FLG in this template is filled in order from titleValues; any placeholder
        // without a value is kept as literal text.
        sb.append("<style>").append("</style>").append("</head><body>").append(replaceWebTitle("<h3 " +
                "style=\"color: #0f5888;" +
                "font-size: 18px;\">" + WEB_TITLE_FLG +
                "</h3>"
                + "<p style=\"width: 100%;" +
                "font-size: 12px; color: #8a8686; margin: 10px 0;\">" +
                WEB_TITLE_FLG + " &nbsp;&nbsp;" + WEB_TITLE_FLG + "<span " +
                "style=\"float: right;\">" + WEB_TITLE_FLG
                + "</span></p>", titleValues)).append("<div>" + content + "</div>").append("</body></html>");

        WebSettings settings = binding.newsContent.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");//设置默认编码
        // With a null base URL and an explicit UTF-8 MIME type, the built string is loaded
        // directly; the default text encoding set just above is on the same settings object.
        binding.newsContent.loadDataWithBaseURL(null, sb.toString(), "text/html; charset=UTF-8", null, null);

    }



    //注意：新闻稿件标签标志为"{$?}"
    private String replaceWebTitle(String style, String... values) {
        try {
            StringBuilder sb = new StringBuilder( );
            // Appending a flag keeps substring(i, i + 4) in range for every i the loop reaches.
            // The loop stops before this added flag, so it is never copied to the output.
            style += WEB_TITLE_FLG;
            int count = 0;
            // Example: for "a{$?}b" with the single value "X", style becomes "a{$?}b{$?}" and the
            // loop runs for i = 0..5. It copies 'a', replaces the flag at 1 with "X", jumps to i =
            // 5 and copies 'b', giving "aXb".
            for (int i = 0; i < style.length() - 4; i++) {//末尾追加的标志不参与替换
                if (!style.substring(i, i + 4).equals(WEB_TITLE_FLG)) {//标志长度为四
                    sb.append(style.charAt(i));
                } else {
                    if (count < values.length) {
                        String s = values[count];
                        // A null value becomes an empty string; an empty value is kept as it is.
                        if (s == null || "".equals(s)) {
                            s = "";
                        }
                        sb.append(s);
                        // Together with the loop's i++, this skips all four characters of the
                        // flag.
                        i = i + 3;
                        count++;
                    } else {
                        sb.append(WEB_TITLE_FLG);  //如果变量不够,保留标志
                        i = i + 3;
                    }
                }
            }
            style = sb.toString();
        } catch (Exception e) {
        }
        return style;
    }



}
