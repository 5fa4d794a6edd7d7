// Stand-in for the wheel date picker's view (com.datepicker.wheelview.WheelView): a column of the
// visible items around the current one; tapping an item makes it current and tells the listeners.
package com.datepicker.wheelview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.datepicker.wheelview.a.e;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a tap changes the current item in this stub, while the wheel library's view also lets the
 * user drag and fling the column to scroll through items.
 */
public class WheelView extends LinearLayout {
    private final List<d_2> listeners = new ArrayList<d_2>();
    private e adapter;
    private int current;
    private boolean cyclic;
    private int visibleItems = 5;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        int old = current;
        current = index;
        rebuild();
        if (old != index) for (d_2 l : new ArrayList<d_2>(listeners)) l.d(this, old, index);
    }

    public void setViewAdapter(e adapter) {
        this.adapter = adapter;
        current = Math.min(current, adapter.getItemsCount() - 1);
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void a(d_2 listener) {
        listeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        int count = adapter.getItemsCount();
        for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
            final int index = current + i;
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 12, 0, 12);
            if (cyclic || (index >= 0 && index < count)) {
                item.setText(adapter.getItemText(((index % count) + count) % count));
                item.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        for (d_2 l : new ArrayList<d_2>(listeners)) l.a(WheelView.this);
                        setCurrentItem(index);
                        for (d_2 l : new ArrayList<d_2>(listeners)) l.b(WheelView.this);
                    }
                });
            }
            if (i == 0) item.setTypeface(Typeface.DEFAULT_BOLD);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
