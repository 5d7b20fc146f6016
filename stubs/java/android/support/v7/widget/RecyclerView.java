// Stand-in for the support library's RecyclerView (not served here): only the type names that the served melnykov
// FloatingActionButton links against, so that class loads. The app never attaches the button to a list.
package android.support.v7.widget;

public class RecyclerView {
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
