/*
 * xUtils CommonCallback that records the outcome. onSuccess stores the result and marks success,
 * onError and onCancelled mark failure, and onFinished is left for subclasses to read the state.
 * getJsonBean turns the stored result into a Gson-parsed bean.
 */
package com.listener;

import android.util.Log;

import com.utils.GsonUtils;

import org.xutils.common.Callback;

/**
 * xUtils网络请求回调：记下结果和是否成功，子类在 onFinished(主线程，成功失败都会调用)里读取。
 */
public abstract class AbsCallback<T> implements Callback.CommonCallback<T> {
    private static final String TAG = "AbsCallback";
    private T result;
    private boolean isSuccess = false;

    @Override
    public void onSuccess(T result) {
        this.result = result;
        this.isSuccess = true;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        this.isSuccess = false;
        // Logs the exception's toString, which carries its class and message.
        Log.e(TAG, "请求失败: " + ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
        this.isSuccess = false;
    }

    @Override
    public void onFinished() {
    }

    /**
     * 请求是否成功
     */
    public boolean getIsSuccess() {
        return isSuccess;
    }

    /**
     * 返回的内容，失败时为null
     */
    public T getResult() {
        return result;
    }

    /**
     * 把返回的json解析为 cls；失败、没有内容或解析出错时为null
     */
    public <B> B getJsonBean(Class<B> cls) {
        if (!isSuccess || result == null) {
            return null;
        }
        try {
            // String results are parsed as they are; other types are first serialized to JSON, so
            // a typed result can be reshaped into another bean class.
            String json = (result instanceof String) ? (String) result : GsonUtils.getGson().toJson(result);
            return GsonUtils.getGson().fromJson(json, cls);
        } catch (Exception e) {
            // Parse errors are swallowed and reported as null, the same as failure.
            return null;
        }
    }
}
