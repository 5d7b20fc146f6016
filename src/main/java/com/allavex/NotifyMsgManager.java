/*
 * Process-wide lazy singleton that sends a typed message with an optional Bundle to every
 * registered listener, synchronously on the calling thread. Listeners are kept in insertion order.
 * The send helpers pack their arguments under fixed keys and pass one of the
 * OnNotifyMessageListener type codes.
 */
package com.allavex;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 用于同一个软件内多个常驻页面之间的消息传递
 */
public class NotifyMsgManager {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private  static volatile NotifyMsgManager instance = null;
    private  Set<OnNotifyMessageListener> observerQueue = null;

    private NotifyMsgManager() {
        observerQueue = new LinkedHashSet<>();
    }



    /**
     * 包内所有页面需要消息的都注册个消息接收器
     */
    public void registerObserver(OnNotifyMessageListener observer) {
        // The LinkedHashSet delivers in registration order and ignores a listener already present
        // by equals.
        observerQueue.add(observer);
    }

    /**
     * 包内所有页面需要消息的都注销个消息接收器，页面选择非常驻时使用
     */
    public  void unRegisterObserver(OnNotifyMessageListener observer) {
        Iterator<OnNotifyMessageListener> iter = observerQueue.iterator();
        while (iter.hasNext()) {
            OnNotifyMessageListener listener = iter.next();
            // Removal matches by identity, not by equals.
            if (listener == observer) {
                iter.remove();
            }
        }
    }

    public static NotifyMsgManager getInstance() {
        if (instance == null) {
            synchronized (NotifyMsgManager.class) {
                if (instance == null)
                    instance = new NotifyMsgManager();
            }
        }
        return instance;
    }

    /**
     * H5应用移除，通知刷新应用列表
     */
    public void sendAppRemoveMsg(String appId) {
        Bundle data = new Bundle();
        data.putString("appId",appId);
        notifyMessageForAll(OnNotifyMessageListener.TYPE_H5APP_REMOVE,data);
    }

    /**
     * H5应用位置已经改变
     * (通知应用工作台)
     */
    public void sendAppPositionChangeMsg(int parentIndex, List<String> keyList) {
        Bundle data = new Bundle();
        data.putInt("parentIndex",parentIndex);
        // keyList is copied into an ArrayList because the Bundle method needs one; a null keyList
        // throws NullPointerException here.
        data.putStringArrayList("keyList", new ArrayList<>(keyList));
        notifyMessageForAll(OnNotifyMessageListener.TYPE_H5APP_POSITION_CHANGE,data);
    }

    /**
     * H5应用已经添加
     */
    public void sendAppHasAddedMsg() {
        notifyMessageForAll(OnNotifyMessageListener.TYPE_H5APP_ADD,null);
    }

    /**
     * 在当前线程通知所有已注册的接收器
     *
     * @param type
     * @param data
     */
    public void notifyMessageForAll(int type, Bundle data) {
        if (observerQueue != null && !observerQueue.isEmpty()) {
            for (OnNotifyMessageListener listener : observerQueue) {
                    listener.onNotifyMessage(type,data);
            }
        }
    }
}
