// Stand-in for androidx.fragment's FragmentActivity (not served here): hosts a FragmentManager, carries its fragments
// through the activity's lifecycle and hands results of Fragment.startActivityForResult back to the fragment.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class FragmentActivity extends ComponentActivity {
    private final FragmentManager mFragments = new FragmentManager(this, null);
    private boolean mCreated;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    public void startActivityFromFragment(final Fragment fragment, Intent intent, final int requestCode,
                                          Bundle options) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1, options);
            return;
        }
        class Delivery implements ActivityResultCallback<ActivityResult> {
            ActivityResultLauncher<Intent> launcher;

            @Override
            public void onActivityResult(ActivityResult result) {
                launcher.unregister();
                fragment.onActivityResult(requestCode, result.getResultCode(), result.getData());
            }
        }
        Delivery delivery = new Delivery();
        delivery.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), delivery);
        delivery.launcher.launch(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The savedInstanceState Bundle is not used for fragments, and no fragment state is saved,
        // so fragments are not recreated after the activity is recreated; androidx's
        // FragmentActivity saves its fragments' state and restores them in onCreate.
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        if (!mCreated) {
            mCreated = true;
            mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
        }
        mFragments.execPendingActions();
        super.onStart();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchState(Fragment.INITIALIZING);
    }
}
