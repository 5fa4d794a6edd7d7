/*
 * Opens a cancelable dialog pinned to the bottom of the screen that offers album, camera and
 * cancel buttons. Each button gets a listener built from this listener and the dialog. Tapping
 * outside the dialog also dismisses it.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mivolix.palmcon.R;

class MorePicPickerClickListener implements OnClickListener {

    final UploadMorePicActivity activity;

    MorePicPickerClickListener(UploadMorePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Display display = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout choiceLayout = (LinearLayout) inflater.inflate(R.layout.dialog_take_photo, null);
        // Setting the minimum width to the screen width makes the sheet span the whole display,
        // not just its buttons.
        choiceLayout.setMinimumWidth(display.getWidth());
        final AlertDialog selectPicDialog = new AlertDialog.Builder(activity).create(); //显示选图对话框
        selectPicDialog.setCancelable(true);
        selectPicDialog.setCanceledOnTouchOutside(true);
        // set a dialog to bottom
        Window window = selectPicDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animation); //添加动画
        selectPicDialog.show();
        // The layout is set after show(), because showing an AlertDialog installs its own content,
        // which would replace a layout set before it. The window's gravity and animation are
        // already in place by then.
        window.setContentView(choiceLayout);

        Button albumButton = (Button) choiceLayout.findViewById(R.id.btn_take_photo);
        albumButton.setOnClickListener(new AlbumPickClickListener(this, selectPicDialog));
        Button cameraButton = (Button) choiceLayout.findViewById(R.id.btn_select_photo);
        cameraButton.setOnClickListener(new CameraCaptureClickListener(this, selectPicDialog));

        // regist a cancel button
        Button cancelBtn = (Button) choiceLayout.findViewById(R.id.btn_nagative);
        cancelBtn.setOnClickListener(new CancelPhotoClickListener(this, selectPicDialog));
    }
}
