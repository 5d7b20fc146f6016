/*
 * Carries a callback and an optional payload through the application's main handler.
 * sendHandlerBean wraps a callback in a new bean and posts it with a given what code, and
 * MyHandler later calls that callback with the same code and bean.
 */
package com.allavex.handler;

import android.os.Message;

import com.allavex.BaseApplication;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/*@Des handler传递实体类
*/

public class HandlerBean implements Serializable {

    public Map<String, Object> methodList = new HashMap<String, Object>();
    public Object obj;//传递值

    public IHandlerCallBack handlerCallBack = null;

    public static HandlerBean getHandlerBean(IHandlerCallBack handlerCallBack) {
        HandlerBean handlerBean = new HandlerBean();
        if (handlerCallBack != null)
            handlerBean.handlerCallBack = handlerCallBack;
        return handlerBean;
    }

    /**
     * Requires BaseApplication's instance and handler to exist already; the bean is sent as
     * msg.obj so MyHandler's instanceof check accepts it.
     */
    public static void sendHandlerBean(int what, IHandlerCallBack handlerCallBack) {
        HandlerBean handlerBean = new HandlerBean();
        if (handlerCallBack != null)
            handlerBean.handlerCallBack = handlerCallBack;

        Message msg = BaseApplication.getInstance().handler.obtainMessage(what, handlerBean);
        msg.sendToTarget();
    }

}
