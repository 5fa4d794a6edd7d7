// Stand-in for the AndBase library's title bar (com.ab.view.titlebar.AbTitleBar): logo/back, title or two-option title, right views.
package com.ab.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class AbTitleBar extends LinearLayout {
    private final ImageView logo, logoLine;
    private final TextView title;
    private final RadioGroup doubleTitle;
    private final LinearLayout right;

    public AbTitleBar(final Context c) {
        super(c);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        logo = new ImageView(c);
        logo.setOnClickListener(new OnClickListener() {
            public void onClick(View v) { if (c instanceof Activity) ((Activity) c).finish(); }
        });
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        logoLine = new ImageView(c);
        logoLine.setVisibility(GONE);
        addView(logoLine, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        FrameLayout middle = new FrameLayout(c);
        title = new TextView(c);
        title.setTextSize(18);
        title.setSingleLine(true);
        middle.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        doubleTitle = new RadioGroup(c);
        doubleTitle.setOrientation(HORIZONTAL);
        for (int i = 0; i < 2; i++) {
            RadioButton rb = new RadioButton(c);
            rb.setId(View.generateViewId());
            doubleTitle.addView(rb);
        }
        doubleTitle.setVisibility(GONE);
        middle.addView(doubleTitle, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(middle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        right = new LinearLayout(c);
        right.setGravity(Gravity.CENTER_VERTICAL);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitleText(String text) { title.setText(text); }

    public void setLogo(int res) { logo.setImageResource(res); }

    public ImageView getLogoView() { return logo; }

    public void setLogoLine(int res) {
        logoLine.setImageResource(res);
        logoLine.setVisibility(VISIBLE);
    }

    public void setTitleBarBackground(int res) { setBackgroundResource(res); }

    public void a(int l, int t, int r, int b) {
        ((FrameLayout.LayoutParams) title.getLayoutParams()).setMargins(l, t, r, b);
        title.requestLayout();
    }

    public void c() { right.removeAllViews(); }

    public void a(View v) { right.addView(v); }

    public void a(View v, LinearLayout.LayoutParams lp) { right.addView(v, lp); }

    public void a() {
        title.setVisibility(VISIBLE);
        doubleTitle.setVisibility(GONE);
    }

    public void b() {
        title.setVisibility(GONE);
        doubleTitle.setVisibility(VISIBLE);
    }

    public RadioGroup getDoubleTitleLayout() { return doubleTitle; }
}
