// Stand-in for androidx.activity's ComponentActivity (not served here): the Activity Result API on top of the
// framework's startActivityForResult/onActivityResult.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.HashMap;
import java.util.Map;

public class ComponentActivity extends Activity {
    // Request codes of registered launchers start above 16 bits, clear of the app's own codes.
    private int mNextRequestCode = 0x10000;
    private final Map<Integer, Registration<?, ?>> mRegistrations = new HashMap<>();

    private static final class Registration<I, O> {
        final ActivityResultContract<I, O> contract;
        final ActivityResultCallback<O> callback;

        Registration(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }

    /**
     * Unlike androidx, which throws when an activity registers after reaching STARTED, this stub
     * registers at any time; its request codes count up from 0x10000, where the library draws them
     * at random above that value.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            final ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        final int requestCode = mNextRequestCode++;
        mRegistrations.put(requestCode, new Registration<>(contract, callback));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                if (!mRegistrations.containsKey(requestCode)) {
                    throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher");
                }
                startActivityForResult(contract.createIntent(ComponentActivity.this, input), requestCode);
            }

            @Override
            public void unregister() {
                mRegistrations.remove(requestCode);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Registration<?, ?> registration = mRegistrations.get(requestCode);
        if (registration != null) {
            registration.deliver(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
