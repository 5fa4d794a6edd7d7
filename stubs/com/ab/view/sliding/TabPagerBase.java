// Stand-in for the AndBase library's tab views' shared part (unnamed in the app): a strip of text tabs switching an AbViewPager of fragments.
package com.ab.view.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.sample.AbViewPager;

import java.util.ArrayList;
import java.util.List;

abstract class TabPagerBase extends LinearLayout {
    final AbViewPager pager;
    final LinearLayout strip;
    final List<TextView> tabs = new ArrayList<TextView>();
    final List<Fragment> fragments = new ArrayList<Fragment>();
    int textColor = Color.GRAY, selectColor = Color.BLACK, selected;
    private ViewPager.OnPageChangeListener userListener;
    private final FragmentPagerAdapter adapter;

    TabPagerBase(Context c, AttributeSet attrs, FragmentManager fm) {
        super(c, attrs);
        setOrientation(VERTICAL);
        strip = new LinearLayout(c);
        pager = new AbViewPager(c);
        pager.setId(this instanceof AbBottomTabView ? 0xab01 : 0xab02); // a fixed id, so a re-created page finds its fragments again
        adapter = new FragmentPagerAdapter(fm) {
            public Fragment getItem(int i) { return fragments.get(i); }

            public int getCount() { return fragments.size(); }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int p, float o, int px) { if (userListener != null) userListener.onPageScrolled(p, o, px); }

            public void onPageSelected(int p) {
                select(p);
                if (userListener != null) userListener.onPageSelected(p);
            }

            public void onPageScrollStateChanged(int s) { if (userListener != null) userListener.onPageScrollStateChanged(s); }
        });
    }

    TextView addTab(String title, Fragment f) {
        final int index = tabs.size();
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new OnClickListener() {
            public void onClick(View v) { onTabClick(index); }
        });
        tabs.add(tv);
        fragments.add(f);
        strip.addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    void afterAdd() {
        adapter.notifyDataSetChanged();
        select(pager.getCurrentItem());
    }

    void onTabClick(int i) {
        setCurrentItem(i);
    }

    void select(int i) {
        selected = i;
        for (int k = 0; k < tabs.size(); k++) {
            tabs.get(k).setTextColor(k == i ? selectColor : textColor);
            tabs.get(k).setSelected(k == i);
        }
    }

    public ViewPager getViewPager() { return pager; }

    public void setTabTextColor(int color) {
        textColor = color;
        select(selected);
    }

    public void setTabSelectColor(int color) {
        selectColor = color;
        select(selected);
    }

    public void setTabLayoutBackgroundResource(int res) { strip.setBackgroundResource(res); }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) { userListener = l; }

    public void setCurrentItem(int i) {
        pager.setCurrentItem(i, false);
        select(i);
    }

    void padTabs(int l, int t, int r, int b) {
        for (TextView tv : tabs) tv.setPadding(l, t, r, b);
    }
}
