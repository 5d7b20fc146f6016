// Stand-in for androidx.fragment's FragmentManager (not served here): keeps the fragments of an activity (or of a
// parent fragment), runs their transactions and moves them to the state of their host.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity mActivity;
    private final Fragment mParent;
    private final List<Fragment> mAdded = new ArrayList<>();
    private final List<Fragment> mActive = new ArrayList<>();
    private final List<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = this::execPendingActions;
    private boolean mExecuting;
    private boolean mDestroyed;
    int mCurState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public boolean executePendingTransactions() {
        return execPendingActions();
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mContainerId == id) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (f.mContainerId == id) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(mAdded));
    }

    void enqueue(FragmentTransaction transaction, boolean allowStateLoss) {
        // Only destruction is checked here: androidx also throws IllegalStateException on a
        // commit() made after the host saved its instance state, a check this stub does not have,
        // so such a commit is queued and run.
        if (mDestroyed) {
            if (!allowStateLoss) {
                throw new IllegalStateException("FragmentManager has been destroyed");
            }
            return;
        }
        mPending.add(transaction);
        if (mPending.size() == 1) {
            mHandler.post(mExecCommit);
        }
    }

    void execSingle(FragmentTransaction transaction) {
        if (mExecuting) {
            throw new IllegalStateException("FragmentManager is already executing transactions");
        }
        mExecuting = true;
        try {
            transaction.run();
        } finally {
            mExecuting = false;
        }
    }

    boolean execPendingActions() {
        // A call made while transactions are already running returns false here, whereas
        // androidx's executePendingTransactions throws IllegalStateException; this stub also does
        // not check for the main thread, which androidx requires.
        if (mExecuting || mPending.isEmpty()) {
            return false;
        }
        mHandler.removeCallbacks(mExecCommit);
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
            }
        } finally {
            mExecuting = false;
        }
        return true;
    }

    /** Host (activity or parent fragment) reached {@code state}: carry every fragment along. */
    void dispatchState(int state) {
        mCurState = state;
        if (state == Fragment.INITIALIZING) {
            mDestroyed = true;
            mPending.clear();
        } else {
            execPendingActions();
        }
        mExecuting = true;
        try {
            for (Fragment f : new ArrayList<>(mActive)) {
                moveToState(f);
            }
        } finally {
            mExecuting = false;
        }
        if (!mDestroyed) {
            execPendingActions();
        }
    }

    // Operations of a transaction.

    void addFragment(Fragment f) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
        f.mFragmentManager = this;
        if (!f.mDetached) {
            mAdded.add(f);
            f.mAdded = true;
        }
    }

    void removeFragment(Fragment f) {
        mAdded.remove(f);
        f.mAdded = false;
        mActive.remove(f);
    }

    void detachFragment(Fragment f) {
        if (mActive.contains(f) && !f.mDetached) {
            f.mDetached = true;
            mAdded.remove(f);
            f.mAdded = false;
        }
    }

    void attachFragment(Fragment f) {
        if (mActive.contains(f) && f.mDetached) {
            f.mDetached = false;
            if (!mAdded.contains(f)) {
                mAdded.add(f);
                f.mAdded = true;
            }
        }
    }

    void showHideFragment(Fragment f, boolean hidden) {
        if (f.mHidden != hidden) {
            f.mHidden = hidden;
            if (f.mView != null) {
                f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
            f.onHiddenChanged(hidden);
        }
    }

    List<Fragment> addedIn(int containerId) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment f : mAdded) {
            if (f.mContainerId == containerId) {
                list.add(f);
            }
        }
        return list;
    }

    /** Brings {@code f} to the state it should have: the host's, CREATED if detached, none once removed. */
    void moveToState(Fragment f) {
        int target = mCurState;
        if (!mActive.contains(f)) {
            target = Fragment.INITIALIZING;
        } else if (!f.mAdded) {
            target = Math.min(target, Fragment.CREATED);
        }
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.performCreate(mParent != null ? mParent.mHost : mActivity, mParent);
                    break;
                case Fragment.CREATED:
                    f.performCreateView(findContainer(f));
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performDestroyView();
                    break;
                default:
                    f.performDestroy();
                    break;
            }
        }
        if (target == Fragment.INITIALIZING && !mActive.contains(f) && f.mFragmentManager == this) {
            // Removed for good: it may be added again later as a fresh fragment.
            f.mFragmentManager = null;
            f.mContainerId = 0;
            f.mTag = null;
            f.mHidden = false;
            f.mDetached = false;
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) {
            return null;
        }
        View root = mParent != null ? mParent.mView : null;
        View container = mParent != null ? (root != null ? root.findViewById(f.mContainerId) : null)
                : mActivity.findViewById(f.mContainerId);
        if (!(container instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " for fragment " + f);
        }
        return (ViewGroup) container;
    }
}
