/*
 * Click handler on BabyInformationActivity that hides the keyboard from the nickname field and
 * opens a full-width dialog at the bottom for picking the baby's sex. Each of the dialog's three
 * buttons gets a listener that holds this handler and the dialog. Through those listeners, the man
 * and woman buttons can write to the activity's sex text, and every button can close the dialog.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mivolix.palmcon.R;

class BabySexDialogClickListener implements View.OnClickListener {
    final BabyInformationActivity activity;

    BabySexDialogClickListener(BabyInformationActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.nickEdit.getWindowToken(), 0);
        Display display=activity.getWindowManager().getDefaultDisplay();

        LinearLayout layout = (LinearLayout) ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_bady_info, null);
        // The minimum width is the full display width, so the sheet spans the screen.
        layout.setMinimumWidth(display.getWidth());
        AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置弹出窗口的动画效果
        window.setWindowAnimations(R.style.dialog_animation);
        dialog.show();
        // The content view is set after show, because AlertDialog installs its own layout when it
        // is first shown and would replace a view set earlier.
        window.setContentView(layout);

        // The buttons are looked up in the inflated layout, not in the activity, because they
        // exist only in the dialog.
        Button manBtn = (Button) layout.findViewById(R.id.btn_man);
        Button womanBtn = (Button) layout.findViewById(R.id.btn_woman);
        Button canBtn = (Button) layout.findViewById(R.id.btn_nagative);

        //男按钮
        manBtn.setOnClickListener(new SexManClickListener(this,dialog));
        //女按钮
        womanBtn.setOnClickListener(new SexWomanClickListener(this,dialog));
        //取消按钮
        canBtn.setOnClickListener(new SexCancelClickListener(this,dialog));
    }
}
