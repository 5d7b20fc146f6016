/*
 * Fragment counterpart of the MVP activity base. It binds presenter and model in onAttach, before
 * the fragment's view is created, and releases the presenter in onDestroyView. It asks for no
 * permissions and has an empty init.
 */
package com.zenlevio.sbase;

import android.content.Context;

import com.allavex.BaseFragment;
import com.zenlevio.Applica;
import com.utils.factory.COFactory;

import org.greenrobot.eventbus.EventBus;

public abstract class SBaseFragment<P extends BasePresenter, M extends IBaseModle> extends BaseFragment {
    public P mPresenter;
    private M mModel;
    protected EventBus mBus = Applica.getInstance().mBus;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same factory slots as the activity: 0 gives the presenter and 1 gives the model. setMV
        // is called only for IBaseView fragments that have a model.
        mPresenter = (P) COFactory.getT(this, 0);
        mModel = (M) COFactory.getT(this, 1);
        if ((this instanceof IBaseView) && mModel != null) {
            mPresenter.setMV(mModel, this);
        }
    }

    @Override
    public String[] getPermissions() {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroyView() {
        // Presenter subscriptions are cleared before the view is torn down, so no callback runs
        // against a view being destroyed.
        if (mPresenter != null) mPresenter.onDestroy();
        super.onDestroyView();
    }

}
