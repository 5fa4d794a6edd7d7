/*
 * Builds a horizontal row in code, with an icon image followed by a title text, both vertically
 * centered.
 */
package com.mivolix.palmcon.main;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;

public class MenuItemView extends LinearLayout {

    public MenuItemView(Context context, int iconRes, String title, int index) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels for this screen density pads all four sides and also separates
        // the text from the icon.
        int padding = (int) AbViewUtil.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        addView(icon);
        TextView text = new TextView(context);
        text.setText(title);
        text.setPadding(padding, 0, 0, 0);
        addView(text);
    }
}
