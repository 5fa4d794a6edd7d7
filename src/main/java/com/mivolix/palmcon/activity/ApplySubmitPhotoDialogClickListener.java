/*
 * Shows a dialog at the bottom of the screen for picking an image source. It inflates
 * dialog_take_photo, stretches it to the display width, and wires its three buttons to listeners
 * that each receive the dialog. The dialog can be dismissed by the back key or by a touch outside
 * it.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.mivolix.palmcon.R;

class ApplySubmitPhotoDialogClickListener implements View.OnClickListener
{
    final ApplySubmitActivity activity;

    ApplySubmitPhotoDialogClickListener(ApplySubmitActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Display display = activity.getWindowManager().getDefaultDisplay();
        LinearLayout linearlayout = (LinearLayout)((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_take_photo, null);
        // The minimum width equal to the display width makes the inflated panel span the whole
        // screen.
        linearlayout.setMinimumWidth(display.getWidth());
        AlertDialog alertdialog = new AlertDialog.Builder(activity).create();
        alertdialog.setCancelable(true);
        alertdialog.setCanceledOnTouchOutside(true);
        Window window = alertdialog.getWindow();
        // Gravity.BOTTOM pins the dialog to the screen bottom.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animation);
        alertdialog.show();
        // The custom layout is set after show(), so it replaces the content that the AlertDialog
        // installs when it is first shown.
        window.setContentView(linearlayout);
        linearlayout.findViewById(R.id.btn_take_photo).setOnClickListener(new ApplySubmitAlbumPickClickListener(activity, alertdialog));
        linearlayout.findViewById(R.id.btn_select_photo).setOnClickListener(new ApplySubmitCameraCaptureClickListener(activity, alertdialog));
        // The cancel listener receives this listener rather than the activity.
        linearlayout.findViewById(R.id.btn_nagative).setOnClickListener(new ApplySubmitPhotoCancelClickListener(this, alertdialog));
    }
}
