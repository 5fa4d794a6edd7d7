/*
 * Camera choice in the multi-picture dialog. With nine paths already in imagePaths it refuses with
 * a toast. Otherwise it starts the camera, aimed at a new file from createImageFile, under
 * UploadMorePicActivity.REQUEST_CAMERA.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.io.IOException;

class CameraCaptureClickListener implements OnClickListener {

    final MorePicPickerClickListener owner;
    private final AlertDialog dialog;

    CameraCaptureClickListener(MorePicPickerClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.imagePaths.size() >= 9) {
            dialog.dismiss();
            Toast.makeText(owner.activity, "最多可上传9张图片", Toast.LENGTH_SHORT).show();
        } else {
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If createImageFile throws, the camera is not started and only the stack trace is
            // printed; the dialog is still dismissed below.
            try {
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(owner.activity.createImageFile()));
                owner.activity.startActivityForResult(takeIntent, UploadMorePicActivity.REQUEST_CAMERA);
            } catch (IOException e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        }
    }
}
