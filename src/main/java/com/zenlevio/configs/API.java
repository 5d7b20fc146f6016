/*
 * Describes the server's mobile endpoints as annotated request classes. Base addresses are fixed
 * in a static block when the class is first used; each nested class pairs a BHttp path, most of
 * them relative, with the list of parameter names it sends, and its constructor passes the
 * caller's values straight to BaseAPI. getUserHeader also builds an image address directly,
 * without a request, and URL_GET_APK is a full address used on its own.
 */
package com.zenlevio.configs;

import android.net.Uri;
import android.util.Base64;

public class API {

    /**
     * A host separate from the API base; public static and not final, so any code can reassign it
     * while the app runs.
     */
    public static String NEWS_HOST = "http://www.portal.example/";

    /**
     * Assigned in the static block below on first use of API; BASE_URL keeps the trailing slash
     * and BASE_URL_NOT_END drops it, so callers choose the form that fits how they join paths.
     */
    public static String BASE_URL, BASE_URL_NOT_END, APK_DOWNLOAD_BASE_URL;

    static {
        // 正式接口
        BASE_URL = "http://m.portal.example/app/app/api/mobile/";
        BASE_URL_NOT_END = "http://m.portal.example/app/app/api/mobile";
        // URL_GET_APK further down is this address followed by /apkUpdate/getApkInfo.
        APK_DOWNLOAD_BASE_URL = "http://m.portal.example/app/app/mobile";
    }

