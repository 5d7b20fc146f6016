/*
 * Base activity for MVP screens. In onCreate it registers with the shared EventBus, picks a theme
 * from the night-mode preference and binds a presenter and a model built by COFactory. All of this
 * happens before super.onCreate runs. onResume reopens the screen when the night setting has
 * changed, and onDestroy unregisters from the bus and releases the presenter.
 */
package com.zenlevio.sbase;

import android.content.Intent;
import android.os.Bundle;

import com.allavex.BaseActivity;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.sutils.SpUtil;
import com.utils.factory.COFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 所有需要使用到Mvp的Activity继承于此
 * <p>
 * 基于 <code>BaseActivity</code>封装；
 * 通过 <code>IBaseModle</code>和 <code>IBaseView</code>设置了 Modle、Presenter、View连接，
 * 注册EventBus，并根据夜间模式切换主题。
 */
public abstract class SBaseActivity<P extends BasePresenter, M extends IBaseModle> extends BaseActivity {

    public P mPresenter;
    private M mModel;
    public boolean isNight;
    protected EventBus mBus = ((Applica) Applica.getInstance()).mBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers before anything else. The no-op @Subscribe method means the class always has a
        // subscriber method, so registration has one to find.
        mBus.register(this);
        isNight = SpUtil.isNight();
        /**
         * 初始化不同的Theme
         */
        setTheme(isNight ? R.style.AppDayTheme : R.style.AppNightTheme);
        /**
         * 绑定 Model和View
         */
        mPresenter = (P) COFactory.getT(this, 0);
        // Slot 0 from COFactory is cast to P and slot 1 to M. Binding happens only when this
        // activity implements IBaseView and a model was produced.
        mModel = (M) COFactory.getT(this, 1);
        if ((this instanceof IBaseView) && mModel != null) {
            mPresenter.setMV(mModel, this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isNight is captured in onCreate, so this reloads only when the preference changed after
        // the screen was created.
        if (isNight != SpUtil.isNight()) {
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        mBus.unregister(this);
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
    }

    /**
     * EventBus 接收回调
     */
    @Subscribe
    public void eventBusFun(Object obj) {

    }

    /**
     * 无动画地重新打开当前界面
     */
    public void reload() {
        // Reuses the same intent, so the new instance gets the same extras. Suppressing the
        // transitions around finish and startActivity makes the restart look seamless.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

}
