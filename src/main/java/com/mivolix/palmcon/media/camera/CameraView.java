/*
 * Ties a Camera to the lifetime of its own surface: the camera opens when the surface is created
 * and is released when it is destroyed. The flash mode and camera index live in fields, so they
 * survive closing and are applied each time a camera opens again. While no camera is open, every
 * operation that needs one does nothing.
 */
package com.mivolix.palmcon.media.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    public enum FlashMode { AUTO, OFF }

    private Camera camera;
    private int cameraId = 0;
    private FlashMode flashMode = FlashMode.AUTO;

    public CameraView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    FlashMode getFlashMode() {
        return flashMode;
    }

    void setFlashMode(FlashMode mode) {
        flashMode = mode;
        applyFlashMode();
    }

    private void applyFlashMode() {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        String mode = flashMode == FlashMode.AUTO ? Camera.Parameters.FLASH_MODE_AUTO : Camera.Parameters.FLASH_MODE_OFF;
        // A mode the device does not list, or a device listing none, leaves the camera's flash
        // setting unchanged.
        if (params.getSupportedFlashModes() != null && params.getSupportedFlashModes().contains(mode)) {
            params.setFlashMode(mode);
            camera.setParameters(params);
        }
    }

    void takePicture(Camera.PictureCallback callback) {
        if (camera != null) {
            camera.takePicture(null, null, callback);
        }
    }

    void switchCamera() {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        // Cycles through the cameras: with two, the id goes 0, 1, 0; the open camera is closed
        // before the next is opened on the same surface.
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        closeCamera();
        openCamera(getHolder());
    }

    void restartPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(holder);
            applyFlashMode();
            camera.startPreview();
        } catch (Exception e) {
            // A failure after open releases whatever was opened, leaving camera null.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }
}
