// Stand-in for the AndBase library's pull-to-refresh layout (com.ab.view.pullview.AbPullToRefreshView): pulling its list down past the top refreshes (b_2), up past the end loads more (a_2).
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

public class AbPullToRefreshView extends android.widget.LinearLayout {
    public interface a_2 {
        void a(AbPullToRefreshView v);
    }

    public interface b_2 {
        void b(AbPullToRefreshView v);
    }

    private final AbListViewHeader header;
    private final AbListViewFooter footer;
    private b_2 headerListener;
    private a_2 footerListener;
    private AdapterView<?> list;
    private float downY;
    private boolean refreshing, loading;
    private final int slop;

    public AbPullToRefreshView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(VERTICAL);
        header = new AbListViewHeader(c, "下拉刷新", "正在刷新...");
        header.setVisibility(GONE);
        footer = new AbListViewFooter(c);
        slop = ViewConfiguration.get(c).getScaledTouchSlop() * 4;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof AdapterView) list = (AdapterView<?>) v;
            if (v != header) v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnHeaderRefreshListener(b_2 l) { headerListener = l; }

    public void setOnFooterLoadListener(a_2 l) { footerListener = l; }

    public AbListViewHeader getHeaderView() { return header; }

    public AbListViewFooter getFooterView() { return footer; }

    public void headerRefreshing() {
        if (refreshing || headerListener == null) return;
        refreshing = true;
        header.loading(true);
        header.setVisibility(VISIBLE);
        headerListener.b(this);
    }

    public void footerLoading() {
        if (loading || footerListener == null || footer.getVisibility() != VISIBLE) return;
        loading = true;
        footer.loading(true);
        footerListener.a(this);
    }

    public void b() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void c() {
        loading = false;
        footer.loading(false);
    }

    public void stopRefresh() {
        b();
        c();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) downY = e.getY();
        else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - downY;
            return (dy > slop && atTop()) || (dy < -slop && atBottom());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) downY = e.getY();
        else if (e.getAction() == MotionEvent.ACTION_UP) {
            float dy = e.getY() - downY;
            if (dy > slop && atTop()) headerRefreshing();
            else if (dy < -slop && atBottom()) footerLoading();
        }
        return true;
    }

    private boolean atTop() {
        if (list == null || list.getChildCount() == 0) return true;
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    private boolean atBottom() {
        if (list == null || list.getChildCount() == 0) return true;
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == list.getCount() - 1 && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
