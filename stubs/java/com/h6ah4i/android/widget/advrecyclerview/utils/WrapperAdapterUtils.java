// Stand-in for advrecyclerview's WrapperAdapterUtils: releases a chain of wrapper adapters.
package com.h6ah4i.android.widget.advrecyclerview.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.adapter.WrapperAdapter;

public class WrapperAdapterUtils {
    private WrapperAdapterUtils() {
    }

    /** Releases the adapter if it is a wrapper (which releases the wrappers inside it). */
    public static void releaseAll(RecyclerView.Adapter adapter) {
        if (adapter instanceof WrapperAdapter) ((WrapperAdapter) adapter).release();
    }
}
