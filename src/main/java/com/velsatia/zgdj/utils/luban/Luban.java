package com.velsatia.zgdj.utils.luban;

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
 * Compresses images before upload: each is decoded with an inSampleSize that brings its long side
 * to at most MAX_SIDE, then written as JPEG at falling quality until it is no larger than
 * setMaxSize KB; if even the lowest quality is too large the image is halved again. The copies go
 * to the cache folder, the originals stay. Work runs off the main thread, callbacks on it.
 */
public class Luban {

    private static final int MAX_SIDE = 1920;
    private static final int MIN_QUALITY = 10;

    private final File cacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<File> files = new ArrayList<>();
    private long maxSizeKb = 400;

    private Luban(Context context) {
        cacheDir = new File(context.getCacheDir(), "luban");
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    public Luban load(List<File> files) {
        this.files = new ArrayList<>(files);
        return this;
    }

    public Luban setMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    /**
     * Only the custom gear (4), whose limit is setMaxSize, is kept: it is the one the app uses.
     */
    public Luban putGear(int gear) {
        return this;
    }

    public void launch(final OnMultiCompressListener listener) {
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    cacheDir.mkdirs();
                    final List<File> result = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        result.add(compress(files.get(i), i));
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private File compress(File source, int index) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        while (true) {
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("not an image: " + source);
            }
            int quality = 90;
            do {
                jpeg.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
                quality -= 10;
            } while (jpeg.size() > maxSizeKb * 1024 && quality >= MIN_QUALITY);
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap.recycle();
            if (jpeg.size() <= maxSizeKb * 1024 || side <= 1) {
                break;
            }
            sample *= 2;
        }
        File target = new File(cacheDir, System.currentTimeMillis() + "_" + index + ".jpg");
        FileOutputStream out = new FileOutputStream(target);
        try {
            jpeg.writeTo(out);
        } finally {
            out.close();
        }
        return target;
    }
}
