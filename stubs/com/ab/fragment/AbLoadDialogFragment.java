// Stand-in for the AndBase library's loading dialog (com.ab.fragment.AbLoadDialogFragment): a spinning icon and a message.
package com.ab.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AbLoadDialogFragment extends AbDialogFragment {
    public int icon;
    public String message;

    public void a(AbDialogFragment.a_2 listener) {
        loadListener = listener;
    }

    public void c() {
        if (isAdded()) dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        LinearLayout l = new LinearLayout(getActivity());
        l.setOrientation(LinearLayout.VERTICAL);
        l.setGravity(Gravity.CENTER);
        l.setPadding(40, 30, 40, 30);
        ImageView iv = new ImageView(getActivity());
        iv.setImageResource(icon);
        RotateAnimation rot = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rot.setDuration(1000);
        rot.setRepeatCount(Animation.INFINITE);
        rot.setInterpolator(new LinearInterpolator());
        iv.startAnimation(rot);
        TextView tv = new TextView(getActivity());
        tv.setText(message);
        l.addView(iv);
        l.addView(tv);
        return l;
    }
}
