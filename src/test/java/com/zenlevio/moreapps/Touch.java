/*
 * Simulates single-finger gestures on a RecyclerView by sending it synthetic MotionEvents aimed at
 * the centre of a laid-out child. A tap is a down and an up at one point. A long-press drag
 * presses one child, advances the main looper's clock by 800 ms, moves over a second child and
 * lifts there. Both gestures then idle the main looper so work posted in response has run before
 * they return.
 */
package com.zenlevio.moreapps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/** A finger on a list: press an item, hold past the long-press time, move over another item, lift. */
final class Touch {
    /**
     * Holds only static helpers; never instantiated.
     */
    private Touch() {
    }

    /**
     * from and to are indexes of attached children, not adapter positions, so both must be on
     * screen.
     */
    static void longPressDrag(RecyclerView list, int from, int to) {
        View a = list.getChildAt(from), b = list.getChildAt(to);
        touch(list, MotionEvent.ACTION_DOWN, a);
        // Advancing the looper's clock by 800 ms lets the press pass the long-press delay and fire
        // before the finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        touch(list, MotionEvent.ACTION_MOVE, b);
        touch(list, MotionEvent.ACTION_UP, b);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Down and up with no clock advance in between, so the press counts as a tap, not a long
     * press.
     */
    static void tap(RecyclerView list, int index) {
        View v = list.getChildAt(index);
        touch(list, MotionEvent.ACTION_DOWN, v);
        touch(list, MotionEvent.ACTION_UP, v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Child bounds are relative to the list, which matches the coordinates dispatchTouchEvent
     * expects. The point is the child's centre, for example (50, 30) for a 100 by 60 child at the
     * origin.
     */
    private static void touch(RecyclerView list, int action, View over) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action,
                over.getLeft() + over.getWidth() / 2f, over.getTop() + over.getHeight() / 2f, 0);
        list.dispatchTouchEvent(e);
        // The event goes back to the MotionEvent pool once the list has handled it synchronously.
        e.recycle();
    }
}
