/*
 * Stand-in for SwipeListView's listener (BaseSwipeListViewListener): onClickFrontView(position) is
 * called when a row is tapped; a subclass overrides what it needs.
 */
package com.fortysevendeg.swipelistview;

public class BaseSwipeListViewListener {
    public void onClickFrontView(int position) {
    }
}
