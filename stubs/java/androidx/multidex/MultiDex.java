// Stand-in for androidx.multidex's MultiDex (not served here): the runtimes this app targets (API 21+) load every
// dex file themselves, where the real install() does nothing either.
package androidx.multidex;

import android.content.Context;
import android.util.Log;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
        Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
    }
}
