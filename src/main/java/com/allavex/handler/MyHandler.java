/*
 * Dispatches each message whose obj is a HandlerBean to that bean's callback, passing the
 * message's what code; every other message is ignored.
 */
package com.allavex.handler;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/*@Des 用于handler统一处理
*/

public class MyHandler extends Handler {


    @Override
    public void handleMessage(Message msg) {
        if (msg == null)
            return;
        int msgWhat = msg.what;
        Object obj = msg.obj;
        if (obj == null)
            return;
        if(!(obj instanceof HandlerBean))
            return;

        // Exceptions thrown by the callback are caught and logged here, so a failing callback
        // never escapes handleMessage.
        try {
            HandlerBean handlerBean = (HandlerBean)obj;
            if(handlerBean.handlerCallBack != null)
                handlerBean.handlerCallBack.handlerCallBack(msgWhat, handlerBean);
        } catch (Exception e) {
            Log.v("this","handler执行出错："+e.toString());
        }
    }
}
