// Stand-in for androidx.viewbinding's ViewBinding (not served here): what every generated *Binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
