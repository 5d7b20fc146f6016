/*
 * Callback pair through which a touch helper reports drag moves and swipes to an adapter.
 */
package com.zenlevio.activitys.main.listener;

public interface OnItemActionListener {
    void onMove(int srcPosition, int targetPosition); //拖动

    void onSwipe(int position);//滑动
}
