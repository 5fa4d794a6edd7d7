// Stand-in for the AndBase library's sliding tab view (com.ab.view.sliding.AbSlidingTabView): a scrolling strip of text tabs above a pager of fragments.
package com.ab.view.sliding;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import java.util.List;

public class AbSlidingTabView extends TabPagerBase {
    private int tabBackground;

    public AbSlidingTabView(Context c) {
        this(c, ((FragmentActivity) c).getSupportFragmentManager());
    }

    public AbSlidingTabView(Fragment f) {
        this(f.getActivity(), f.getChildFragmentManager());
    }

    private AbSlidingTabView(Context c, FragmentManager fm) {
        super(c, null, fm);
        HorizontalScrollView scroll = new HorizontalScrollView(c);
        scroll.setFillViewport(true);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(strip, new android.widget.FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setTabBackgroundResource(int res) {
        tabBackground = res;
        for (TextView tv : tabs) tv.setBackgroundResource(res);
    }

    public void a(List<String> titles, List<Fragment> frags) {
        for (int i = 0; i < titles.size(); i++) {
            TextView tv = addTab(titles.get(i), frags.get(i));
            if (tabBackground != 0) tv.setBackgroundResource(tabBackground);
        }
        afterAdd();
    }

    public void a(int l, int t, int r, int b) {
        padTabs(l, t, r, b);
    }
}
