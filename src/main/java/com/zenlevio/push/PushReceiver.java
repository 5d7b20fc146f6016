/*
 * Handles JPush callbacks. Results of alias, tag and registration calls are only logged, and
 * opening any notification launches the message list screen. A pass-through message is parsed from
 * its extras JSON into a PushMsg. That message is then routed to BadgeHelper, which posts the
 * notification and updates the badge. Standard payloads carry a pushType key, and their fields sit
 * inside a nested pushData object. Other payloads keep their fields at the top level. Only the
 * messageNum key decides whether the ZNX intent is used.
 */
package com.zenlevio.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSONObject;
import com.zenlevio.activitys.newactivity.NewUserMessageListActivity;
import com.zenlevio.jpushmodule.PushMsg;
import com.zenlevio.sutils.LogUtil;

public class PushReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushReceiver";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.i(TAG, "JPush onAliasOperatorResult() "+jPushMessage.getErrorCode());
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.i(TAG, "JPush onCheckTagOperatorResult() "+jPushMessage.getErrorCode());
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        LogUtil.i(TAG, "JPush onRegister() RegisterId: "+s);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        // Every opened notification leads to the same list activity, and the notification's
        // content is not read.
        openActivity(context);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Any Throwable, including a JSON parse error thrown inside analysisExtras, is caught and
        // printed so a bad payload cannot crash the receiver.
        try {
            String title = customMessage.title;
            String message = customMessage.message;
            String extras = customMessage.extra;
            LogUtil.i(TAG, "透传消息：" +
                    "Title：" + title +
                    "\nMessage: " + message +
                    "\nExtras: " + extras);
            PushMsg pushMsg = analysisExtras(extras);
            // Empty extras, or extras that parse to null, give null, and the message is dropped
            // without a notification.
            if (pushMsg == null) return;
            if (pushMsg.isStandardObject){
                handleStandardPushMsg(pushMsg);
            } else {
                handleUnStandardPushMsg(pushMsg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void handleUnStandardPushMsg(PushMsg pushMsg) {
        LogUtil.e(TAG,"handleStandardPushMsg() 处理非标准消息对象");
        // isZNXMsg is true only when the payload had no messageNum key. That case opens
        // MainActivity with openZNX set to true.
        if (pushMsg.isZNXMsg){
            pushZXNNotify(pushMsg);
        } else {
            pushStudentAttendance(pushMsg);
        }
    }

    private void handleStandardPushMsg(PushMsg pushMsg) {
        LogUtil.e(TAG,"handleStandardPushMsg() 处理标准消息对象");
        // Standard messages always use the non-ZNX intent. notifyStyleId, appId and appUrl play no
        // part in the notification.
        BadgeHelper.getInstance().sendNotifyAndShowBadge(pushMsg.title, pushMsg.msgContent, false);
    }

    private void pushZXNNotify(PushMsg pushMsg) {
        BadgeHelper.getInstance().sendNotifyAndShowBadge(pushMsg.title, pushMsg.msgContent, true);
    }

    private void pushStudentAttendance(PushMsg pushMsg) {
        BadgeHelper.getInstance().sendNotifyAndShowBadge(pushMsg.title, pushMsg.msgContent, false);
    }


    private void openActivity(Context context) {
        Intent intent=new Intent(context, NewUserMessageListActivity.class);
        // NEW_TASK is required because the context here is a receiver context, not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 对json数据的解析
     */
    private PushMsg analysisExtras(String extras) {
        if (TextUtils.isEmpty(extras)) return null;
        JSONObject jsonObject = JSONObject.parseObject(extras);
        if (jsonObject == null) return null;
        // The presence of pushType marks a standard message, whatever its value.
        if (jsonObject.containsKey("pushType")){  //标准消息推送

            PushMsg pushMsg = new PushMsg();

            pushMsg.isStandardObject = true;
            pushMsg.isZNXMsg = false;

            pushMsg.notifyStyleId  = jsonObject.getIntValue("pushType");

            String pushDataStr = jsonObject.getString("pushData");
            // A missing or empty pushData leaves every text field as "" rather than null.
            if (TextUtils.isEmpty(pushDataStr)){
                pushMsg.appId = "";
                pushMsg.appUrl = "";
                pushMsg.appName = "";
                pushMsg.msgContent = "";
                pushMsg.msgNumberCount = 0;
                pushMsg.title = "";
            } else {
                // Keys missing inside pushData give null. sendNotifyAndShowBadge treats null like
                // "". appName and the count are not read from pushData and get defaults.
                JSONObject pushData = JSONObject.parseObject(pushDataStr);

                pushMsg.appId = pushData.getString("appId");
                pushMsg.appUrl = pushData.getString("appUrl");
                pushMsg.title = pushData.getString("title");
                pushMsg.msgContent = pushData.getString("content");

                pushMsg.appName = "";
                pushMsg.msgNumberCount = 0;
            }

            return pushMsg;
        } else {
            PushMsg pushMsg = new PushMsg();
            pushMsg.isStandardObject = false;
            // -1 marks a non-standard payload, which has no style id.
            pushMsg.notifyStyleId = -1;

            int msgNumberCount;
            boolean isZNXMsg ;
            // With messageNum the payload is a count message; for example {"messageNum":3} gives a
            // count of 3 and isZNXMsg false. Without it, the payload is a ZNX message with a count
            // of 0.
            if (jsonObject.containsKey("messageNum")){
                msgNumberCount = jsonObject.getIntValue("messageNum");
                isZNXMsg = false;
            } else {
                msgNumberCount = 0;
                isZNXMsg = true;
            }

            String appId ;
            // Each optional key falls back to "" when absent. A key that is present with a null
            // value still yields null.
            if (jsonObject.containsKey("appId")){
                appId = jsonObject.getString("appId");
            } else {
                appId = "";
            }

            String appUrl ;
            if (jsonObject.containsKey("appUrl")){
                appUrl = jsonObject.getString("appUrl");
            } else {
                appUrl = "";
            }

            String title ;
            if (jsonObject.containsKey("title")){
                title = jsonObject.getString("title");
            } else {
                title = "";
            }

            String content ;
            if (jsonObject.containsKey("content")){
                content = jsonObject.getString("content");
            } else {
                content = "";
            }

            String appName ;
            if (jsonObject.containsKey("appName")){
                appName = jsonObject.getString("appName");
            } else {
                appName = "";
            }
            pushMsg.isZNXMsg = isZNXMsg;
            pushMsg.appUrl = appUrl;
            pushMsg.appId = appId;
            pushMsg.appName = appName;
            pushMsg.msgContent = content;
            pushMsg.title = title;

            pushMsg.msgNumberCount = msgNumberCount;
            return pushMsg;
        }
    }
}
