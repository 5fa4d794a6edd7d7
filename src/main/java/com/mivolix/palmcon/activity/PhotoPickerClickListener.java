/*
 * Builds and shows a photo dialog pinned to the bottom of the screen on each click, inflating
 * dialog_take_photo and wiring its three buttons. The two photo buttons get ApplySubmit listeners,
 * which receive the activity and this dialog. The cancel button gets DialogDismissClickListener.
 * Every click creates a fresh dialog and layout.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mivolix.palmcon.R;

class PhotoPickerClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;

    PhotoPickerClickListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_take_photo, null);

        // Stretches the inflated layout to the full display width so the bottom dialog spans the
        // screen.
        layout.setMinimumWidth(display.getWidth());

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animation);
        // show() must run before window.setContentView, because the dialog builds its own content
        // when first shown and would otherwise replace this layout.
        dialog.show();

        window.setContentView(layout);

        Button buttonTakePhoto = (Button) layout.findViewById(R.id.btn_take_photo);
        buttonTakePhoto.setOnClickListener(new ApplySubmitAlbumPickClickListener(activity, dialog));

        Button buttonSelectPhoto = (Button) layout.findViewById(R.id.btn_select_photo);
        buttonSelectPhoto.setOnClickListener(new ApplySubmitCameraCaptureClickListener(activity, dialog));

        // The listeners are attached after setContentView, and each one holds the same dialog
        // instance so it can dismiss it.
        Button buttonCancel = (Button) layout.findViewById(R.id.btn_nagative);
        buttonCancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
    }
}
