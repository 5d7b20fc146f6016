// Stand-in for androidx.appcompat's AppCompatActivity (not served here): a FragmentActivity whose support action
// bar is the framework action bar of its theme (none for the NoActionBar themes).
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar mActionBar;

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (mActionBar == null || mActionBar.mBar != bar) {
            mActionBar = new ActionBar(bar);
        }
        return mActionBar;
    }
}
