// Stand-in for the AndBase library's load-more footer (unnamed in the app): a progress bar and a text line.
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AbListViewFooter extends AbListViewHeader {
    public AbListViewFooter(Context c) {
        super(c, "上拉加载更多", "加载中...");
    }

    public void setFooterProgressBarDrawable(Drawable d) {
        progress.setIndeterminateDrawable(d);
    }
}
