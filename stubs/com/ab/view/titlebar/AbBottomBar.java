// Stand-in for the AndBase library's bottom bar (com.ab.view.titlebar.AbBottomBar): holds one view, hidden until set.
package com.ab.view.titlebar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class AbBottomBar extends LinearLayout {
    public AbBottomBar(Context c) {
        super(c);
        setVisibility(GONE);
    }

    public void setBottomView(View v) {
        removeAllViews();
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(VISIBLE);
    }
}
