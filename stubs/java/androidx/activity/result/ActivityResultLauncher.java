// Stand-in for androidx.activity's ActivityResultLauncher (not served here): made by
// ComponentActivity.registerForActivityResult.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);

    public abstract void unregister();
}
