/*
 * Dismisses the photo-source dialog and starts the camera, asking it to write the photo to
 * faceImage.jpg at the root of external storage. The result comes back to the activity under
 * ApplySubmitActivity.REQUEST_CAMERA.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class ApplySubmitCameraCaptureClickListener implements View.OnClickListener {
    private final Activity activity;
    private final AlertDialog dialog;

    ApplySubmitCameraCaptureClickListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the full image goes to this file, so the activity reads it from
        // there rather than from the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg")));
        activity.startActivityForResult(intent, ApplySubmitActivity.REQUEST_CAMERA);
    }
}
