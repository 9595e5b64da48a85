/*
 * Runs one Android camera on a handler's looper and passes its NV21 preview frames to
 * NativeDataSourceManager. Commands arrive as messages (open, release, switch, mute, stream
 * source), and handleMessage runs them one at a time in queue order. Opening picks a preview size
 * and sizes the callback buffer from it. It then attaches a lazily made SurfaceTexture and starts
 * preview. Each frame returns through onPreviewFrame, is forwarded unless muted, and its buffer is
 * handed back; a request counter shared with the caller gates open, switch and release.
 */
package com.valvirex.module.call.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.log.L;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import vulture.module.call.nativemedia.NativeDataSourceManager;

class CameraHandler extends Handler implements Camera.PreviewCallback {
    private static final String TAG = "CameraHandler";

    /**
     * Message codes read from msg.what; OPEN and SWITCH_CAMERA carry the camera id in msg.obj as
     * an Integer, and REQUEST_STREAM carries the source id string.
     */
    static final int OPEN = 0;
    static final int RELEASE = 1;
    static final int MUTE = 2;
    static final int UNMUTE = 3;
    static final int REQUEST_STREAM = 4;
    static final int RELEASE_STREAM = 5;
    static final int SWITCH_CAMERA = 6;

    /**
     * Number of frame buffers queued per open; with one, frames that arrive while it is out in
     * onPreviewFrame are discarded by the camera.
     */
    private static final int BUFFER_SIZE = 1;
    /**
     * Shared with CameraHolder; OPEN and SWITCH_CAMERA act only while it is above zero and RELEASE
     * only while it is zero or below, so a stale message left in the queue does nothing.
     */
    private final AtomicInteger mRequestCount;
    /**
     * Read once per open; setParameters edits and re-applies this copy rather than a fresh one.
     */
    private Camera.Parameters mParams;
    private Camera mCamera;

    /**
     * When true, frames are still returned to the camera but not forwarded; cleared on release and
     * switch.
     */
    private boolean mMute;
    /**
     * Stream id that also receives each frame; null sends frames only to the local preview id.
     */
    private String mSourceId;
    /**
     * Byte size of one NV21 frame at the current preview size; set by setParameters and used both
     * to allocate buffers and to drop frames of another size.
     */
    private int mBufferLength;
    /**
     * Current preview size; zeroed on release and switch so setParameters never sees the size as
     * unchanged after a reopen.
     */
    private int mWidth;
    private int mHeight;
    private int mPreviewCount;

    private static final int LOG_FRAME_COUNT = 150;
    private SurfaceTexture mSurfaceTexture;

    /**
     * Size passed with each frame to the native side; ends up equal to the chosen preview size in
     * setParameters.
     */
    protected int captureHeight;
	protected int captureWidth;
    /**
     * Written on the caller's thread in setCameraDisplayOrientation and read in posted work and
     * frame callbacks, hence volatile.
     */
    private volatile int mDisplayRotationDegree = 0;
    private volatile int mVideoRotationDegree = 0;
	private int lastOrientation = -1;

	private Context mContext;

    /**
     * Id of the opened camera; isFrontCamera compares it with CAMERA_FACING_FRONT.
     */
    private int mCameraId;

    public CameraHandler(Looper looper, AtomicInteger openCount, Context context) {
        super(looper);
        mRequestCount = openCount;
        mContext = context;
    }

    /**
     * Made on first call and reused across opens and switches, so every camera instance previews
     * into the same texture.
     */
    public SurfaceTexture getSurfaceTexture() {
        if (mSurfaceTexture == null) {
            mSurfaceTexture = initSurfaceTexture();
        }
        return mSurfaceTexture;
    }

    private SurfaceTexture initSurfaceTexture() {
        // glGenTextures writes one texture name into textures[0], which backs the SurfaceTexture.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // 设置背景色
        GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);

