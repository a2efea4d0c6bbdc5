/*
 * Stand-in for the SwipeListView library's list. It does not swipe: a row shows its buttons as
 * laid out, and a tap on the row itself (not on a button) goes to the listener's
 * onClickFrontView(position). The adapters call recycle(row, position) from getView.
 */
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class SwipeListView extends ListView {

    private BaseSwipeListViewListener listener;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        this.listener = listener;
    }

    public void recycle(View row, final int position) {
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
