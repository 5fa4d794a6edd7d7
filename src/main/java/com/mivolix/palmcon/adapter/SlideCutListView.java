/*
 * Detects a mostly sideways swipe across a list row and reports it as a removal instead of a tap.
 * dispatchTouchEvent records where the touch went down and which row it hit. On release, a long
 * enough horizontal move stops normal touch handling and calls the SwipeListener with the
 * direction and the row index, adjusted for header views.
 */
package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

public class SlideCutListView extends ListView {
    public enum SwipeDirection { LEFT, RIGHT }

    public interface SwipeListener {
        void onSlideRemove(SwipeDirection direction, int position);
    }

    private SwipeListener removeListener;
    private float downX, downY;
    /**
     * Row under the last ACTION_DOWN. It is INVALID_POSITION when the touch began outside any row,
     * and it is reset to INVALID_POSITION once a swipe has been reported.
     */
    private int downPosition = AdapterView.INVALID_POSITION;

    public SlideCutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRemoveListener(SwipeListener listener) {
        removeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // A swipe needs a listener, a start on a row, a horizontal move of more than a
                // third of the width, and more horizontal than vertical travel. For example, on a
                // 720 px list dx must exceed 240, so dx 300 with dy 100 counts.
                if (removeListener != null && downPosition != AdapterView.INVALID_POSITION
                        && Math.abs(dx) > getWidth() / 3 && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    // Subtracting the header views turns the list position into an index into the
                    // adapter's own data.
                    int position = downPosition - getHeaderViewsCount();
                    downPosition = AdapterView.INVALID_POSITION;
                    // Passing the release on as ACTION_CANCEL clears the pressed row, so the swipe
                    // does not also fire an item click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(ev);
                    removeListener.onSlideRemove(dx > 0 ? SwipeDirection.RIGHT : SwipeDirection.LEFT, position);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
