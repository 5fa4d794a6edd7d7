// Stand-in for the AndBase library's pull-to-refresh header (unnamed in the app): a progress bar and a text line.
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AbListViewHeader extends LinearLayout {
    final ProgressBar progress;
    final TextView text;

    private final String idle, busy;

    public AbListViewHeader(Context c, String idle, String busy) {
        super(c);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(c);
        text = new TextView(c);
        this.idle = idle;
        this.busy = busy;
        addView(progress, new LayoutParams(pad * 3, pad * 3));
        addView(text);
        loading(false);
    }

    void loading(boolean on) {
        progress.setVisibility(on ? VISIBLE : GONE);
        text.setText(on ? busy : idle);
    }

    public void setHeaderProgressBarDrawable(Drawable d) {
        progress.setIndeterminateDrawable(d);
    }
}
