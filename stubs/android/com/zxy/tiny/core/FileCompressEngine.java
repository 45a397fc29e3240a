// Stand-in for Tiny (com.zxy.tiny) core.FileCompressEngine: decodes the source (downsampled to at most 1920 px on its
// longer side), re-encodes it as JPEG (quality 76) into <cacheDir>/tiny on a background thread, and reports on the
// main thread.
package com.zxy.tiny.core;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileCompressEngine {

    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 76;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tiny-compress");
        t.setDaemon(true);
        return t;
    });

    private final String path;

    FileCompressEngine(String path) {
        this.path = path;
    }

    public void compress(final FileCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                final String out = compressNow();
                main.post(() -> callback.callback(true, out, null));
            } catch (final Throwable t) {
                main.post(() -> callback.callback(false, null, t));
            }
        });
    }

    private String compressNow() throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new IOException("no such image file: " + path);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + path);
        }
        File dir = new File(cacheDir(), "tiny");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = File.createTempFile("tiny-", ".jpg", dir);
        try (OutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                throw new IOException("JPEG encoding failed: " + path);
            }
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    private static File cacheDir() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return app.getCacheDir();
            }
        } catch (ReflectiveOperationException ignored) {
            // fall through
        }
        return new File(System.getProperty("java.io.tmpdir"));
    }
}
