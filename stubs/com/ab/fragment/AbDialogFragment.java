// Stand-in for the AndBase library's dialog fragment base (com.ab.fragment.AbDialogFragment) and its on-load listener a_2.
package com.ab.fragment;

import android.support.v4.app.DialogFragment;

public class AbDialogFragment extends DialogFragment {
    public interface a_2 {
        void a();
    }

    a_2 loadListener;

    @Override
    public void onStart() {
        super.onStart();
        if (loadListener != null) loadListener.a();
    }
}
