/*
 * Callback taking a message code and its HandlerBean payload.
 */
package com.allavex.handler;

/*@Des handler消息回调(MyHandler收到HandlerBean时调用)
*/

public interface IHandlerCallBack {
    void handlerCallBack(int what, HandlerBean handlerBean);
}
