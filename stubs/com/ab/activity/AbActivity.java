// Stand-in for the AndBase library's activity base (com.ab.activity.AbActivity): title bar, content frame and bottom bar built in code.
package com.ab.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ab.view.titlebar.AbBottomBar;
import com.ab.view.titlebar.AbTitleBar;

public class AbActivity extends FragmentActivity {
    public LayoutInflater mInflater;
    private AbTitleBar titleBar;
    private AbBottomBar bottomBar;
    private FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new AbTitleBar(this);
        content = new FrameLayout(this);
        bottomBar = new AbBottomBar(this);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bottomBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setAbContentView(int layoutResID) {
        content.removeAllViews();
        mInflater.inflate(layoutResID, content);
    }

    public void setAbContentView(View v) {
        content.removeAllViews();
        content.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public AbTitleBar getTitleBar() { return titleBar; }

    public AbBottomBar getBottomBar() { return bottomBar; }

    public void showTitleBar() { titleBar.setVisibility(View.VISIBLE); }

    public void hideTitleBar() { titleBar.setVisibility(View.GONE); }
}
