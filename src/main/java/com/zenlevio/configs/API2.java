/*
 * Declares the same server endpoints as Retrofit service methods, most returning an RxJava
 * Observable of the raw response string. Relative paths resolve against the base URL the Retrofit
 * instance is built with, while @Url methods take a full address per call. Every argument is sent
 * as a URL query parameter even though each request is a POST. getUserHeader repeats the
 * annotated-class style of API for building an image address.
 */
package com.zenlevio.configs;

import android.net.Uri;
import android.util.Base64;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface API2 {

    /**
     * Same address as API.URL_GET_APK; the two constants are declared separately.
     */
    String URL_GET_APK = "http://m.portal.example/app/app/mobile/apkUpdate/getApkInfo";


    @POST("gg05/getUserName")
    Observable<String> getConversationList(@Query("userId") String userID);

    @POST("gg13/getGroupInfo")
    Observable<String> getFriendsList(@Query("userId") String userID, @Query("userType") String userType);

    @POST("getLast")
    Observable<String> getMyHistoryApp(@Query("userId") String userID);

    /**
     * Parameter order differs from API.getMyApp, which does not matter because each value travels
     * under its own name.
     */
    @POST("getMyApp")
    Observable<String> getMyDownloadedApp(@Query("userId") String userID, @Query("offset") int offset, @Query("limit") int limit);

    @POST("getGroupApp")
    Observable<String> getH5AppGroup();

    /**
     * msgState filters by read state, the same extra name that sets API.getMyUnreadPush apart from
     * getMyPush.
     */
    @POST("getMyPush")
    Observable<String> getMySystemMessage(@Query("msgState") int msgState, @Query("userId") String userID, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Returns a Call rather than an Observable, so the caller runs it with execute or enqueue; the
     * full address comes from the url argument.
     */
    @POST
    Call<String> getAppUnreadMsgCount(@Url() String url);

    @POST("addApp")
    Observable<String> addH5AppToMyApp(@Query("appId") String appId, @Query("userId") String userId);

    @POST("removeApp")
    Observable<String> deleteH5App(@Query("appId") String appId, @Query("userId") String userId);

    @POST("carouselInterface")
    Observable<String> getBanner();

    @POST("gg05/getUserInfo")
    Observable<String> getUserInfo(@Query("userId") String userId, @Query("userType") String userType);

    @POST("removeMyPush")
    Observable<String> deleteTransactionReminder(@Query("userId") String userId, @Query("msgId") String id);

    @POST("getSettingPush")
    Observable<String> getAppSetting(@Query("userId") String userId);

    /**
     * type takes the codes in API.setting, PUSH_TYPE 1 and SW_TYPE 2.
     */
    @POST("setting")
    Observable<String> configAppSetting(@Query("state") int state, @Query("type") int type, @Query("userId") String userId);

    @POST("getWorkInfo")
    Observable<String> getTransactionReminder(@Query("userId") String userId, @Query("userType") String userType);

    /**
     * Pages one group's apps for a user with offset and limit.
     */
    @POST("getApp")
    Observable<String> getAppInGroup(@Query("userId") String userId, @Query("userType") String userType, @Query("groupId") String groupId, @Query("offset") int offset, @Query("limit") int limit);

    @POST("gettoken")
    Observable<String> getRongYunToken(@Query("userId") String id, @Query("userName") String userName);

    /**
     * A class nested in an interface is implicitly public and static, so it is used just like
     * API.getUserHeader.
     */
    @BHttp(path = "getUserZp", paramsName = {"userId",})
    class getUserHeader extends BaseAPI<String> {
        public getUserHeader(Object... paramsValue) {
            super(paramsValue);
        }

        // Same construction as API.getUserHeader.getUrl: userId "42" becomes ?userId=dWlkXzQy
        // after the inherited url.
        public String getUrl(String userId) {
            return new StringBuffer(url + "?userId=").append(Uri.encode(Base64.encodeToString(("uid_" + userId).getBytes(), Base64.NO_WRAP))).toString();
        }
    }


    @POST("getImGroup")
    Observable<String> getImFriendsGroup(@Query("userId") String userId);

    @POST("gg03/getNewsClass")
    Observable<String> getNewsGroup(@Query("userId") String userId, @Query("userType") String userType);

    /**
     * Pages a group's news with offset and limit.
     */
    @POST("gg03/getNews")
    Observable<String> getNewsInGroup(@Query("groupId") String groupId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 公告c层的 监控接口（上传统计信息）
     */
    @POST("monitorApkPage")
    Observable<String> sendStatisticalInfo(@Query("data") String data);

    /**
     * 同步本地APP到云端
     */
    @POST("updateDesktop")
    Observable<String> synLocalDesktopAppOrder(@Query("data") String data);

    /**
     * 獲取ip信息
     */
    @POST
    Observable<String> getIpAddress(@Url String url);


}
