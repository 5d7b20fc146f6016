/*
 * Holds one home banner's saved fields, plus the request reply's list of banner items, each
 * carrying only a URL.
 */
package com.zenlevio.beans;

import java.util.List;

//首页banner
public class BannerBean
{
    //保存的资料
    public String bannerUrl;
    public String bannerImageUrl;
    public String bannerTitle;
    public String bannerTagerUrl;

    public List<BannerItemBean> data;

    //网络请求得来的返回类
    public static class BannerItemBean
    {
        public String URL;
    }
}
