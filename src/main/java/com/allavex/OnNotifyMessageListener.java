package com.allavex;

import android.os.Bundle;

/**
 * 事件通知回调类（用于同一个软件内多个常驻页面之间的消息传递）
 */
public  interface OnNotifyMessageListener {
    /**
     * Codes are not sequential; listeners switch on these exact values.
     */
    int TYPE_UPDATE_APP_NUMBER = 0;//更新App数量
    int TYPE_H5APP_OPEN = 1;//H5应用被点击打开(data: appId)
    int TYPE_H5APP_REMOVE = 3;//H5应用移除
    int TYPE_H5APP_ADD = 2;//H5应用添加
    int TYPE_H5APP_POSITION_CHANGE = 4;// H5应用位置已经改变
    int TYPE_USER_LOGIN = 5;// 用户登陆
    int TYPE_USER_EXIT = 6;// 用户退出
    void onNotifyMessage(int type, Bundle data);
}
