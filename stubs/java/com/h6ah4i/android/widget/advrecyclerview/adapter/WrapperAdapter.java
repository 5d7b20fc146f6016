// Stand-in for advrecyclerview's WrapperAdapter: an adapter that delegates to a wrapped one until released.
package com.h6ah4i.android.widget.advrecyclerview.adapter;

public interface WrapperAdapter {
    /** Stops observing the wrapped adapter and drops it (and releases it too when it is a wrapper). */
    void release();
}
