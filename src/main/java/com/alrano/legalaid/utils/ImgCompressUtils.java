package com.alrano.legalaid.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩工具类
 * Each picture is decoded, scaled down and written as JPEG into the cache dir under its original
 * file name (callers match the results to their pictures by that name). The work runs on a
 * background thread; compressStart is called at once on the caller's thread, compressFinish and
 * compressError on the main thread.
 */
public class ImgCompressUtils {
    private static final int MAX_SIDE = 1600;
    private static final int MIN_QUALITY = 40;
    private static ImgCompressUtils instance;

    private ImgCompressUtils() {
    }

    public static synchronized ImgCompressUtils getInstance() {
        if (instance == null) {
            instance = new ImgCompressUtils();
        }
        return instance;
    }

    /**
     * Compresses each path to at most maxSizeKb kilobytes where it can. The files come back in
     * the order of the paths; a picture that cannot be read stops the work with compressError.
     */
    public void compress(Context context, final int maxSizeKb, List<String> paths, final CompressFinishCallBack<List<File>> callBack) {
        final List<String> sources = new ArrayList<String>(paths);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final File outDir = new File(context.getApplicationContext().getCacheDir(), "compress/" + System.currentTimeMillis());
        callBack.compressStart("正在压缩图片");
        new Thread() {
            @Override
            public void run() {
                final List<File> files = new ArrayList<File>();
                try {
                    for (int i = 0; i < sources.size(); i++) {
                        // One folder per picture, so two pictures with the same name do not clash.
                        File dir = new File(outDir, String.valueOf(i));
                        if (!dir.exists() && !dir.mkdirs()) {
                            throw new IOException("无法创建缓存目录");
                        }
                        String path = sources.get(i);
                        files.add(compressOne(path, new File(dir, new File(path).getName()), maxSizeKb));
                    }
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.compressError(e.getMessage());
                        }
                    });
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.compressFinish(files);
                    }
                });
            }
        }.start();
    }

    private static File compressOne(String path, File target, int maxSizeKb) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int side = Math.max(options.outWidth, options.outHeight);
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("图片读取失败：" + path);
        }
        long maxBytes = maxSizeKb * 1024L;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Lower the quality first, then the size, until the picture fits.
        while (bytes.size() > maxBytes) {
            if (quality > MIN_QUALITY) {
                quality -= 10;
            } else {
                int width = bitmap.getWidth() * 3 / 4;
                int height = bitmap.getHeight() * 3 / 4;
                if (width < 1 || height < 1) {
                    break;
                }
                Bitmap smaller = Bitmap.createScaledBitmap(bitmap, width, height, true);
                if (smaller != bitmap) {
                    bitmap.recycle();
                }
                bitmap = smaller;
            }
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        FileOutputStream out = new FileOutputStream(target);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
        return target;
    }

    /**
     * 压缩过程回调
     */
    public interface CompressFinishCallBack<T> {
        void compressStart(String msg);

        void compressFinish(T result);

        void compressError(String msg);
    }
}
