// Stand-in for advrecyclerview's RefactoredDefaultItemAnimator: the RecyclerView stand-in runs no item animations.
package com.h6ah4i.android.widget.advrecyclerview.animator;

import androidx.recyclerview.widget.RecyclerView;

public class RefactoredDefaultItemAnimator extends RecyclerView.ItemAnimator {
}
