// Stand-in for RxPermissions 3 (com.github.tbruyelle:rxpermissions, not served here). request(...) emits true when
// every permission is granted: granted ones are checked at once; the rest are asked with requestPermissions from a
// headless android.app.Fragment (tag TAG) whose onRequestPermissionsResult emits the answer. Under Robolectric
// either grant with ShadowApplication.grantPermissions first, or answer by calling
// activity.getFragmentManager().findFragmentByTag(RxPermissions.TAG).onRequestPermissionsResult(code, perms, results).
package com.tbruyelle.rxpermissions3;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class RxPermissions {
    public static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            Activity host = activity != null ? activity : fragment.getActivity();
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (host.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            // An empty permission list emits true here; the real RxPermissions throws
            // IllegalArgumentException for it.
            if (missing.isEmpty()) return Observable.just(true);
            RequestFragment f = requestFragment(host);
            f.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            return f.results.take(1);
        });
    }

    private static RequestFragment requestFragment(Activity host) {
        FragmentManager fm = host.getFragmentManager();
        RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RequestFragment();
            fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return f;
    }

    /** Headless fragment that receives the permission answer. */
    public static class RequestFragment extends android.app.Fragment {
        final PublishSubject<Boolean> results = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            boolean all = grantResults.length == permissions.length;
            for (int r : grantResults) all &= r == PackageManager.PERMISSION_GRANTED;
            results.onNext(all);
        }
    }
}
