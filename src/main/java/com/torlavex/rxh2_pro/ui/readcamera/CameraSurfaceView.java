/*
 * Drives the camera from this view's surface lifecycle: creating the surface opens the camera and
 * attaches it, a size change sets JPEG output, portrait rotation and continuous focus where
 * offered and starts the preview, and destroying the surface stops and releases it. takePicture
 * needs the preview running, since mCamera is null before creation and after destruction. The
 * captured JPEG goes to a timestamped file in the app's external pictures folder, and its path is
 * passed to the registered listener.
 */
package com.torlavex.rxh2_pro.ui.readcamera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 相机预览：Surface创建时打开后置相机并竖屏预览，takePicture拍照后把JPEG存到应用的图片目录，
 * 通过CardCameraListener返回文件路径。
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Set in surfaceCreated and nulled in surfaceDestroyed; every other method relies on it being
     * open.
     */
    private Camera mCamera;
    private CardCameraListener listener;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering as the holder callback is what opens the camera; without it no preview
        // starts.
        getHolder().addCallback(this);
    }

    public interface CardCameraListener {
        void getPhotoPath(String photoPath);
    }

    public void setInterface(CardCameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCamera = Camera.open();
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setRotation(90);//竖屏拍摄，照片顺时针转90度
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.setParameters(parameters);
        // This rotates only the on-screen preview; the saved JPEG is turned by setRotation above.
        mCamera.setDisplayOrientation(90);
        mCamera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    public void takePicture() {
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "card_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(data);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a failed write the listener is not called, so the caller gets no path.
                    return;
                }
                if (listener != null) listener.getPhotoPath(file.getAbsolutePath());
            }
        });
    }
}
