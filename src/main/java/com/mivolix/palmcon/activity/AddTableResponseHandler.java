/*
 * Fills the six label checkboxes of AddTableActivity from the reply body it receives. onSuccess
 * reads the lables string nested under data, stores the split labels in the activity's labelNames
 * field, then gives each checkbox its label or hides it. onFailure only shows a toast. The handler
 * writes straight into the activity's fields, so the activity's six checkboxes must already exist
 * when a reply arrives.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.utils.JsonUtils;

class AddTableResponseHandler extends com.ab.d.i {

    private final AddTableActivity activity;

    AddTableResponseHandler(final AddTableActivity activity) {
        this.activity = activity;
    }

    /**
     * The labels text is pipe-separated, and the pipe is escaped because split takes a regex. Only
     * the first six entries fill the six checkboxes; any more are ignored. split drops trailing
     * empty entries, so "a|b||" yields two labels and checkboxes 3 to 6, left null, are hidden.
     */
    @Override
    public void onSuccess(int statusCode, String content) {
        String tableConf = JsonUtils.getStringValue(JsonUtils.getStringValue(content, "data"), "lables");
        // An empty entry between two pipes stays an empty string, not null. So "a||b" keeps
        // checkbox 2 visible with blank text. An empty lables string splits to one empty entry,
        // which shows checkbox 1 blank and hides checkboxes 2 to 6.
        activity.labelNames = java.util.Arrays.copyOf(tableConf.split("\\|"), 6);

        // copyOf fixes the array length at 6, so the loop covers exactly indices 0 to 5, and each
        // case writes to its own checkbox field.
        for (int i = 0; i < activity.labelNames.length; i++) {
            switch (i) {
                case 0:
                    if (activity.labelNames[0] != null) {
                        activity.labelCheckBox1.setText(activity.labelNames[0]);
                    } else {
                        // This handler never sets a box back to VISIBLE, so a later reply with
                        // more labels leaves a hidden box hidden.
                        activity.labelCheckBox1.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (activity.labelNames[1] != null) {
                        activity.labelCheckBox2.setText(activity.labelNames[1]);
                    } else {
                        activity.labelCheckBox2.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (activity.labelNames[2] != null) {
                        activity.labelCheckBox3.setText(activity.labelNames[2]);
                    } else {
                        activity.labelCheckBox3.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (activity.labelNames[3] != null) {
                        activity.labelCheckBox4.setText(activity.labelNames[3]);
                    } else {
                        activity.labelCheckBox4.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    if (activity.labelNames[4] != null) {
                        activity.labelCheckBox5.setText(activity.labelNames[4]);
                    } else {
                        activity.labelCheckBox5.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    if (activity.labelNames[5] != null) {
                        activity.labelCheckBox6.setText(activity.labelNames[5]);
                    } else {
                        activity.labelCheckBox6.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        // A failure leaves labelNames and the checkboxes as they were.
        AbToastUtil.showToast(activity,
                "网络请求失败");
    }
}
