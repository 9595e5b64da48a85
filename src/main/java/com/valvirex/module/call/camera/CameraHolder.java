/*
 * Owns the camera thread and is the public entry for opening, switching, closing and streaming.
 * Each call updates a shared request counter and queues a message for CameraHandler, which runs it
 * on a dedicated HandlerThread. Open requests nest, so only the first queues OPEN, while one close
 * drops them all. As an orientation listener it recomputes display and video degrees from the
 * camera's mounting and the display rotation and hands them to the handler, on rotation changes
 * while auto-rotate is on and alongside open, switch and stream calls.
 */
package com.valvirex.module.call.camera;

import android.content.Context;
import android.hardware.Camera;
import android.log.L;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import java.util.concurrent.atomic.AtomicInteger;

public class CameraHolder extends OrientationEventListener{
    private static final String TAG = "CameraHolder";

    /**
     * Typed as Handler but always a CameraHandler, which setCameraOrientation casts to.
     */
    private final Handler mHandler;
    /**
     * Outstanding open requests, shared with the handler so it can ignore messages made stale by a
     * later close.
     */
    private final AtomicInteger mOpenReqCount;

    private Context mContext;
    /**
     * Last display rotation in degrees seen by needNotification; -1 never matches 0 to 270, so the
     * first check reports a change.
     */
    private int lastOrientation = -1;

	/**
	 * Set from the facing constants, so back is id 0 and front is id 1.
	 */
	private int mCameraId;
	
	public CameraHolder(Context context) {
		super(context);
		// Commands run on this thread in the order they are queued.
		HandlerThread thread = new HandlerThread("CameraHolderThread",
				Thread.MAX_PRIORITY);
		thread.start();

		mOpenReqCount = new AtomicInteger(0);
		mHandler = new CameraHandler(thread.getLooper(), mOpenReqCount, context);

		if(supportMultipleCamera()){
			mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
		}else{
			mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
		}
		
		mContext = context;
	}
	
	@Override
	public void onOrientationChanged(int orientation) {
		if(orientation == ORIENTATION_UNKNOWN) return;
		// Acts only when system auto-rotate is on (setting value 1) and the display rotation
		// differs from the last one seen.
		if(1== Settings.System.getInt(mContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0)){
	    	if(needNotification()) {
	    		L.i(TAG, "onOrientationChanged setCameraOrientation ");
	    		setCameraOrientation();
			}
		}
	}

	public void setCameraOrientation() {
		// Both degrees are computed on the caller's thread; the handler stores them and posts the
		// display one to the camera.
		int displayDegree = getCameraDisplayOrientationDegree(mContext, mCameraId);
		
		int videoDegree = getCameraVideoOrientationDegree(mContext);

		L.i(TAG, "setCameraOrientation mVideoRotationDegree:displayDegree + videoDegree :::"
				+ displayDegree + videoDegree);

		L.i(String.format("CameraOrientationListener send orientation event,"
                + " displayDegree:%d, videoDegree:%d", displayDegree, videoDegree));
		
		((CameraHandler)mHandler).setCameraDisplayOrientation(displayDegree, videoDegree);

	}

	private boolean needNotification() {
		int rotation = getDisplayRotation(mContext);
		if (rotation != lastOrientation) {
			lastOrientation = rotation;
			return true;
		}else{
			return false;
		}
	}

 
    protected int getCameraDisplayOrientationDegree(Context ctx, int activeCameraId) {
        Camera.CameraInfo info =
                new Camera.CameraInfo();
        try{
            // If this fails, info keeps its zero defaults, which read as a back camera mounted at
            // 0 degrees.
            Camera.getCameraInfo(activeCameraId, info);
        }catch (RuntimeException e){
        	e.printStackTrace();
            L.e("Get camera info error.", e);
        }

        int rotation = getDisplayRotation(ctx);
		int displayDegree;
		// Front example: orientation 270 and rotation 90 give (270+90)%360 = 0, then (360-0)%360 =
		// 0. Back example: orientation 90 and rotation 0 give (90-0+360)%360 = 90.
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// compensate the mirror
			displayDegree = (info.orientation + rotation) % 360;
			displayDegree = (360 - displayDegree) % 360;
		} else {
			// back-facing
			displayDegree = (info.orientation - rotation + 360) % 360;
		}