    /**
     * 获取ip 所属地址
     */
    @BHttp(path = "http://ip.chinaz.com/getip.aspx",
            paramsName = {})
    public static class getIP2Address extends BaseAPI<String> {
        // Its path is a full address on another host, unlike the relative paths of the other
        // requests, and its empty paramsName means no named parameters are sent.
        public getIP2Address(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 获取轮播图
     */
    @BHttp(path = "carouselInterface", paramsName = {})
    public static class getBanner extends BaseAPI<String> {
        // Sends no named parameters, like getGroupApp.
        public getBanner(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 获取系统组-H5应用 列表
     */
    @BHttp(path = "getGroupApp", paramsName = {})
    public static class getGroupApp extends BaseAPI<String> {
        public getGroupApp(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 获取自己组的应用程序APP列表
     */
    @BHttp(path = "getApp", paramsName = {"limit", "offset", "groupId", "userId", "userType",})
    public static class getApp extends BaseAPI<String> {
        // paramsName lists limit, offset, groupId, userId and userType; the constructor only
        // forwards its values.
        public getApp(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 获取我的下载列表
     */
    @BHttp(path = "getMyApp", paramsName = {"limit", "offset", "userId",})
    public static class getMyApp extends BaseAPI<String> {
        // Paged by limit and offset for one userId.
        public getMyApp(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 获取我最近访问
     */
    @BHttp(path = "getLast", paramsName = {"userId",})
    public static class getLast extends BaseAPI<String> {
        public getLast(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 获取新闻分组
     */
    @BHttp(path = "gg03/getNewsClass", paramsName = {"userId", "userType",})
    public static class getNewsClass extends BaseAPI<String> {
        // Paths under gg03, gg05 and gg13 are still relative, only one level deeper than the
        // others.
        public getNewsClass(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 获取新闻详细
     */
    @BHttp(path = "gg03/getNews", paramsName = {"limit", "offset", "groupId",})
    public static class getNews extends BaseAPI<String> {
        // Pages a single group's news with limit and offset.
        public getNews(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 获取私聊群信息
     */
    @BHttp(path = "gg05/getUserInfo", paramsName = {"userId", "userType",})
    public static class getUserInfo extends BaseAPI<String> {
        public getUserInfo(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 获取我的小秘书信息
     */
    @BHttp(path = "getMyPush", paramsName = {"limit", "offset", "userId",})
    public static class getMyPush extends BaseAPI<String> {
        public getMyPush(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 获取我的小秘书未读信息
     */
    @BHttp(path = "getMyPush", paramsName = {"limit", "offset", "userId", "msgState",})
    public static class getMyUnreadPush extends BaseAPI<String> {
        // Uses the same path as getMyPush; the extra msgState name is all that tells the two
        // requests apart.
        public getMyUnreadPush(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 推荐程序去我的应用
     */
    @BHttp(path = "addApp", paramsName = {"userId", "appId",})
    public static class addApp extends BaseAPI<String> {
        // addApp and removeApp take the same two names, userId and appId.
        public addApp(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 删除我的应用
     */
    @BHttp(path = "removeApp", paramsName = {"userId", "appId",})
    public static class removeApp extends BaseAPI<String> {
        public removeApp(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 推送设置
     */
    @BHttp(path = "setting", paramsName = {"userId", "type", "state",})
    public static class setting extends BaseAPI<String> {

        // Codes for the type parameter; GetSetingJson.SetingStatus marks TYPE 1 as push.
        public static final int PUSH_TYPE = 1;
        public static final int SW_TYPE = 2;

        // The state parameter is sent alongside type for the chosen setting.
        public setting(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 推送设置--获取
     */
    @BHttp(path = "getSettingPush", paramsName = {"userId",})
    public static class getSettingPush extends BaseAPI<String> {

        // Same values as the constants in setting, but declared separately, so changing one pair
        // leaves the other as it is.
        public static final int PUSH_TYPE = 1;
        public static final int SW_TYPE = 2;

        public getSettingPush(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 获取上级单位领导信息
     */
    @BHttp(path = "gg05/getUserName", paramsName = {"userId",})
    public static class getUserName extends BaseAPI<String> {
        public getUserName(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 删除我的小秘书的消息
     */
    @BHttp(path = "removeMyPush", paramsName = {"userId", "msgId",})
    public static class removeMyPush extends BaseAPI<String> {
        // Identifies the message to remove by msgId for the given userId.
        public removeMyPush(Object... paramsValue) {
            super(paramsValue);
        }
    }


    /**
     * 获取工作流提醒  工作消息
     */
    @BHttp(path = "getWorkInfo", paramsName = {"userId", "userType",})
    public static class getWorkInfo extends BaseAPI<String> {
        public getWorkInfo(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 同事(上级) runitId  userType 1(好友)  2(群组)
     */
    @BHttp(path = "gg13/getGroupInfo", paramsName = {"userId", "userType",})
    public static class getGroupInfo extends BaseAPI<String> {
        // userType chooses between friends (1) and groups (2), as the class comment notes.
        public getGroupInfo(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 获取rongyun的token
     */
    @BHttp(path = "gettoken", paramsName = {"userId", "userName",})
    public static class gettoken extends BaseAPI<String> {
        public gettoken(Object... paramsValue) {
            super(paramsValue);
        }
    }


    /**
     * 公地公共云群组
     */
    @BHttp(path = "getImGroup", paramsName = {"userId",})
    public static class getImGroup extends BaseAPI<String> {
        public getImGroup(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 獲得自己的頭像
     */
    @BHttp(path = "getUserZp", paramsName = {"userId",})
    public static class getUserHeader extends BaseAPI<String> {
        public getUserHeader(Object... paramsValue) {
            super(paramsValue);
        }

        // Appends the URL-encoded, unwrapped Base64 of "uid_" plus the id to the inherited url;
        // for userId "42" the encoded text is dWlkXzQy. Uri.encode would percent-encode any '+',
        // '/' or '=' that Base64 produced.
        public String getUrl(String userId) {
            return new StringBuffer(url + "?userId=").append(Uri.encode(Base64.encodeToString(("uid_" + userId).getBytes(), Base64.NO_WRAP))).toString();
        }
    }


    /**
     * 开启设备信息收集
     */
    @BHttp(path = "collectingEquipmentInfo", paramsName = {"data",})
    public static class collectingEquipmentInfo extends BaseAPI<String> {
        // Sends a single data parameter whose format the caller decides.
        public collectingEquipmentInfo(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * APP点击量统计
     */
    @BHttp(path = "monitorApp", paramsName = {"userId", "userType", "appId", "os", "time"})
    public static class monitorApp extends BaseAPI<String> {
        // Sends five names, adding appId, os and time to the user's id and type.
        public monitorApp(Object... paramsValue) {
            super(paramsValue);
        }
    }


    /**
     * 获取最新版本信息
     */
    public static final String URL_GET_APK = "http://m.portal.example/app/app/mobile/apkUpdate/getApkInfo";

    /**
     * 上传统计信息
     */
    @BHttp(path = "monitorApkPage", paramsName = {"data"})
    public static class sendCountInfo extends BaseAPI<String> {
        // Like updateDesktop, carries everything in one data parameter.
        public sendCountInfo(Object... paramsValue) {
            super(paramsValue);
        }
    }

    /**
     * 更新桌面配置信息
     */
    @BHttp(path = "updateDesktop", paramsName = {"data"})
    public static class updateDesktop extends BaseAPI<String> {
        public updateDesktop(Object... paramsValue) {
            super(paramsValue);
        }
    }

}