        return new SurfaceTexture(textures[0]);
    }

    @Override
    public void handleMessage(Message msg) {
        L.i(TAG, String.format("handleMessage %d", msg.what));
        switch (msg.what) {
            case OPEN:
                // A count at zero or below means closeCamera ran after this OPEN was queued, so
                // the camera stays closed.
                if (mRequestCount.get() > 0) {
                    if(mCamera == null){
                        // Unboxes the Integer id queued by CameraHolder.openCamera.
                        int id = (int)msg.obj;
                        boolean ret = tryOpen(id);
                        if (!ret) {
                            L.e(TAG, "open Camera error, retry in 3 seconds.");
                            // The delivered message is recycled after handleMessage returns, so a
                            // copy is queued; retries repeat every 3 s until open succeeds, the
                            // count drops to zero, or closeCamera clears the queue.
                            sendMessageDelayed(Message.obtain(msg), 3000);
                            return;
                        }
                        // mParams must be read before setParameters, which works on it, and
                        // setParameters must precede fillBuffer because it sets mBufferLength;
                        // mWidth and mHeight are zero here, so the size is always applied.
                        mParams = mCamera.getParameters();
                        setParameters(Resolution.RESOLUTION_720P.width, Resolution.RESOLUTION_720P.height);
                        mCameraId = id;
                        L.i(TAG, "camera open.");
                    } else {
                        L.w(TAG, "ignore open camera request since camera was open already.");
                    }

                    // Also reached when the camera was already open, so a repeated OPEN reattaches
                    // the texture, queues another buffer and restarts preview.
                    try {
                        mCamera.setPreviewTexture(getSurfaceTexture());
                    } catch (IOException e) {
                        L.e(TAG, "onCameraOpen: error when setPreviewTexture");
                    }

                    fillBuffer();

                    mCamera.startPreview();
                    L.i(TAG, "camera preview start");
                } else {
                    L.i(TAG, "All open request has been cancelled");
                }
                break;
            case RELEASE:
                // Acts only once every open request is gone; a count above zero means openCamera
                // ran again after this RELEASE was queued.
                int requested = mRequestCount.get();
                if (requested <= 0) {
                    if (mCamera != null){
                        try {
                            mCamera.stopPreview();
                            mCamera.setPreviewCallbackWithBuffer(null);
                            mCamera.release();
                            // Zeroing the size makes the next open apply its preview size again.
                            mWidth = 0;
                            mHeight = 0;
                            mMute = false;
                        } catch (Exception e) {
                            L.e(TAG, "ignore camera release error. " + e.getMessage());
                        }
                        // Cleared even if release threw, so a later OPEN opens afresh.
                        mCamera = null;
		                L.i(TAG,"camera release.");
                    }
                    L.i(TAG, "camera released.");
                } else {
                    L.e(TAG, "ignore release since open request count is " + requested);
                }
                break;
            case MUTE:
                // Only sets a flag read per frame; the camera keeps running.
                mMute = true;
                break;
            case UNMUTE:
                mMute = false;
                break;
            case REQUEST_STREAM:
                // Only obj is read; the size in arg1 and arg2 is ignored.
                mSourceId = (String) msg.obj;
                break;
            case RELEASE_STREAM:
                mSourceId = null;
                break;
            case SWITCH_CAMERA:
            	L.i(TAG,"switch camera");
                // Skipped once every open request is cancelled, so a switch after close never
                // reopens the camera.
                if (mRequestCount.get() <= 0) {
                    L.i(TAG, "ignore switch camera since all open request has been cancelled");
                    break;
                }
                try {
                    // There is no null check here, so a switch while an OPEN is still retrying
                    // throws inside the try and then opens the new id.
                    mCamera.stopPreview();
                    mCamera.setPreviewCallbackWithBuffer(null);
                    mCamera.release();
                    mWidth = 0;
                    mHeight = 0;
                    mMute = false;
                } catch (Exception e) {
                    L.e(TAG, "ignore camera release error. " + e.getMessage());
                }
                mCamera = null;

                // The new id comes from CameraHolder.switchCamera; the steps below match OPEN, and
                // the 3 s retry repeats SWITCH_CAMERA rather than OPEN.
                int id = (int)msg.obj;
                boolean ret = tryOpen(id);
                if (!ret) {
                    L.e(TAG, "open Camera error, retry in 3 seconds.");
                    sendMessageDelayed(Message.obtain(msg), 3000);
                    return;
                }
                mParams = mCamera.getParameters();
                setParameters(Resolution.RESOLUTION_720P.width, Resolution.RESOLUTION_720P.height);
                mCameraId = id;
                L.i(TAG, "camera open.");
                try {
                    mCamera.setPreviewTexture(getSurfaceTexture());
                } catch (IOException e) {
                    L.e(TAG, "onCameraOpen: error when setPreviewTexture");
                }

                fillBuffer();

                mCamera.startPreview();
                L.i(TAG, "camera preview start");
                break;
        }

        L.i(TAG, String.format("handleMessage %d done", msg.what));
    }

    /**
     * Returns false instead of throwing when Camera.open fails; mCamera then keeps its value from
     * before the call.
     */
    private boolean tryOpen(int id) {
        boolean ret = true;
        try{
            mCamera = Camera.open(id);
        }catch (RuntimeException e){
            L.e(TAG, "Camera open error",e);
            ret = false;
        }

        return ret;
    }

    private void fillBuffer() {
        // Each buffer must be exactly mBufferLength bytes, since onPreviewFrame drops frames of
        // any other length.
        for (int i = 0; i < BUFFER_SIZE; i++) {
            mCamera.addCallbackBuffer(new byte[mBufferLength]);
        }
        mCamera.setPreviewCallbackWithBuffer(this);

        // Restarts the periodic frame log for the new preview.
        mPreviewCount = 0;
    }

    /**
     * Applies preview size, format, focus mode and frame rate to the camera.
     * Returns false if the resulting preview size is unchanged.
     */
    private boolean setParameters(int width, int height){
        // captureWidth and captureHeight first take the requested size and are overwritten below
        // with the size actually chosen; on an early false return they keep the requested size.
        Camera.Size newSize = mCamera.new Size(width, height);
        captureWidth = newSize.width;
        captureHeight = newSize.height;
        Camera.Parameters params = mCamera.getParameters();
        params.setPreviewSize(captureWidth, captureHeight);

        List<Camera.Size> cameraSizes = mParams.getSupportedPreviewSizes();
        // An exactly supported size is used; otherwise Resolution picks a compatible one from the
        // list. Either way an unchanged size returns false without touching format, focus or frame
        // rate.
        if (Resolution.hasMatchedSize(cameraSizes, width, height)) {
            if (width == mWidth && height == mHeight) {
                return false;
            }

            mParams.setPreviewSize(width, height);
            mWidth = width;
            mHeight = height;
        } else {
            Resolution r = Resolution.getCompatibleResolution(cameraSizes, width, height);
            if (r.width == mWidth && r.height == mHeight) {
                return false;
            }

            mParams.setPreviewSize(r.width, r.height);
            mWidth = r.width;
            mHeight = r.height;
        }
        // Frames reach the native side with the capture size, so it follows the size chosen above.
        captureWidth = mWidth;
        captureHeight = mHeight;

        // set preview pic format
        List<Integer> formats;
        try {
            formats = mParams.getSupportedPreviewFormats();
        } catch (Exception e) {
            formats = Collections.emptyList();
            L.e(TAG, "Camera get supported preview formats error , " + e.getMessage());
        }
        // If NV21 is not listed, only an error is logged, and the buffer size below is still
        // computed for NV21.
        if (formats.contains(ImageFormat.NV21)) {
            mParams.setPreviewFormat(ImageFormat.NV21);
        } else {
            L.e(TAG, "preview format unspported!");
        }

        // NV21 uses 12 bits per pixel, so 1280x720 gives 1280*720*12/8 = 1,382,400 bytes;
        // multiplying before dividing by 8 keeps the result exact.
        mBufferLength = mWidth
                * mHeight
                * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;

        // set focus mode
        List<String> focusModes = mParams.getSupportedFocusModes();
        if (focusModes != null && focusModes.size() > 0) {
            // Continuous video focus is chosen when listed; otherwise the camera's default focus
            // mode stays.
            for (String focusMode : focusModes) {
                if (focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    mParams.setFocusMode(focusMode);

                    break;
                }
            }
        }

        try {
            L.i(TAG, String.format(
                    "frame format is %d, width is %d, height is %d, buf size is %d",
                    ImageFormat.NV21, mWidth, mHeight, mBufferLength));
            // Size, format and focus are applied together; a rejected set is only logged.
            mCamera.setParameters(mParams);
        } catch (Exception ex) {
            L.e(TAG, "CameraHolder setParameter exception", ex);
        }

        // Fps ranges are in thousandths of a frame per second; the upper bound is capped at 15000,
        // so a range of 7000-30000 becomes 7000-15000 and fps/1000 is 15.
        int[] range = new int[2];
        mParams.getPreviewFpsRange(range);
        int fps = Math.min(range[1], 15000);
        try{
            range[1] = fps;
            mParams.setPreviewFpsRange(range[0], range[1]);
            // Applied separately so a rejected range leaves the earlier settings in place.
            mCamera.setParameters(mParams);
        } catch (Exception e) {
            L.w(TAG,"setPreviewFpsRange failed, " + Arrays.toString(range));
        }

        try{
            mParams.setPreviewFrameRate(fps/1000);
        } catch (Exception e) {
            L.w(TAG, "setPreviewFrameRate failed, fps="+ fps/1000);
        }
        return true;

    }

	 public int getCameraId(){
        return mCameraId;
    }

    /**
     * The video degree is stored on every call; the display degree is pushed to the camera only
     * when it changes, a check made on the caller's thread.
     */
    public void setCameraDisplayOrientation(int displayRotationDegree, int videoRotationDegree){
		mVideoRotationDegree =  videoRotationDegree;
		L.i(TAG, "onPreviewFrame mVideoRotationDegree:displayDegrees+videoDegrees:::" + displayRotationDegree
				+videoRotationDegree);

    	if (mDisplayRotationDegree != displayRotationDegree) {
			mDisplayRotationDegree = displayRotationDegree;
			// Pushed on the handler thread, the only one that opens, switches and releases mCamera.
			post(new Runnable() {
				@Override
				public void run() {
					try {
						// Nothing is set while mCamera is null, that is while closed or while an
						// open is still retrying.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && mCamera != null) {
							mCamera.setDisplayOrientation(mDisplayRotationDegree);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null) {
            return;
        }

        // A buffer sized for a different preview is dropped and not handed back to the camera.
        if (data.length != mBufferLength) {
            L.i(TAG,
                    String.format("onPreviewFrame: drop buffer length %d(%d)",
                            data.length, mBufferLength));

            return;
        }

        // Post-increment compares the old count, so a line is logged on the 152nd frame (151 >
        // 150) and the count restarts at 0.
        if (mPreviewCount++ > LOG_FRAME_COUNT) {
            L.i(TAG, String
                    .format("onPreviewFrame%d: mSourceId=%s, mWidth=%d, mHeight=%d, mBufferLength=%d",
                            LOG_FRAME_COUNT, mSourceId, mWidth, mHeight,
                            mBufferLength));
            mPreviewCount = 0;
        }

		L.i(TAG,"onPreviewFrame mVideoRotationDegree:" + mVideoRotationDegree);

        if (!mMute) {
            boolean isFrontCamera = isFrontCamera();
            // Rotation follows the app's configuration: portrait gives 3 for the front camera and
            // 1 otherwise; landscape and any other value give 0.
            int videoOrientation = mContext.getResources().getConfiguration().orientation;
            int videoRotation = 0;
            if (videoOrientation == Configuration.ORIENTATION_PORTRAIT) {
                if (isFrontCamera) {
                    videoRotation = 3;
                } else {
                    videoRotation = 1;
                }
            } else if (videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoRotation = 0;
            }

            if(mSourceId!=null){
                // The length argument is the NV21 frame size, width*height*3/2, so 1280x720 gives
                // 1,382,400, matching mBufferLength for the same size.
                NativeDataSourceManager.putVideoData(mSourceId, data, captureWidth * captureHeight * 3/2, captureWidth, captureHeight,videoRotation,isFrontCamera());
            }
            // Every unmuted frame also goes to the fixed local preview id, whether or not a stream
            // source is set.
            NativeDataSourceManager.putVideoData("LocalPreviewID", data, captureWidth * captureHeight * 3/2, captureWidth, captureHeight,videoRotation,isFrontCamera());
        }

        // Muted frames also reach this point; returning the buffer lets the camera fill it again.
        camera.addCallbackBuffer(data);
    }

    /**
     * True only when the id equals CAMERA_FACING_FRONT, that is id 1.
     */
    private boolean isFrontCamera() {
        return mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }


}
