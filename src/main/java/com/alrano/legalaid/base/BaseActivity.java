package com.alrano.legalaid.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.alrano.legalaid.common.AppManager;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.ui.UIHelper;
import com.alrano.legalaid.utils.preferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: binds the ButterKnife fields after setContentView, keeps the screen in
 * AppManager, and offers the stored user, the loading and upload dialogs, the photo picker
 * (gallery or camera), cropping and runtime permissions.
 */
public class BaseActivity extends FragmentActivity {
    private static final String TAG = "LegalAid";

    /**
     * The upload progress dialog of showProcessDialog; callers set its progress (0..100).
     */
    protected ProgressDialog dialog;
    /**
     * The camera target of showTypeDialog, and the crop output of cropImage.
     */
    protected String mFilePath;
    protected Uri mUriForFile;

    private ProgressDialog loadingDialog;
    private boolean swipeBackEnable = true;
    private float swipeStartX = -1;
    /**
     * Pending permission requests by request code: {granted, denied}.
     */
    private final SparseArray<Runnable[]> permissionCallbacks = new SparseArray<Runnable[]>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        closeDialog(loadingDialog);
        closeDialog(dialog);
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Sets the layout and binds the subclass's @Bind fields to it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    /**
     * The logged-in user stored under GlobalConfig.keyModelUser, or null when nobody is logged in.
     */
    public ModelUser getModelUser() {
        Object user = preferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
        if (user instanceof ModelUser) {
            return (ModelUser) user;
        }
        return null;
    }

    /**
     * True when a user is stored; otherwise it prompts on activity to log in first. It does not
     * open the login screen: the callers that need one open it themselves.
     */
    public boolean isLogin(Activity activity) {
        if (getModelUser() == null) {
            UIHelper.ToastMessage(activity, "请先登录");
            return false;
        }
        return true;
    }

    /**
     * Swipe-back, on unless a screen turns it off: a swipe to the right over a third of the screen
     * that starts at its left edge closes the screen.
     */
    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int width = getWindow().getDecorView().getWidth();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            swipeStartX = swipeBackEnable && ev.getX() < width / 20f ? ev.getX() : -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && swipeStartX >= 0
                && ev.getX() - swipeStartX > width / 3f) {
            finish();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void showLoading() {
        showDialog("加载中...");
    }

    /**
     * A spinner with the given text; dismissLoading closes it.
     */
    public void showDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * A horizontal progress dialog (0..100) kept in the field dialog; dismissLoading closes it.
     */
    public void showProcessDialog(String msg) {
        closeDialog(dialog);
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setProgress(0);
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Closes the loading spinner and the progress dialog.
     */
    public void dismissLoading() {
        closeDialog(loadingDialog);
        closeDialog(dialog);
    }

    private void closeDialog(ProgressDialog d) {
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }

    /**
     * Asks where the picture comes from. 相册 picks an image for albumRequestCode (the result's data
     * holds its Uri); 拍照 takes a photo into a new file for cameraRequestCode (mFilePath and
     * mUriForFile name that file, the result has no data).
     */
    public void showTypeDialog(final Activity activity, final int albumRequestCode, final int cameraRequestCode) {
        new AlertDialog.Builder(activity)
                .setTitle("选择图片")
                .setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        try {
                            if (which == 0) {
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                activity.startActivityForResult(intent, albumRequestCode);
                            } else {
                                File file = newImageFile("IMG_");
                                mFilePath = file.getAbsolutePath();
                                mUriForFile = Uri.fromFile(file);
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriForFile);
                                activity.startActivityForResult(intent, cameraRequestCode);
                            }
                        } catch (ActivityNotFoundException e) {
                            UIHelper.ToastMessage(activity, which == 0 ? "没有可用的相册" : "没有可用的相机");
                        }
                    }
                })
                .show();
    }

    /**
     * Runs granted when every permission is held; otherwise asks for them and runs granted or
     * denied from the answer. Both run on the main thread; it may be called from any thread.
     */
    public void requestPermission(final int requestCode, final String[] permissions, final Runnable granted, final Runnable denied) {
        final List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (missing.isEmpty()) {
                    if (granted != null) {
                        granted.run();
                    }
                } else {
                    permissionCallbacks.put(requestCode, new Runnable[]{granted, denied});
                    ActivityCompat.requestPermissions(BaseActivity.this, missing.toArray(new String[missing.size()]), requestCode);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Runnable[] callbacks = permissionCallbacks.get(requestCode);
        if (callbacks == null) {
            return;
        }
        permissionCallbacks.remove(requestCode);
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        Runnable callback = allGranted ? callbacks[0] : callbacks[1];
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Crops the image at uri to a square into a new file, which mUriForFile and mFilePath then
     * name, with the result under requestCode. When no crop screen exists, the original is copied
     * to that file and delivered as the result.
     */
    public void cropImage(final Uri uri, final int requestCode) {
        File file = newImageFile("CROP_");
        mFilePath = file.getAbsolutePath();
        mUriForFile = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriForFile);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, requestCode);
            return;
        }
        final boolean copied = copyUri(uri, file);
        final Intent result = new Intent();
        result.setData(mUriForFile);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onActivityResult(requestCode, copied ? RESULT_OK : RESULT_CANCELED, result);
            }
        });
    }

    /**
     * The image at uri, or null when it cannot be read.
     */
    public Bitmap getCropBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e(TAG, "crop bitmap: " + e.getMessage());
            return null;
        }
    }

    private File newImageFile(String prefix) {
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = getCacheDir();
        }
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private boolean copyUri(Uri uri, File target) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "crop copy: " + e.getMessage());
            return false;
        }
    }
}
