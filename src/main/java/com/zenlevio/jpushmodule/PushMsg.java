/*
 * Holds one parsed push message as public, mutable fields with no checks. PushService's
 * analysisExtras fills it from the JPush extra JSON, and the receiver reads isStandardObject and
 * isZNXMsg to choose how to notify. toString joins every field into one line for logging.
 */
package com.zenlevio.jpushmodule;

public class PushMsg {

    /**
     * 应用ID
     */
    public String appId;
    /**
     * 应用名称
     */
    public String appName;
    /**
     * 应用URL
     */
    public String appUrl;
    /**
     * 消息标题
     */
    public String title;
    /**
     * 消息内容
     */
    public String msgContent;
    /**
     * 消息样式ID
     */
    public int notifyStyleId;
    /**
     * 消息数量
     */
    public int msgNumberCount;
    /**
     * 是否是标准消息对象
     */
    public boolean isStandardObject;
    /**
     * 是否是智能校
     */
    public boolean isZNXMsg;

    @Override
    public String toString() {
        return "{ " + "appId: " + appId + "  appName: " + appName + "  appUrl: " + appUrl + "title:" + title + "  msgContent: " + msgContent + "  notifyStyleId: " + notifyStyleId + "  msgNumberCount: " + msgNumberCount + "  isStandardObject: " + isStandardObject + "  isZNXMsg: " + isZNXMsg + " }";
    }
}
