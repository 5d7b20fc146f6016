// Stand-in for androidx.fragment's FragmentTransaction (not served here): a list of add/replace/remove/hide/show/
// attach/detach operations that its FragmentManager runs on commit (posted to the main thread) or at once on commitNow.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FragmentTransaction {
    private static final int ADD = 1, REPLACE = 2, REMOVE = 3, HIDE = 4, SHOW = 5, DETACH = 6, ATTACH = 7;

    private final FragmentManager mManager;
    private final List<Object[]> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return doAddOp(0, fragment, tag, ADD);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return doAddOp(containerViewId, fragment, null, ADD);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return doAddOp(containerViewId, fragment, tag, ADD);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        return doAddOp(containerViewId, fragment, tag, REPLACE);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, fragment);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(HIDE, fragment);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(SHOW, fragment);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return op(DETACH, fragment);
    }

    public FragmentTransaction attach(Fragment fragment) {
        return op(ATTACH, fragment);
    }

    public int commit() {
        markCommitted();
        mManager.enqueue(this, false);
        return -1;
    }

    public int commitAllowingStateLoss() {
        markCommitted();
        mManager.enqueue(this, true);
        return -1;
    }

    public void commitNow() {
        markCommitted();
        mManager.execSingle(this);
    }

    public void commitNowAllowingStateLoss() {
        commitNow();
    }

    private void markCommitted() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
    }

    private FragmentTransaction doAddOp(int containerViewId, Fragment fragment, String tag, int cmd) {
        // No check is made that the fragment class is public and static and not anonymous;
        // androidx enforces that with IllegalStateException so the fragment can be recreated from
        // saved state.
        if (fragment.mFragmentManager != null && fragment.mFragmentManager != mManager) {
            throw new IllegalStateException("Cannot add Fragment attached to a different FragmentManager.");
        }
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment);
            }
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            if (fragment.mContainerId != 0 && fragment.mContainerId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment);
            }
            fragment.mContainerId = containerViewId;
        }
        return op(cmd, fragment);
    }

    private FragmentTransaction op(int cmd, Fragment fragment) {
        mOps.add(new Object[]{cmd, fragment});
        return this;
    }

    /** Runs the operations, then moves every fragment they touched to its new state. */
    void run() {
        Set<Fragment> touched = new LinkedHashSet<>();
        for (Object[] op : mOps) {
            Fragment f = (Fragment) op[1];
            switch ((Integer) op[0]) {
                case REPLACE:
                    boolean alreadyAdded = false;
                    for (Fragment old : mManager.addedIn(f.mContainerId)) {
                        if (old == f) {
                            alreadyAdded = true;
                        } else {
                            mManager.removeFragment(old);
                            touched.add(old);
                        }
                    }
                    if (!alreadyAdded) {
                        mManager.addFragment(f);
                    }
                    break;
                case ADD:
                    mManager.addFragment(f);
                    break;
                case REMOVE:
                    mManager.removeFragment(f);
                    break;
                case HIDE:
                    mManager.showHideFragment(f, true);
                    break;
                case SHOW:
                    mManager.showHideFragment(f, false);
                    break;
                case DETACH:
                    mManager.detachFragment(f);
                    break;
                default:
                    mManager.attachFragment(f);
                    break;
            }
            touched.add(f);
        }
        for (Fragment f : touched) {
            mManager.moveToState(f);
        }
    }
}
