/*
 * Sends a form POST through xUtils to a URL taken from the runtime subclass's @BHttp annotation,
 * pairing each declared parameter name with the constructor value at the same index. A path that
 * starts with "http" is used as is, and any other path is appended to API.BASE_URL.
 */
package com.zenlevio.configs;

import com.listener.AbsCallback;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 接口基类：读取子类的 @BHttp，拼出 url，按 paramsName[i] = paramsValue[i] 发送 POST。
 * 值比参数名少或为 null 时，缺少的参数不发送。
 */
public abstract class BaseAPI<T> {

    public String url;
    protected String[] paramsName = {};
    protected Object[] paramsValue;

    public BaseAPI(Object... paramsValue) {
        this.paramsValue = paramsValue;
        BHttp http = getClass().getAnnotation(BHttp.class);
        if (http != null) {
            // Without the annotation, url stays null and paramsName stays empty, so no body
            // parameters are ever added.
            url = http.path().startsWith("http") ? http.path() : API.BASE_URL + http.path();
            paramsName = http.paramsName();
        }
    }

    public Callback.Cancelable sendRequestPost(AbsCallback<T> callback) {
        RequestParams params = new RequestParams(url);
        for (int i = 0; i < paramsName.length; i++) {
            if (paramsValue != null && i < paramsValue.length && paramsValue[i] != null) {
                // Values become text through String.valueOf, so an Integer 5 is sent as "5".
                params.addBodyParameter(paramsName[i], String.valueOf(paramsValue[i]));
            }
        }
        return x.http().post(params, callback);
    }
}
