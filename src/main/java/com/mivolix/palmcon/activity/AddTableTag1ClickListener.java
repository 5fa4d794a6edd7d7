/*
 * Click handler for the second label option of AddTableActivity, mirroring the first. The first
 * click checks labelCheckBox2, and later clicks while it stays checked call addLabel(1).
 */
package com.mivolix.palmcon.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 添加标签
 *
 */
class AddTableTag1ClickListener implements OnClickListener {

    final AddTableActivity activity;

    AddTableTag1ClickListener(AddTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //如果标签没有打上勾钩  就是让他打上
        if (!activity.labelCheckBox2.isChecked()) {
            activity.labelCheckBox2.setChecked(true);
        } else {
            activity.addLabel(1);
        }
    }
}
