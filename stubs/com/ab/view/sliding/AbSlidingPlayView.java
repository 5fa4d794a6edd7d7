// Stand-in for the AndBase library's banner view (com.ab.view.sliding.AbSlidingPlayView): added views become pages that auto-play; a_2 hears page taps.
package com.ab.view.sliding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AbSlidingPlayView extends LinearLayout {
    public interface a_2 {
        void a(int position);
    }

    private final List<View> pages = new ArrayList<View>();
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 itemListener;
    private boolean playing;
    private final Runnable next = new Runnable() {
        public void run() {
            if (!playing) return;
            if (pages.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            handler.postDelayed(this, 5000);
        }
    };

    public AbSlidingPlayView(Context c) {
        super(c);
        pager = new ViewPager(c);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return pages.size(); }

            public boolean isViewFromObject(View v, Object o) { return v == o; }

            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            public void destroyItem(ViewGroup container, int position, Object o) { container.removeView((View) o); }

            public int getItemPosition(Object o) { return POSITION_NONE; }
        });
        super.addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View page) {
        final int position = pages.size();
        page.setOnClickListener(new OnClickListener() {
            public void onClick(View v) { if (itemListener != null) itemListener.a(position); }
        });
        pages.add(page);
        pager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void removeAllViews() {
        pages.clear();
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(a_2 l) { itemListener = l; }

    public void startPlay() {
        if (playing) return;
        playing = true;
        handler.postDelayed(next, 5000);
    }

    @Override
    protected void onDetachedFromWindow() {
        playing = false;
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
