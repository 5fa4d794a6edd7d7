// Stand-in for the AndBase library's ViewPager (com.ab.view.sample.AbViewPager): swiping can be switched off.
package com.ab.view.sample;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AbViewPager extends ViewPager {
    private boolean noTouch;

    public AbViewPager(Context c) {
        super(c);
    }

    public AbViewPager(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public void setOutterNoTouch(boolean b) {
        noTouch = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noTouch && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noTouch && super.onTouchEvent(ev);
    }
}
