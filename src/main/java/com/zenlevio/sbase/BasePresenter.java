/*
 * Base presenter that holds one model and one view, set together through setMV, and owns an
 * RxManager whose subscriptions are cleared in onDestroy.
 */
package com.zenlevio.sbase;

import com.allavex.BaseActivity;

/**
 * Presenter基类：
 * '泛型'定义Model和View，
 * 作用：
 * 1.免抽象类实现，在View层做更少的操作
 * 2.BasePresenter中维持一个RxManager，销毁时统一清理
 */
public abstract class BasePresenter<M extends IBaseModle, V> {

    protected V mView;
    protected M mModel;
    public RxManager mRxManager = new RxManager();

    /**
     * onStart runs right after both fields are assigned, so subclasses can use mModel and mView
     * there.
     */
    public void setMV(M model, V view) {
        this.mModel = model;
        this.mView = view;
        onStart();
    }

    public void toast(String s) {
        BaseActivity.Toast(s);
    }

    //RxPresenter解绑资源
    public void onDestroy() {
        mRxManager.clear();
    }

    public V getMvpView() {
        return mView;
    }

    public M getMvpModel() {
        return mModel;
    }

    public abstract void onStart();

}
