// Stand-in for the AndBase library's bottom tab view (com.ab.view.sliding.AbBottomTabView): text+icon tabs under a pager of fragments, with a tab-click interceptor a_2.
package com.ab.view.sliding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AbBottomTabView extends TabPagerBase {
    public interface a_2 {
        boolean a(int index);
    }

    private final List<Drawable> icons = new ArrayList<Drawable>();
    private int iconLeft, iconTop, iconWidth, iconHeight, padLeft, padTop, padRight, padBottom;
    private a_2 interceptor;

    public AbBottomTabView(Context c, AttributeSet attrs) {
        super(c, attrs, ((FragmentActivity) c).getSupportFragmentManager());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void a(int left, int top, int width, int height) {
        iconLeft = left;
        iconTop = top;
        iconWidth = width;
        iconHeight = height;
    }

    public void a(List<String> titles, List<Fragment> frags, List<Drawable> tabIcons) {
        icons.addAll(tabIcons);
        for (int i = 0; i < titles.size(); i++) addTab(titles.get(i), frags.get(i)).setPadding(padLeft, padTop, padRight, padBottom);
        for (Drawable d : icons) if (iconWidth > 0) d.setBounds(iconLeft, iconTop, iconWidth, iconHeight); else d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        afterAdd();
    }

    public void b(int l, int t, int r, int b) {
        padLeft = l;
        padTop = t;
        padRight = r;
        padBottom = b;
        padTabs(l, t, r, b);
    }

    public void setOnItemClickListener(a_2 l) { interceptor = l; }

    @Override
    void onTabClick(int i) {
        if (interceptor != null && interceptor.a(i)) return;
        super.onTabClick(i);
    }

    @Override
    void select(int i) {
        super.select(i);
        for (int k = 0; k < tabs.size() && 2 * k + 1 < icons.size(); k++) {
            tabs.get(k).setCompoundDrawables(null, icons.get(2 * k + (k == i ? 1 : 0)), null, null);
        }
    }
}
