/*
 * A vertical, centred stack with an optional icon above an optional label, both read from the
 * standard android:src and android:text attributes in layout XML.
 */
package com.mivolix.palmcon.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PublishOptionItem extends LinearLayout {

    private static final String NS = "http://schemas.android.com/apk/res/android";

    public PublishOptionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A value of 0 means no drawable resource was given, so no icon view is added.
        int icon = attrs.getAttributeResourceValue(NS, "src", 0);
        if (icon != 0) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(icon);
            addView(iconView);
        }
        int label = attrs.getAttributeResourceValue(NS, "text", 0);
        // A string resource wins over literal text. If neither is present, text is null and the
        // label view is left out.
        String text = label != 0 ? context.getString(label) : attrs.getAttributeValue(NS, "text");
        if (text != null) {
            TextView labelView = new TextView(context);
            labelView.setText(text);
            labelView.setGravity(Gravity.CENTER);
            addView(labelView);
        }
    }
}
