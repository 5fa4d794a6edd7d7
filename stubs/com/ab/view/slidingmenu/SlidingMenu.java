// Stand-in for the AndBase library's sliding menu (com.ab.view.slidingmenu.SlidingMenu): a menu behind the activity's content, shown by sliding the content aside.
package com.ab.view.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
    private final FrameLayout behind, above;
    private int offset, mode, touchMode;
    private boolean enabled = true, showing;
    private float downX;

    public SlidingMenu(Context c) {
        super(c);
        behind = new FrameLayout(c);
        above = new FrameLayout(c);
        behind.setVisibility(INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int m) { mode = m; }

    public void setTouchModeAbove(int m) { touchMode = m; }

    public void setBehindOffsetRes(int res) { offset = getResources().getDimensionPixelSize(res); }

    public void setSlidingEnabled(boolean b) { enabled = b; }

    public void a(Activity activity, int style) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View v = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        content.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, behind);
    }

    public boolean f() { return showing; }

    public void b() {
        showing = true;
        behind.setVisibility(VISIBLE);
        int shift = Math.max(0, getWidth() - offset);
        // Any mode but 0 puts the menu on the right, while SlidingMenu's mode 2 has a menu on each
        // side.
        above.setTranslationX(mode == 0 ? shift : -shift);
    }

    public void d() {
        showing = false;
        above.setTranslationX(0);
        behind.setVisibility(INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) downX = e.getX();
        // Touch mode 0 allows no drag at all in this stub, while in SlidingMenu it lets a drag
        // start at the screen edge.
        return enabled && touchMode == 1 && e.getAction() == MotionEvent.ACTION_MOVE && Math.abs(e.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            float dx = (e.getX() - downX) * (mode == 0 ? 1 : -1);
            if (dx > 0 && !showing) b();
            else if (dx < 0 && showing) d();
        }
        return true;
    }
}
