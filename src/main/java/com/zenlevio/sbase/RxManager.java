/*
 * clear() disposes every Disposable held so far and leaves the container usable for later
 * additions.
 */
package com.zenlevio.sbase;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter 持有的订阅管理，销毁时统一清理。
 */
public class RxManager {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void clear() {
        mCompositeDisposable.clear();
    }
}
