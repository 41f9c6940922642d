package com.drarenor.senserflash;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

/**
 * Keeps the camera's preview on the layout's SurfaceView, which the torch of some phones needs.
 * The camera gets the surface's holder as its preview display as soon as both exist.
 */
public class Preview extends View implements SurfaceHolder.Callback {

    private static final String TAG = "Preview";
    private final SurfaceHolder holder;
    private Camera camera;
    private boolean surfaceExists;

    public Preview(Context context, SurfaceView surfaceView) {
        super(context);
        holder = surfaceView.getHolder();
        holder.addCallback(this);
    }

    /**
     * A null camera lets the previous one go; the caller stops and releases it.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
        if (camera != null && surfaceExists) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                Log.e(TAG, "setPreviewDisplay", e);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceExists = true;
        setCamera(camera);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceExists = false;
    }
}
