/*
 * A horizontal row with a text label followed by an icon, vertically centred, built in code and
 * used through small setters.
 */
package com.mivolix.palmcon.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomTableView extends LinearLayout {

    private final TextView textView;
    private final ImageView imageView;

    public CustomTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        imageView = new ImageView(context);
        addView(textView);
        addView(imageView);
    }

    public void setTextViewText(String text) {
        textView.setText(text);
    }

    public String getTextViewText() {
        return textView.getText().toString();
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Reads back an Integer tag set on this view. For example, after setTag(3) it returns 3. A tag
     * must be set first, because unboxing a missing tag fails.
     */
    public int getTags() {
        return (Integer) getTag();
    }
}
