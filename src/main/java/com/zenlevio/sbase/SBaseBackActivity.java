/*
 * Base activity that applies a day or night theme from the saved preference, then builds its
 * presenter and model through COFactory before the parent onCreate runs. When the activity is also
 * an IBaseView, the presenter is wired to the model and to the activity. The theme flag read at
 * creation is compared again on every resume, and a change restarts the page without animation.
 * The presenter is told when the activity is destroyed.
 */
package com.zenlevio.sbase;

import android.content.Intent;
import android.os.Bundle;

import com.allavex.BaseBackActivity;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.sutils.SpUtil;
import com.utils.factory.COFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseActivity封装了基本的MVP架构的布置
 *     P:presenter
 *     M:modle
 */

public abstract class SBaseBackActivity<P extends BasePresenter, M extends IBaseModle> extends BaseBackActivity {
    /**
     * Taken from the application instance, so every subclass shares one bus.
     */
    protected EventBus mBus;//EventBus使用
    private M mModel;//MVP架构 modle层
    public P mPresenter;//MVP架构 presenter层
    public boolean isNight;//是否夜间模式


    public SBaseBackActivity() {
        // Requires the application object to be an Applica; any other application class makes this
        // cast throw.
        mBus = ((Applica) Applica.getInstance()).mBus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved so onResume can tell whether the preference changed while this page was in the
        // background.
        isNight = SpUtil.isNight();
        if (isNight){
            // The theme has to be set here, before super.onCreate, because a theme set after the
            // views are inflated does not restyle them.
            setTheme(R.style.AppDayTheme);
        }else {
            setTheme(R.style.AppNightTheme);
        }
        // Index 0 gives the presenter and index 1 the model, in the same order as the type
        // parameters P and M.
        mPresenter = (P) COFactory.getT(SBaseBackActivity.this, 0);
        mModel = (M) COFactory.getT(SBaseBackActivity.this, 1);
        // The presenter gets its model and view only when the model exists and this activity
        // implements IBaseView; otherwise it stays unbound.
        if (this instanceof IBaseView && mModel != null) {
            mPresenter.setMV(mModel, SBaseBackActivity.this);//注入Modle和View层，绑定关系
        }
        super.onCreate(savedInstanceState);

    }


    @Override
    public void requestPermissionSuccess() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A mismatch means the mode was switched elsewhere, so the page is rebuilt to show the new
        // theme.
        if (isNight!=SpUtil.isNight()){
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
    // 只刷新当前页面
    public void reload() {
        // The original intent is reused, so the restarted page gets the same extras.
        Intent intent = getIntent();
        // Calling this around finish and startActivity, and adding the no-animation flag, hides
        // the close and reopen transitions.
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }
}