        return displayDegree;
    }

    protected int getCameraVideoOrientationDegree(Context ctx) {
        Camera.CameraInfo info =
                new Camera.CameraInfo();
        try{
            // Uses mCameraId rather than a parameter, so it follows the latest switchCamera.
            Camera.getCameraInfo(mCameraId, info);
        }catch (RuntimeException e){
        	e.printStackTrace();
            L.e("Get camera info error.", e);
        }

        int rotation = getDisplayRotation(ctx);
        int videoRotation;
        // Front example: 270 + 90 gives 0. Back example: orientation 90 at rotation 270 gives
        // (360-270+90)%360 = 180.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        	videoRotation = (info.orientation + rotation) % 360;
		} else {
			videoRotation = (360-rotation + info.orientation) % 360;
		}
		
		return videoRotation;
    }

    protected int getDisplayRotation(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        // Maps Surface rotation constants to degrees; an unknown value counts as 0.
        switch (rotation) {
            case Surface.ROTATION_0: return 0;
            case Surface.ROTATION_90: return 90;
            case Surface.ROTATION_180: return 180;
            case Surface.ROTATION_270: return 270;
            default: return 0;
        }
    }

	public static boolean supportMultipleCamera(){
		return Camera.getNumberOfCameras() > 1;
	}

	/**
	 * request to open camera
	 */
	public void openCamera() {
		L.i(TAG, "openCamera Enter");
		// Only the request that lifts the count from zero or below queues OPEN; a second open
		// moves 1 to 2 and queues nothing.
		if (mOpenReqCount.getAndIncrement() <= 0) {
			setCameraOrientation();
			mHandler.obtainMessage(CameraHandler.OPEN, mCameraId).sendToTarget();
		}
	}
	
	public void switchCamera(boolean beforeIsFront){
		L.i(TAG, "before switch camera id == " + mCameraId);
		if(beforeIsFront ){
			// The caller's flag names the camera in use before the switch, so true selects the back
			// camera.
			mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
		}else{
			mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
		}
		L.i(TAG, "after switch camera id == " + mCameraId);
		// Sent even with no open request pending; the handler then drops it.
		mHandler.obtainMessage(CameraHandler.SWITCH_CAMERA, mCameraId).sendToTarget();
		// Computed for the new id, and queued after the switch so it reaches the new camera.
		setCameraOrientation();
	}

	/**
	 * request to release hardware resource
	 */
	public void closeCamera() {
		L.i(TAG, "closeCamera");
		// A close drops every open request at once, since callers close only when no call is left;
		// it clears pending messages, such as an OPEN retry, before RELEASE. A close with no open
		// request pending is ignored.
		if (mOpenReqCount.getAndSet(0) > 0) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler.obtainMessage(CameraHandler.RELEASE).sendToTarget();
		} else {
			L.e(TAG, "ignore close, since request count = " + mOpenReqCount.get());
			mOpenReqCount.set(0);
		}
	}

	public void requestVideoStream(String source, int maxWidth, int maxHeight) {
		L.i(TAG, String.format(
				"requestVideoStream: source=%s, width=%d, height=%d", source,
				maxWidth, maxHeight));

		/**
		 * not allow request data when camera is closed.
		 */

		if (isCameraOpen()) {
			setCameraOrientation();
			// The handler reads only the source in obj; the 1280 and 720 in arg1 and arg2 and the
			// max size arguments do not change the capture.
			mHandler.obtainMessage(CameraHandler.REQUEST_STREAM, 1280, 720, source)
					.sendToTarget();
		} else {
			L.i(TAG, "requestVideoStream: camera is closed ignore requestVideoStream");
		}
	}

	public void releaseVideoStream(String source) {
		L.i(TAG, "releaseVideoStream: " + source);
		if (isCameraOpen()) {
			setCameraOrientation();
			// The handler clears its stream id whatever source arrives.
			mHandler.obtainMessage(CameraHandler.RELEASE_STREAM, source)
					.sendToTarget();
		} else {
			L.i(TAG, "releaseVideoStream: camera is closed ignore requestVideoStream");
		}
	}

	/**
	 * check camera open or not
	 */
	private boolean isCameraOpen() {
		// Reflects pending open requests, not the device: true while an OPEN is still retrying.
		return mOpenReqCount.get() > 0;
	}

	/**
	 * 暂停视频
	 */
	public void mute() {
		/**
		 * not allow request data when camera is closed.
		 */
		if (isCameraOpen()) {
			// Not queued when no open request is pending; release and switch also clear the mute
			// flag.
			mHandler.obtainMessage(CameraHandler.MUTE).sendToTarget();
		} 
	}

	/**
	 * 恢复视频
	 */
	public void unmute() {
		if (isCameraOpen()) {
			mHandler.obtainMessage(CameraHandler.UNMUTE).sendToTarget();
		} 
	}


}
