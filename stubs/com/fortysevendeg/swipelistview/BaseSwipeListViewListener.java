/*
 * Stand-in for SwipeListView's listener type (the library's swipe listener, under the short name
 * the app uses): onClickFrontView(position) is called when a row is tapped.
 */
package com.fortysevendeg.swipelistview;

public interface a {
    void onClickFrontView(int position);
}
