/*
 * Stand-in for the SwipeListView library's list. It does not swipe: a row shows its buttons as
 * laid out, and a tap on the row itself (not on a button) goes to the listener's
 * onClickFrontView(position). a(View, int) is the library's recycle(row, position), which the
 * adapters call from getView.
 */
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class SwipeListView extends ListView {

    private a listener;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeListViewListener(a listener) {
        this.listener = listener;
    }

    public void a(View row, final int position) {
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickFrontView(position);
                }
            }
        });
    }
}
