// Stand-in for androidx.recyclerview's LinearLayoutManager (not served here): lays every item out in one line,
// vertical or horizontal; no scrolling. GridLayoutManager reuses the same pass with several spans per line.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        if (reverseLayout) throw new UnsupportedOperationException("reverseLayout is not supported by this stand-in");
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        if (mRecyclerView != null) mRecyclerView.requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Items per line: 1 here, the span count in a grid. */
    int spans() {
        return 1;
    }

    /** Size of a child along the line direction, margins included; a GONE child takes none. */
    private int mainSize(View c) {
        if (c.getVisibility() == View.GONE) return 0;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) c.getLayoutParams();
        return mOrientation == VERTICAL ? c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                : c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    void measure(RecyclerView rv, int widthSpec, int heightSpec) {
        boolean v = mOrientation == VERTICAL;
        int crossSpec = v ? widthSpec : heightSpec, mainSpec = v ? heightSpec : widthSpec;
        int crossPad = v ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
        int mainPad = v ? rv.getPaddingTop() + rv.getPaddingBottom() : rv.getPaddingLeft() + rv.getPaddingRight();
        int span = spans();
        boolean crossKnown = MeasureSpec.getMode(crossSpec) != MeasureSpec.UNSPECIFIED;
        // Integer division leaves the remainder of the width unused at the end of each line, e.g.
        // 1003 px over 4 spans gives cells of 250 px and 3 spare px; GridLayoutManager in androidx
        // spreads that remainder over the spans instead.
        int cell = crossKnown ? Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / span : 0;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, crossKnown ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        int freeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int main = 0, line = 0, maxCross = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) c.getLayoutParams();
            int hm = lp.leftMargin + lp.rightMargin, vm = lp.topMargin + lp.bottomMargin;
            if (v) {
                c.measure(ViewGroup.getChildMeasureSpec(cellSpec, hm, lp.width), ViewGroup.getChildMeasureSpec(freeSpec, vm, lp.height));
                maxCross = Math.max(maxCross, c.getMeasuredWidth() + hm);
            } else {
                c.measure(ViewGroup.getChildMeasureSpec(freeSpec, hm, lp.width), ViewGroup.getChildMeasureSpec(cellSpec, vm, lp.height));
                maxCross = Math.max(maxCross, c.getMeasuredHeight() + vm);
            }
            line = Math.max(line, mainSize(c));
            if (i % span == span - 1 || i == rv.getChildCount() - 1) {
                main += line;
                line = 0;
            }
        }
        int cross = crossKnown ? MeasureSpec.getSize(crossSpec) : maxCross * span + crossPad;
        int mainOut = View.resolveSize(main + mainPad, mainSpec);
        rv.setMeasured(v ? cross : mainOut, v ? mainOut : cross);
    }

    @Override
    void layout(RecyclerView rv) {
        boolean v = mOrientation == VERTICAL;
        int span = spans(), n = rv.getChildCount();
        int cell = ((v ? rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight()
                : rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom())) / span;
        int lineStart = v ? rv.getPaddingTop() : rv.getPaddingLeft();
        for (int first = 0; first < n; first += span) {
            int line = 0;
            for (int i = first; i < Math.min(n, first + span); i++) {
                View c = rv.getChildAt(i);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) c.getLayoutParams();
                int col = (i - first) * cell;
                int left = v ? rv.getPaddingLeft() + col + lp.leftMargin : lineStart + lp.leftMargin;
                int top = v ? lineStart + lp.topMargin : rv.getPaddingTop() + col + lp.topMargin;
                c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
                line = Math.max(line, mainSize(c));
            }
            lineStart += line;
        }
    }
}
