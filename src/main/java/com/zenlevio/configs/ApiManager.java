package com.zenlevio.configs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlevio.Applica;
import com.zenlevio.beans.AddAppJson;
import com.zenlevio.beans.AppItem;
import com.zenlevio.beans.dbbeans.MyAppItemOrder;
import com.zenlevio.sutils.ModelUtils;
import com.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * API2(Retrofit)的请求入口：请求都在 io 线程执行，带 TOKEN 的 OkHttp 客户端来自 Applica。
 */
public class ApiManager {

    private static API2 api2;

    private static synchronized API2 api() {
        if (api2 == null) {
            api2 = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .client(Applica.getHttpClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(API2.class);
        }
        return api2;
    }

    /**
     * 删除我的应用(removeApp)，结果在主线程发出
     */
    public static Observable<Boolean> deleteMyApp(String appId) {
        return api().deleteH5App(appId, Applica.getStaticUserId())
                .map(json -> {
                    AddAppJson bean = ModelUtils.json2Bean(json, AddAppJson.class);
                    return bean != null && bean.result;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 按列表顺序同步桌面应用顺序(updateDesktop)，data 与 AppItem.synService 相同
     */
    public static Observable<Boolean> updateDesktopIndex(List<AppItem> items) {
        String userId = Applica.getStaticUserId();
        List<MyAppItemOrder> orders = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            MyAppItemOrder order = new MyAppItemOrder(userId);
            order.appid = items.get(i).APPID;
            order.orderPos = i;
            orders.add(order);
        }
        return api().synLocalDesktopAppOrder(GsonUtils.getGson().toJson(orders))
                .map(json -> {
                    AddAppJson bean = ModelUtils.json2Bean(json, AddAppJson.class);
                    return bean != null && bean.result && "200".equals(bean.code);
                });
    }

    /**
     * 各应用的未读消息数(appId -> 条数)，来自未读的推送消息(getMyPush, msgState=0)
     */
    public static Observable<Map<String, Integer>> getUnReadMessageCountByApp() {
        return api().getMySystemMessage(0, Applica.getStaticUserId(), 0, 100)
                .map(json -> {
                    Map<String, Integer> counts = new HashMap<>();
                    JSONObject object = JSONObject.parseObject(json);
                    JSONArray data = object == null || !object.getBooleanValue("result") ? null : object.getJSONArray("data");
                    for (int i = 0; data != null && i < data.size(); i++) {
                        String appId = data.getJSONObject(i).getString("APPID");
                        Integer count = counts.get(appId);
                        counts.put(appId, count == null ? 1 : count + 1);
                    }
                    return counts;
                });
    }

    /**
     * 全部未读消息数
     */
    public static Observable<Integer> getAllUnReadMessageCount() {
        return getUnReadMessageCountByApp().map(counts -> {
            int total = 0;
            for (Integer count : counts.values()) {
                total += count;
            }
            return total;
        });
    }
}
