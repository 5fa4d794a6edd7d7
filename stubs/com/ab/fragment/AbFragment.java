// Stand-in for the AndBase library's fragment base (com.ab.fragment.AbFragment): content factory a(..), load and refresh views, load listener a_2.
package com.ab.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AbFragment extends Fragment {
    public interface a_2 {
        void a();
    }

    private a_2 listener;
    private View contentView;
    private LinearLayout loadView, refreshView;
    private int loadIcon, refreshIcon;
    private String loadText, refreshText;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        a();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        FrameLayout root = new FrameLayout(getActivity());
        loadView = tip(loadIcon, loadText);
        refreshView = tip(refreshIcon, refreshText);
        refreshView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { e(); }
        });
        contentView = a(inflater, container, state);
        if (contentView != null) root.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(loadView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(refreshView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        show(contentView != null ? contentView : refreshView);
        root.post(new Runnable() {
            public void run() { if (listener != null) listener.a(); }
        });
        return root;
    }

    private LinearLayout tip(int icon, String text) {
        LinearLayout l = new LinearLayout(getActivity());
        l.setOrientation(LinearLayout.VERTICAL);
        l.setGravity(Gravity.CENTER);
        ImageView iv = new ImageView(getActivity());
        if (icon != 0) iv.setImageResource(icon);
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        l.addView(iv);
        l.addView(tv);
        return l;
    }

    private void show(View v) {
        for (View x : new View[]{contentView, loadView, refreshView}) {
            if (x != null) x.setVisibility(x == v ? View.VISIBLE : View.GONE);
        }
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return null;
    }

    public void a() {
    }

    public void a(boolean flag) {
    }

    public void a(a_2 l) {
        listener = l;
    }

    public void e(int res) { loadIcon = res; }

    public void c(int res) { loadIcon = res; }

    public void a(String text) { loadText = text; }

    public void f(int res) { refreshIcon = res; }

    public void d(int res) { refreshIcon = res; }

    public void b(String text) { refreshText = text; }

    public void e() {
        if (contentView == null) show(loadView);
        if (listener != null) listener.a();
    }

    public void f() {
        show(contentView);
    }

    public void g() {
        show(refreshView);
    }

    public void h() {
        e();
    }
}
